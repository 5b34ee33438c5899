/* Stand-in for the CW platform SDK's login result (outside code). */
package com.cw.platform.open;

/**
 * Holds the open id, user name and token of a login.
 */
public class CwLogin {
    private final String openId;
    private final String username;
    private final String token;

    public CwLogin(String openId, String username, String token) {
        this.openId = openId;
        this.username = username;
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
