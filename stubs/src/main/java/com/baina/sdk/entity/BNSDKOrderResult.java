/* Stand-in for the BaiNa SDK's order result. */
package com.baina.sdk.entity;

/**
 * Holds an order number, amount and message, fixed at construction.
 */
public class BNSDKOrderResult {
    private final String orderNo;
    private final int amount;
    private final String msg;

    public BNSDKOrderResult(String orderNo, int amount, String msg) {
        this.orderNo = orderNo;
        this.amount = amount;
        this.msg = msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayBy() {
        return 0;
    }

    public int getAmount() {
        return amount;
    }

    public String getMsg() {
        return msg;
    }
}
