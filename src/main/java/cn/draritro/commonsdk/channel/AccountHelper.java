package cn.draritro.commonsdk.channel;

/**
 * The u7u7 (YouZi) account signed in last; its user name is the uid of the channel's orders.
 */
public class AccountHelper {

	public static String username;

	public static void saveAccount(String username, String secret) {
		AccountHelper.username = username;
	}
}
