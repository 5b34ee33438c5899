package cn.mibetia.supersdk.openinternal;

/**
 * The server's order answer.
 */
public class ResponseOrder extends Response {
    public String getOrdernum() {
        return data.optString("ordernum");
    }
}
