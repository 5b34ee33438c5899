package cn.draritro.commonsdk.entry;

/**
 * What the game tells a channel at init: the screen orientation.
 */
public class CommonSdkInitInfo {
	private boolean landScape;

	public boolean isLandScape() {
		return landScape;
	}

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}
}
