package cn.mibetia.supersdk.open;

/**
 * 验证码回调
 */
public interface SuperGetCodeListener {
    /**
     * 获取验证码成功回调
     */
    void onSuccess(String key);

    /**
     * 获取验证码失败回调
     */
    void onFail(String message);
}
