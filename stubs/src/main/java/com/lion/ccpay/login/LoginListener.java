/* Stand-in for the CCPay SDK's login listener (its result is a LoginResult). */
package com.lion.ccpay.login;

public interface LoginListener {
    void onComplete(Object result);
}
