/*
 * Stand-in for the MoMo game SDK's trade callback: it is handed the Intent of the pay screen.
 */
package com.immomo.gamesdk.trade;

import android.content.Intent;

public interface TradeIntentCallBack {
    void onTradeIntent(Intent tradeIntent);
}
