/* Stand-in for the oppo SDK's user info, read from the SDK's JSON reply (outside code that can't be had). */
package com.nearme.oauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    public String id;
    public String username;

    public UserInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            id = object.optString("id", null);
            username = object.optString("username", null);
        } catch (JSONException e) {
            // A reply that is not JSON leaves both fields null.
        }
    }
}
