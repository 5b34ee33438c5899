/*
 * Sends one form POST to the server and turns the JSON reply into either a filled Response or an
 * error code. send merges the shared common parameters with the caller's, builds the URL from the
 * manifest base URL plus the path, and starts a thread running this object. run calls post for the
 * raw body, then parses it and checks "code". Network failures, unparsable bodies and nonzero
 * codes each end in callback.onFail; a zero code fills the Response and ends in onSuccess.
 */
package cn.mibetia.supersdk.openinternal;

import android.content.Context;

import cn.mibetia.supersdk.util.ErrorCodes;
import cn.mibetia.supersdk.util.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the super SDK server, sent on its own thread: a form POST to the server's base
 * URL (setting EWAN_SUPERSDK_SERVER_URL) plus the path; the reply is JSON
 * {"code":0,"msg":"...","data":{...}}, where code 0 is success. The callback is called on that
 * thread.
 */
public class SuperSdkRequest implements Runnable {
    /** Sent with every request (the game's app and packet ids, the partner's id), set at init. */
    public static final Map<String, String> common = new LinkedHashMap<String, String>();

    /**
     * The full address: manifest base URL with the path appended.
     */
    private final String url;
    private final Map<String, String> params;
    /**
     * Caller-supplied object that run fills with the reply's data and hands to onSuccess.
     */
    private final Response response;
    private final Callback callback;

    private SuperSdkRequest(String url, Map<String, String> params, Response response, Callback callback) {
        this.url = url;
        this.params = params;
        this.response = response;
        this.callback = callback;
    }

    /**
     * If the base URL setting is missing, getSetting gives "", so the URL is just the path. new
     * URL then throws MalformedURLException, an IOException, and the request ends as
     * NETWORK_ERROR.
     */
    public static void send(Context context, String path, Map<String, String> params, Response response, Callback callback) {
        Map<String, String> all;
        // The copy is taken while holding common's lock, so writers that also lock common cannot
        // change it mid-copy.
        synchronized (common) {
            all = new LinkedHashMap<String, String>(common);
        }
        // Caller's params go in after common, so they win on shared keys: common "pid"="1" with
        // params "pid"="2" sends "2".
        all.putAll(params);
        String url = SdkConfig.getSetting(context, SdkConfig.SERVER_URL) + path;
        new Thread(new SuperSdkRequest(url, all, response, callback)).start();
    }

    /** A map of the given keys and values, in order. */
    public static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // An odd trailing key has no value and is dropped: params("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // A null value becomes "" because post passes every value to URLEncoder.encode.
            map.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return map;
    }

    @Override
    public void run() {
        JSONObject reply;
        try {
            // An empty or non-JSON body makes JSONObject throw JSONException, which is reported as
            // DATA_ERROR.
            reply = new JSONObject(post());
        } catch (IOException e) {
            LogUtil.i("SuperSdkRequest", url + ": " + e);
            callback.onFail(ErrorCodes.NETWORK_ERROR, ErrorCodes.getMessage(ErrorCodes.NETWORK_ERROR));
            return;
        } catch (JSONException e) {
            callback.onFail(ErrorCodes.DATA_ERROR, ErrorCodes.getMessage(ErrorCodes.DATA_ERROR));
            return;
        }
        // A reply without a code counts as DATA_ERROR, so it fails rather than passing as success.
        int code = reply.optInt("code", ErrorCodes.DATA_ERROR);
        if (code != 0) {
            // Without a "msg" the local text is used: code 1008 with no msg gives the ORDER_ERROR
            // text.
            callback.onFail(code, reply.optString("msg", ErrorCodes.getMessage(code)));
            return;
        }
        // A missing "data" passes null, which setData ignores, so the getters return "" or 0.
        response.setData(reply.optJSONObject("data"));
        callback.onSuccess(response);
    }

    private String post() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            // Needed before getOutputStream, or the connection cannot send a body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // A non-200 status is turned into IOException, so run reports it as NETWORK_ERROR even
            // when the body holds JSON.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Bytes are decoded only once the whole body is in, so a multi-byte character split
            // across two reads stays whole.
            return body.toString("UTF-8");
        } finally {
            // In finally, so the connection is released on the error paths too.
            connection.disconnect();
        }
    }
}
