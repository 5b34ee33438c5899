/*
 * Mutable login record passed from the partner login through the union login into the session.
 * Every field except username and the login flag has a setter, so a later step can overwrite it.
 * The union login request sends openid, username and token from it, and pay sends the stored
 * openid.
 */
package cn.mibetia.supersdk.open;

/**
 * 登录信息：渠道登录后由联运登录补全 openid、时间戳、token 和扩展参数
 */
public class SuperLogin {
    private String openid;
    private String username;
    private long timestamp;
    private String sign;
    private boolean login;
    private String extendparam;
    private String token;

    public SuperLogin(String openid, String username, long timestamp, String sign, boolean login,
                      String extendparam, String token) {
        this.openid = openid;
        this.username = username;
        this.timestamp = timestamp;
        this.sign = sign;
        this.login = login;
        this.extendparam = extendparam;
        this.token = token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUsername() {
        return username;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isLogin() {
        return login;
    }

    public String getExtendparam() {
        return extendparam;
    }

    public void setExtendparam(String extendparam) {
        this.extendparam = extendparam;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
