package cn.draritro.commonsdk;

import android.content.Intent;

import com.immomo.gamesdk.trade.TradeIntentCallBack;

/**
 * MoMo's trade callback: opens the pay screen the SDK hands back, for the request code that
 * MoMoActivity.onActivityResult reads (272).
 */
class TradeCallBackImpl implements TradeIntentCallBack {

	private final MoMoActivity activity;

	TradeCallBackImpl(MoMoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTradeIntent(Intent tradeIntent) {
		activity.startActivityForResult(tradeIntent, 272);
	}
}
