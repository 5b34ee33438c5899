package cn.mibetia.supersdk.openinternal;

/**
 * The server's init answer: the partner's app id and key, the update flag (0 none, 1 optional,
 * 2 forced) with its url and text, the notice flag (1 or 2 after init, 3 instead of finishing
 * login) and text, and the switch-account (account conversion) flag.
 */
public class ResponseInit extends Response {
    public String getUnionappid() {
        return data.optString("unionappid");
    }

    public String getUnionappkey() {
        return data.optString("unionappkey");
    }

    public int getUpdateflag() {
        return data.optInt("updateflag");
    }

    public String getUpdateUrl() {
        return data.optString("updateurl");
    }

    public String getUpdateContent() {
        return data.optString("updatecontent");
    }

    public int getNoticeFlag() {
        return data.optInt("noticeflag");
    }

    public String getNoticeContent() {
        return data.optString("noticecontent");
    }

    public int getSwitchAccountFlag() {
        return data.optInt("switchaccountflag");
    }
}
