/*
 * The two outcomes of init: success, or failure with a message.
 */
package cn.mibetia.supersdk.open;

/**
 * 初始化回调
 */
public interface SuperInitListener {
    void onSuccess();

    void onFail(String msg);
}
