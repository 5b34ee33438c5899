/*
 * Stand-in for the plugin host's HTTP helper (outside code): posts the login parameters as a form
 * to the login server named by the parameter "r_login_url" on a worker thread, and hands the reply
 * to the listener (onError when the request fails).
 */
package com.rsdk.Util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;

public class AccessTokenUtil {
    public static void getAccessToken(Context context, Hashtable<String, String> parameters,
            final SdkHttpListener listener) {
        final Hashtable<String, String> params = new Hashtable<>(parameters);
        final String url = params.remove("r_login_url");
        new Thread(() -> {
            String response;
            try {
                response = post(url, params);
            } catch (IOException e) {
                listener.onError();
                return;
            }
            listener.onResponse(response);
        }).start();
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
