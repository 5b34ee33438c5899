/* Stand-in for the Mogoo SDK's logout listener. */
package com.mogoo.listener;

public interface ServiceListener {
    void mgLogoutResult(String result, int code);
}
