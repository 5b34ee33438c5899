/*
 * Getters over the response's data for the union login answer, each read by key with an opt
 * lookup.
 */
package cn.mibetia.supersdk.flow2;

import cn.mibetia.supersdk.openinternal.Response;

/**
 * The server's union login answer.
 */
public class LoginResponse extends Response {
    public String getOpenid() {
        return data.optString("openid");
    }

    public long getTimestamp() {
        return data.optLong("timestamp");
    }

    public String getToken() {
        return data.optString("token");
    }

    public String getExtendparam() {
        return data.optString("extendparam");
    }
}
