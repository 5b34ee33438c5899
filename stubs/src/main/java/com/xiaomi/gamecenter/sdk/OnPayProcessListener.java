/* Stand-in for the Xiaomi SDK's pay listener (0 paid, -18003 failed, -18004 cancelled, -18006 paid before). */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
