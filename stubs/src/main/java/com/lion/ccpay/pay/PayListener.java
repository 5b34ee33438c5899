/* Stand-in for the CCPay SDK's pay listener (its result is a PayResult). */
package com.lion.ccpay.pay;

public interface PayListener {
    void onComplete(Object result);
}
