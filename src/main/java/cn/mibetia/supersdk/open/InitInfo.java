/*
 * Mutable settings the game passes to init, with a copy constructor that copies each field. init
 * puts appId and packetid into the common request fields, sending an empty string for null, and
 * reads debugMode before any request goes out.
 */
package cn.mibetia.supersdk.open;

/**
 * 初始化信息：游戏的 appId、签名 key、包 id 和调试模式；object 携带服务器的初始化结果给渠道
 */
public class InitInfo {
    private String appId;
    private String signKey;
    private String packetid;
    private int debugMode;
    private Object object;

    public InitInfo() {
    }

    /**
     * Copies each field; object is the same reference as in the source, not a clone.
     */
    public InitInfo(InitInfo info) {
        appId = info.appId;
        signKey = info.signKey;
        packetid = info.packetid;
        debugMode = info.debugMode;
        object = info.object;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getPacketid() {
        return packetid;
    }

    public void setPacketid(String packetid) {
        this.packetid = packetid;
    }

    /**
     * 1055 turns on the API call log (SuperSdkFileUtil).
     */
    public int getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(int debugMode) {
        this.debugMode = debugMode;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
