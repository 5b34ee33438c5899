/*
 * Login outcomes, with an account switch reported apart from a first login.
 */
package cn.mibetia.supersdk.open;

/**
 * 登录回调
 */
public interface SuperLoginListener {
    void onLoginSuccess(SuperLogin login);

    void onLoginFail(String msg);

    void onLoginCancel();

    void onSwitchAccountSuccess(SuperLogin login);

    /**
     * 通知游戏切换账号（渠道已登出）
     */
    void onNoticeGameToSwitchAccount();
}
