package cn.mibetia.supersdk.openinternal;

/**
 * Result of one request to the super SDK server, called on the request's worker thread.
 */
public interface Callback {
    void onSuccess(Response response);

    void onFail(int code, String msg);
}
