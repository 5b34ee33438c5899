package com.MelveVio.ewan2.tencent;

import org.json.JSONObject;

/**
 * The login server's "rsdk_ret": the user id it accepted, and the raw text, which goes to the
 * game as the login result.
 */
public class LoginCallbackDataInfo
{
    public String uid = "";

    // raw JSON text this instance was parsed from
    private String _strData = "";

    @Override
    public String toString() {
        return _strData;
    }

    /**
     * A null rsdk_ret gives an instance with every field "".
     */
    public static LoginCallbackDataInfo formatData(JSONObject data)
    {
        LoginCallbackDataInfo retData = new LoginCallbackDataInfo();
        if (data != null) {
            retData._strData = data.toString();
            retData.uid = data.optString("uid");
        }
        return retData;
    }
}
