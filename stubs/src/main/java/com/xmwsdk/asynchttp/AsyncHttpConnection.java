/*
 * Stand-in for the XMW SDK's asynchronous HTTP client (outside code that can't be had): a real GET
 * on a worker thread, whose body and status reach the handler on that thread.
 */
package com.xmwsdk.asynchttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AsyncHttpConnection {
    private static final AsyncHttpConnection instance = new AsyncHttpConnection();

    public static AsyncHttpConnection getInstance() {
        return instance;
    }

    public void get(final String url, final StringResponseHandler handler) {
        new Thread(() -> {
            URL target = null;
            try {
                target = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                }
                connection.disconnect();
                handler.onResponse(body.toString(StandardCharsets.UTF_8.name()), target, code);
            } catch (IOException e) {
                handler.onResponse(null, target, -1);
            }
        }).start();
    }
}
