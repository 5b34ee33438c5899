package cn.mibetia.supersdk.callback;

/**
 * Result of a step of the SDK's own flow (500 and 502 let init go on).
 */
public interface ResultCallback {
    void callback(int result, String msg);
}
