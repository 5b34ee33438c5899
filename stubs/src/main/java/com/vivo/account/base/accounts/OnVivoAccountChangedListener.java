/*
 * Stand-in for the vivo account SDK's account listener (outside code that can't be had): the
 * login screen stand-in tells each registered listener how the sign-in ended.
 */
package com.vivo.account.base.accounts;

public interface OnVivoAccountChangedListener {
    void onAccountLogin(String name, String openid, String authtoken);

    void onAccountLoginCancled();
}
