/* Stand-in for the CW platform SDK's login callback (outside code). */
package com.cw.platform.open;

public interface CwLoginListener {
    void callback(CwLogin login);
}
