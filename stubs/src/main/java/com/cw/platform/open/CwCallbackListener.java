/* Stand-in for the CW platform SDK's status callback (outside code): init 200 ok, 100/101 busy,
 * 102 refused; login cancel 103; pay 105 cancel, 106 paid. */
package com.cw.platform.open;

public interface CwCallbackListener {
    void callback(int statusCode);
}
