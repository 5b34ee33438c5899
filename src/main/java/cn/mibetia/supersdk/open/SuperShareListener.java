/*
 * Share result; the flow wraps it before handing it to the partner.
 */
package cn.mibetia.supersdk.open;

/**
 * 分享回调
 */
public interface SuperShareListener {
    void onSuccess();

    void onFail(String msg);

    void onCancel();
}
