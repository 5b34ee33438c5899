package cn.mibetia.supersdk.open;

/**
 * 绑定数据成功和失败的监听
 * 
 */
public interface SuperSendRoleBindDataListener{


    /**
     * 成功
     */
    public void onSuccess();
    
    
    /**
     * 
     * @param failureReason 错误信息
     */
    public void onFail(String failureReason);

}
