/* Stand-in for the XMW SDK's HTTP response handler (outside code that can't be had). */
package com.xmwsdk.asynchttp;

import java.net.URL;

public interface StringResponseHandler {
    /** content is null and code -1 when the request could not be made. */
    void onResponse(String content, URL url, int code);
}
