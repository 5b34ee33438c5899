/*
 * A single callback, for when the nearby user view closes.
 */
package cn.mibetia.supersdk.open;

/**
 * 附近用户界面回调
 */
public interface SuperNearbyUserListener {
    void onCloseView();
}
