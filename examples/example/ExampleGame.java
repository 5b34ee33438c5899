package example;

import com.cyverex.gameapi.PlatformService;

/**
 * The example: it plays the host's part (the game and the plugin host) and no more.
 */
public class ExampleGame {

	/** The game's own platform service, named by the game config's sdk_name. */
	public static class Platform implements PlatformService {
	}
}
