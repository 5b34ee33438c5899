package cn.draritro.commonsdk.api;

/**
 * The game's side of the common SDK: every result of a channel comes back here, each with a text
 * (mostly CommonBackLoginInfo or CommonBackChargeInfo as text) and a status code (0 ok, -1 failed,
 * -2 pay not completed, 2 cancelled or the game shows its own exit dialog, 4 account switched).
 */
public interface CommonSdkCallBack {
	void initOnFinish(String desc, int statusCode);

	void loginOnFinish(String desc, int statusCode);

	void chargeOnFinish(String desc, int statusCode);

	void logoutOnFinish(String desc, int statusCode);

	/** The platform switched or dropped the account: the game logs in again. */
	void ReloginOnFinish(String desc, int statusCode);

	void exitViewOnFinish(String desc, int statusCode);
}
