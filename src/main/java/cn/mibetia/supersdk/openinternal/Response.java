package cn.mibetia.supersdk.openinternal;

import org.json.JSONObject;

/**
 * A successful answer of the super SDK server: the reply's "data" object, which the subclasses
 * read.
 */
public class Response {
    protected JSONObject data = new JSONObject();

    public void setData(JSONObject data) {
        if (data != null) {
            this.data = data;
        }
    }
}
