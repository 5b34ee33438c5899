package cn.mibetia.supersdk.flow2;

import cn.mibetia.supersdk.openinternal.Response;

/**
 * The server's answer to a validation code request.
 */
public class CodeResponse extends Response {
    public String getCode() {
        return data.optString("code");
    }
}
