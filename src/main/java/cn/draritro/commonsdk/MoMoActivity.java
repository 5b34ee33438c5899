/*
 * Runs a login or an H5 trade through the MDKMomo and MDKTrade classes for the common SDK,
 * selected by the int extra "requestId": 0 logs in, and 1 pays with the CommonSdkChargeInfo in
 * "info". Login results go to loginCallBack and trade results to tradeCallBack, and both are built
 * around this activity. onActivityResult reads request code 272 as the trade outcome and forwards
 * request code 122 to loginWithAuth. The static isActive flag, shared by all instances, makes
 * onResume and onStop tell MDKMomo about each move between foreground and background only once.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.LogUtil2;

import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;
import com.immomo.gamesdk.trade.MDKTrade;
import com.immomo.gamesdk.trade.MDKTradeType;
import com.immomo.gamesdk.trade.TradeIntentCallBack;

import java.util.List;

public class MoMoActivity extends Activity {
	MDKPersional persional;
	String checkUrl = "https://game-api.immomo.com/game/2/server/app/check";
	private static String baseUrl = "http://www.immomo.com";
	
	private int requestId;
	// 保存充值数据
	private CommonSdkChargeInfo chargeInfo;
	public static CommonSdkCallBack callback;
	
	private final String channel = "momo";
	
	/**
	 * Each instance builds its own callbacks around itself.
	 */
	TradeIntentCallBack tradeCallBack = new TradeCallBackImpl(this);
	private HttpCallBack loginCallBack = new LoginCallBackImpl(this);
	
	/**
	 * Set true on the first onResume after the app was in the background, and false in onStop once
	 * no foreground process of this package remains.
	 */
	public static boolean isActive = false;
	
	/**
	 * 获取包名，来判断程序是否位于后台
	 * 
	 * @return 是否位于前台
	 */
	public boolean isAppForeground() {
		// Scans the running processes for one whose name equals this package and whose importance
		// is IMPORTANCE_FOREGROUND, returning on the first match; a null list gives false.
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 获取包名
		String strPackageNmae = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
		if (list != null) {
			for (RunningAppProcessInfo ra : list) {
				// 判断处于什么状态
				if (ra.processName.equals(strPackageNmae)) {
					// 判断处于前台
					if (ra.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestId = getIntent().getIntExtra("requestId", 0);
		if (this.requestId == 0) {
			startLogin();
		} else if (this.requestId == 1) {
			chargeInfo = (CommonSdkChargeInfo) getIntent().getSerializableExtra(
					"info");
			startPay(chargeInfo);
		}
	}

	private void startPay(CommonSdkChargeInfo csci) {
		// If gotoPay throws MDKException, the trace is printed and nothing is reported to
		// callback.
		try {
			MDKTrade.getInstance().gotoPay(csci.getProductId(),
					csci.getOrderId(), MDKTradeType.H5TRADE, tradeCallBack,
					this);
		} catch (MDKException e) {
			e.printStackTrace();
		}
	}
	
	private void startLogin() {
		MDKMomo.defaultMDKMomo().login(this, loginCallBack);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK, RESULT_CANCELED, 40500 and 40323 with an iep other than "-1" report to
		// callback.
		if (requestCode == 272) {
			if (resultCode == RESULT_OK) {
				// The trade number is only logged; success is reported without it.
				String tradeNumber = data.getStringExtra("trade_number");
				LogUtil2.log(" 支付成功, 交易流水号: " + tradeNumber);
				notifyChargeSuccess();
			} else if (resultCode == RESULT_CANCELED) {
				Log.d("GotoPayItem", "用户主动放弃了交易");
				notifyChargeFailed();
			} else if (resultCode == 30210) {
				String productid = data.getStringExtra("product_id");
				String tradenumber = data.getStringExtra("trade_number");
				String extendnumber = data.getStringExtra("trade_extendnumber");
			} else if (resultCode == 40500) {
				notifyChargeFailed();
			} else if (resultCode == 40323) {
				String iep = data.getStringExtra("iep");
				// An iep of "-1" only shows a toast asking to wait; it is not reported as a
				// failure.
				if (iep.equals("-1")) {
					Toast.makeText(this, "等待好友支付结果", Toast.LENGTH_LONG).show();
				} else {
					notifyChargeFailed();
				}
			} else {
				// Any other result code shows the "emsg" extra, or a generic failure toast when
				// there is no data, and reports nothing.
				if (null != data) {
					Toast.makeText(this, data.getStringExtra("emsg"),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == 122) {
			// The login result is handed to loginWithAuth, which reports through loginCallBack.
			MDKMomo.defaultMDKMomo().loginWithAuth(requestCode,
					resultCode, data, loginCallBack, this);
		}
		// Runs for every result, even after a notify method has already called finish.
		finish();
	}
	
	/**
	 * Status -2 marks an unfinished charge and 0 a finished one; both notify methods finish the
	 * activity themselves.
	 */
	protected void notifyChargeFailed() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = -2;
		chargeInfo.desc = "充值流程未完成";
		callback.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
		finish();
	}

	protected void notifyChargeSuccess() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = 0;
		chargeInfo.desc = "充值流程完成";
		callback.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
		finish();
	}
	
	void notifyLoginFinish(int statusCode) {
		// Fills the shared CommonBackLoginInfo instance with the current time in milliseconds and
		// the status, then finishes.
		CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
		loginInfo.timestamp = System.currentTimeMillis() + "";
		loginInfo.statusCode = statusCode;
		MoMoActivity.callback.loginOnFinish(loginInfo.toString(),
				loginInfo.statusCode);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because the flag is static, only the first resume after a background period calls
		// appBecomeActive.
		if (!isActive) {
			MDKMomo.defaultMDKMomo().appBecomeActive();
			System.out.println("进入前台isActive==" + isActive);
			isActive = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// If another screen of this app is still in the foreground, the flag stays true and no
		// background call is made.
		if (!isAppForeground()) {
			isActive = false;
			System.out.println("推到后台isActive==" + isActive);
			MDKMomo.defaultMDKMomo().appBecomeBackgroud();
		}
	}
}
