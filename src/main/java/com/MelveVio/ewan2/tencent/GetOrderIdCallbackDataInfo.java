/*
 * formatData builds an instance from a JSON callback object, and toString gives back that object's
 * original text.
 */
package com.MelveVio.ewan2.tencent;

import org.json.JSONObject;

public class GetOrderIdCallbackDataInfo
{
    public String orderId = "";

    public String source = "";

    public String custom_data = "";

    public String server_ext_param = "";

    // raw JSON text this instance was parsed from
    private String _strData;

    @Override
    public String toString() {
        // This is null for an instance made with the constructor instead of formatData.
        return _strData;
    }

    public static GetOrderIdCallbackDataInfo formatData(JSONObject data)
    {
        GetOrderIdCallbackDataInfo retData = new GetOrderIdCallbackDataInfo();
        retData._strData = data.toString();
        // optString yields an empty string when order_id is absent.
        retData.orderId = data.optString("order_id");

        return retData;
    }
}
