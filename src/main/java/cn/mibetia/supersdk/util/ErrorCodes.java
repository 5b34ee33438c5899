/*
 * Maps an int error code to the user-facing text; a code with no case of its own gets a generic
 * text that carries the number.
 */
package cn.mibetia.supersdk.util;

/**
 * Error codes of the super SDK and its server, with the text shown for each.
 */
public class ErrorCodes {
    /**
     * SuperSdkRequest reports connection and read failures and non-200 replies with this code.
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * SuperSdkRequest uses this for a body that is not JSON or a reply with no code.
     */
    public static final int DATA_ERROR = -2;
    public static final int NOT_LOGGED_IN = -3;
    public static final int PARAM_ERROR = 1001;
    public static final int UNION_LOGIN_ERROR = 1007;
    public static final int ORDER_ERROR = 1008;

    public static String getMessage(int code) {
        switch (code) {
            case NETWORK_ERROR:
                return "网络连接失败，请检查网络";
            case DATA_ERROR:
                return "服务器数据异常";
            case NOT_LOGGED_IN:
                return "请先登录";
            case PARAM_ERROR:
                return "参数错误";
            case UNION_LOGIN_ERROR:
                return "联运登入失败";
            case ORDER_ERROR:
                return "下单失败";
            default:
                // For example getMessage(500) gives "未知错误(500)".
                return "未知错误(" + code + ")";
        }
    }
}
