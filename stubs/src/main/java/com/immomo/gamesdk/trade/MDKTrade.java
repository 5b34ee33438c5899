/*
 * Stand-in for the MoMo game SDK's MDKTrade: gotoPay builds the Intent of the pay screen for the
 * product and order and hands it to the callback.
 */
package com.immomo.gamesdk.trade;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.immomo.gamesdk.exception.MDKException;

public class MDKTrade {
    private static final MDKTrade instance = new MDKTrade();

    public static MDKTrade getInstance() {
        return instance;
    }

    public void gotoPay(String productId, String orderId, MDKTradeType type,
            TradeIntentCallBack callBack, Activity activity) throws MDKException {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(orderId)) {
            throw new MDKException("product id and order id are required");
        }
        Intent intent = new Intent(activity, MDKTradeActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("trade_extendnumber", orderId);
        intent.putExtra("trade_type", type.name());
        callBack.onTradeIntent(intent);
    }
}
