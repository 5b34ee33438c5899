/* Stand-in for the CCPay SDK's pay result ("0000" and "0001" paid). */
package com.lion.ccpay.pay.vo;

public class PayResult {
    public String statusCode;
}
