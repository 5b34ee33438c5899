/*
 * Launches login or payment screens from another package, named by class name, depending on the
 * string extra "type": "login", "relogin" or "pay". PhoneInfoUtil.getKeyId supplies the appid and
 * clientkey for both requests. A login result is stored in AccountHelper and reported through the
 * static callback, while the payment result is not inspected. An empty type finishes at once, and
 * an unknown type starts nothing.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.channel.AccountHelper;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

public class YouZiSDKActivity extends Activity {
	
	/**
	 * Loaded in onCreate before either start method runs; element 0 must parse as an integer, and
	 * element 1 is sent as the client key.
	 */
	String[] keyIds;
	
	public static CommonSdkCallBack callback;
	
	/**
	 * The two request codes tell payment results apart from login results in onActivityResult.
	 */
	final int payRequestCode = 1000;
	final int loginRequestCode = 1001;

	private void startPay(CommonSdkChargeInfo csci) {
		Intent intent = new Intent();
		intent.setClassName(this, "com.u7u7.api.g.GameApiMainActivity");
		intent.putExtra("appid", Integer.valueOf(keyIds[0]));
		intent.putExtra("clientkey", keyIds[1]);
		intent.putExtra("aid",PhoneInfoUtil.getServiceID(this));
		try {
			// A server id that is not numeric makes Integer.valueOf throw; the catch sends the
			// fixed sid 1106001001 instead.
			intent.putExtra("sid", Integer.valueOf(csci.getServerId()));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil2.log("服务器参数不能为string");
			intent.putExtra("sid", 1106001001);
		}
		LogUtil2.log("sid" + csci.getServerId());
		intent.putExtra("targetid", "456");
		// The amount is divided by 100, so an amount of 600 gives a cost of 6.
		intent.putExtra("cost", csci.getAmount() / 100);
		intent.putExtra("paytype", "");
		intent.putExtra("gamerate", csci.getRate());
		// Uses the username that a previous login result stored in AccountHelper.
		intent.putExtra("username", AccountHelper.username + "");
		intent.putExtra("pointname", csci.getProductName());
		intent.putExtra("ordernumber", csci.getOrderId() + "");
		this.startActivityForResult(intent, payRequestCode);
	}
	
	private void startLogin(String loginType) {
		Intent intent = new Intent();
		intent.setClassName(this, "com.u7u7.api.g.GameApiLoginActivity");
		intent.putExtra("appid", Integer.valueOf(keyIds[0]));
		intent.putExtra("clientkey", keyIds[1]);
		intent.putExtra("aid",PhoneInfoUtil.getServiceID(this));
		intent.putExtra("sid",PhoneInfoUtil.getServiceID(this));
		intent.putExtra("targetid", "456");
		// "relogin" sets nocache to true; "login" sets it to false.
		if ("relogin".equals(loginType)) {
			intent.putExtra("nocache", true);
		} else {
			intent.putExtra("nocache", false);
		}
		intent.putExtra("adsource", "");
		this.startActivityForResult(intent, loginRequestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String option = getIntent().getStringExtra("type");
		// TextUtils.isEmpty covers both a missing extra and an empty string.
		if (TextUtils.isEmpty(option)) {
			finish();
			return;
		}
		keyIds = PhoneInfoUtil.getKeyId(this);
		if ("login".equals(option)) {
			startLogin(option);
		} else if ("relogin".equals(option)) {
			startLogin(option);
		} else if ("pay".equals(option)) {
			// The pay request reads its charge info from "payInfo", not "info".
			CommonSdkChargeInfo payInfo = (CommonSdkChargeInfo) getIntent()
					.getSerializableExtra("payInfo");
			startPay(payInfo);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 switch (requestCode) {
		case payRequestCode:
			// The payment result is not examined; the activity only closes.
			finish();
			break;
		case loginRequestCode:
			// A login screen that returns no data is reported with status 2.
			if (data == null) {
				callback.loginOnFinish("登陆返回", 2);
				finish();
				return ;
			}
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String username = bundle.getString("username");
				// An empty username reports -1. A non-empty one is stored in AccountHelper,
				// which startPay later reads, and reported as the login.
				if (TextUtils.isEmpty(username)) {
					CallbackUtil.loginFail(this, callback, -1);
					finish();
					return ;
				} else {
					AccountHelper.username = username;
					AccountHelper.saveAccount(username, "");
					CallbackUtil.loginSuccess(this, username, username, "youzi", callback);
				}
			} else {
				// Data without extras is also reported with status 2.
				callback.loginOnFinish("登陆返回", 2);
			}
			break;
		default:
			break;
		}
		// Reached by every path that did not return early, so the activity always closes after a
		// result.
		finish();
	}
}
