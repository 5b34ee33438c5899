/*
 * Implements the common channel interface on top of the channel SDK. init, login, payment and
 * destroy each read the key pair from PhoneInfoUtil.getKeyId and use it to get the SDK instance; a
 * null pair ends init with a failure callback and ends login or payment with a toast. activity and
 * callBack keep the values from the latest call and are used by the listener classes, while
 * loginTime and userId are static so that the listeners and the background extend-data task can
 * read them. Call init before login, because callBack is set only there.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.ToastUtil;

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.common.PaymentTO;
import com.mogoo.mg.Mogoo;
import com.mogoo.utils.Util;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MogooSdk2 implements SdkChannel {

	static long loginTime = 0;
	/**
	 * Set by LoginDialogListener when login completes; while it is empty or null, requestPayOrder
	 * requests no order.
	 */
	static String userId;
	Activity activity;
	CommonSdkCallBack callBack;

	@Override
	public boolean isAntiAddictionSupported(Activity act) {
		this.activity = act;
		return false;
	}

	@Override
	public boolean isLogoutSupported(Activity act) {
		return false;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity act) {
		activity = act;
		return false;
	}

	@Override
	public boolean isExitSupported(Activity act) {
		activity = act;
		return false;
	}

	@Override
	public void onResumeOrPause(Activity act, boolean isResume) {
	}

	@Override
	public void setDebugMode(boolean debugMode) {

	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo cInfo, Activity act) {
		String orderIdStr = null;
		// With no login id the literal text "null" is returned; a real null is returned only when
		// the reply is empty, lacks order_id or fails to parse.
		if (TextUtils.isEmpty(userId)) {
			orderIdStr = "null";
		} else {
			cInfo.setUid(userId);
			// The order request uses the activity stored by an earlier call, not act.
			String orderInfo = SdkApi.getInstance(activity).requestOrder(cInfo, "mogoo");
			try {
				if (!TextUtils.isEmpty(orderInfo)) {
					JSONObject re = new JSONObject(orderInfo);
					if (re.has("order_id")) {
						orderIdStr = re.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderIdStr;
	}

	void notifyCallBack(int status) {
		CallbackUtil.loginFail(activity, callBack, status);
	}

	@Override
	public void pay(Activity act, CommonSdkChargeInfo cInfo) {
		this.activity = act;
		doPay(act, cInfo);
	}
	
	@Override
	public void submitExtendData(Activity act, CommonSdkExtendData data) {
		// A new thread is started for each call, so the caller returns at once; with null data the
		// task sends no report.
		Thread extendDataThread = new Thread(new MogooExtendDataTask(this, act, data));
		extendDataThread.start();
	}

	@Override
	public void init(Activity act, CommonSdkInitInfo initInfo, CommonSdkCallBack initListener) {
		activity = act;
		callBack = initListener;
		String[] keyIds = PhoneInfoUtil.getKeyId(act);
		if (keyIds == null) {
			initListener.initOnFinish("初始化失败", -1);
			return;
		}
		MGBaseAbstract mg = MGBaseAbstract.getInstance(Mogoo.class, act, keyIds[0], keyIds[1]);
		mg.mgInit(act, initInfo.isLandScape(), new InitCallbackListener(this, initListener));
	}

	@Override
	public void login(Activity act, CommonSdkLoginInfo loginInfo) {
		activity = act;
		// Taken before the dialog opens, so the duration that MogooExtendDataTask reports counts from
		// here.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		String[] keyIds = PhoneInfoUtil.getKeyId(act);
		if (keyIds == null) {
			ToastUtil.show(act, "参数配置错误");
			return;
		}
		MGBaseAbstract mg = MGBaseAbstract.getInstance(Mogoo.class, act, keyIds[0], keyIds[1]);
		mg.mgLogin(act, new LoginDialogListener(this, act, keyIds));
	}

	@Override
	public void switchAccount(Activity act, CommonSdkLoginInfo loginInfo) {
		activity = act;
		// login sets loginTime again, so this value is replaced right away.
		loginTime = System.currentTimeMillis();
		login(act, loginInfo);
	}

	@Override
	public void onDestroy(Activity act) {
		String[] keyIds = PhoneInfoUtil.getKeyId(act);
		if (keyIds != null) {
			MGBaseAbstract mg = MGBaseAbstract.getInstance(Mogoo.class, act,
					keyIds[0], keyIds[1]);
			mg.mgDestroy(act);
		}
	}

	protected void doPay(Activity act, CommonSdkChargeInfo cInfo) {
		String[] keyIds = PhoneInfoUtil.getKeyId(act);
		if (keyIds == null) {
			ToastUtil.show(act, "参数配置错误");
			return;
		}
		PaymentTO payment = new PaymentTO();
		// Payer id, name and game id come from values the SDK keeps in shared preferences, not
		// from userId.
		payment.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid",
				act);
		payment.usn = Util.getValueFromSharedPreferencesSave(
				"mg_prefix_username", act);
		payment.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid",
				act);
		payment.sid = "1";
		// Both values are URL-encoded with the platform default charset before they are handed to
		// the SDK.
		payment.eif = URLEncoder.encode(cInfo.getCallBackInfo());
		payment.nickname = URLEncoder.encode(cInfo.getRoleName());
 
		// With an integral amount, 50 gives 50 / 100 = 0, so fixedmoney is "0"; 600 gives 6, so
		// fixedmoney is "1" and paymoney is "6".
		if (cInfo.getAmount() / 100 == 0)
			payment.fixedmoney = "0";
		else 
			payment.fixedmoney = "1";
		payment.paymoney = cInfo.getAmount() / 100 + "";
		MGBaseAbstract mg = MGBaseAbstract.getInstance(Mogoo.class, act,
				keyIds[0], keyIds[1]);
		mg.mgPayment(act, payment, new PaymentResultListener(this, act));
	}


}
