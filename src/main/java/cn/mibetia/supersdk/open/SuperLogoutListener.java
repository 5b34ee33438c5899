/*
 * The two outcomes the game handles after a logout request.
 */
package cn.mibetia.supersdk.open;

/**
 * 登出回调：游戏直接退出，或弹出游戏自带的退出确认框
 */
public interface SuperLogoutListener {
    void onGameExit();

    void onGamePopExitDialog();
}
