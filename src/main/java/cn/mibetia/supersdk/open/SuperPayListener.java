/*
 * Pay outcomes; pay calls onFail directly when not logged in.
 */
package cn.mibetia.supersdk.open;

/**
 * 支付回调
 */
public interface SuperPayListener {
    void onComplete();

    void onCancel();

    void onFail(String msg);
}
