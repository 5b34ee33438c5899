/*
 * Adapts the Mogoo channel SDK to the SdkChannel interface. init builds the MGBaseAbstract
 * instance from the app id and key, and every call into the Mogoo SDK is skipped while that
 * instance is null, so init must come first. login stores the Mogoo uid. requestPayOrder needs
 * that uid before it asks SdkApi for an order id, and submitExtendData reports it. init, login,
 * pay and exit get their results from asynchronous SDK listeners and pass them to the
 * CommonSdkCallBack saved by init.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.appserver.MGCallbackListener;
import com.mogoo.common.PaymentTO;
import com.mogoo.listener.DialogListener;
import com.mogoo.listener.PaymentListener;
import com.mogoo.listener.ServiceListener;
import com.mogoo.mg.Mogoo;
import com.mogoo.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MogooSdk implements SdkChannel{
	/**
	 * Stays null until init finds an app id and key, and each method that calls the SDK checks it
	 * first.
	 */
	MGBaseAbstract mogooApi;
	CommonSdkCallBack callBack;
	/**
	 * Refreshed by most entry points, but read only by onDestroy.
	 */
	private Activity activity;
	static long loginTime = 0;
	
	/**
	 * A successful login sets it, and a login that returns an empty uid resets it to null. Cancel
	 * and error leave it unchanged.
	 */
	String uid = null;
	
	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, final CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		//获取appid和appkey
		String appInfos[] = PhoneInfoUtil.getKeyId(activity);
		if(appInfos == null){ //未获取到appid 和 appkey
			callBack.initOnFinish("初始化失败,appid 或者appkey 为空", -1);
		}else{
			mogooApi = MGBaseAbstract.getInstance(Mogoo.class, activity, appInfos[0],appInfos[1]);
			// initOnFinish is sent from this listener, so init returns before the result is known,
			// and errorcode is not passed on.
			mogooApi.mgInit(activity, initInfo.isLandScape(), new MGCallbackListener(){
				@Override
				public void initSuccess() {
					callBack.initOnFinish("初始化成功", 0);
				}

				@Override
				public void initFailer(int errorcode) {
					callBack.initOnFinish("初始化失败", -1);
				}
			});
		}
	}

	@Override
	public void login(final Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		if(mogooApi != null){
			mogooApi.mgLogin(activity, new DialogListener(){
				@Override
				public void onComplete(Bundle values) {
					// 用户成功登录获得的信息，values.uid用户ID
					String values_uid = (String)values.get("uid");
					uid = values_uid;
					
					if(TextUtils.isEmpty(values_uid)){ //uid为空
						uid = null;
						// No user: a failed login. requestPayOrder then returns "null".
						CallbackUtil.loginFail(activity, callBack, -1);
						return;
					}
					// The nickname is left empty, and the channel name is read through
					// PhoneInfoUtil.
					CallbackUtil.loginSuccess(activity, uid, "", PhoneInfoUtil.getAppChannelName(activity), callBack);
				}

				@Override
				public void onCancel() {
					// The login info keeps whatever user the last login left, which may be null.
					CallbackUtil.loginFail(activity, callBack, -1);
				}

				@Override
				public void onError(String errMsg) {
					CallbackUtil.loginFail(activity, callBack, -1);
				}
			});
		}
	}
	
	@Override
	public void onResumeOrPause(Activity activity, boolean isResume) {
		this.activity = activity;
	}
	
	@Override
	public void setDebugMode(boolean debugMode) {
		
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		if(mogooApi != null){
			// The result from the SDK is ignored and no logoutOnFinish is sent, while true is
			// returned at once.
			mogooApi.mgLogout(activity, new ServiceListener(){
				
				@Override
				public void mgLogoutResult(String str, int arg) {
				}
			});
		}
		return true;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Switching account simply runs login again with the same arguments.
		login(activity, loginInfo);
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean openEntrance(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		if(mogooApi != null){
			mogooApi.mgDestroy(this.activity);
		}
	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo payInfo, Activity activity) {
		// Three outcomes are possible: the string "null" when no uid is stored, the server's
		// order_id when present, and Java null when the reply is empty, has no order_id or is not
		// valid JSON.
		String orderId = null;
		if(TextUtils.isEmpty(uid)){
			orderId = "null";
		}else{
			// The uid is written into payInfo so the order request carries this user.
			payInfo.setUid(uid);
			SdkApi sdkApi = SdkApi.getInstance(activity);
			String payReslt = sdkApi.requestOrder(payInfo, "mogoo360");
			
			try {
				if(!TextUtils.isEmpty(payReslt)){
					JSONObject payResltObj = new JSONObject(payReslt);
					if(payResltObj.has("order_id")){
						orderId = payResltObj.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		if(mogooApi != null){
			// The user, name and game ids come from values stored under mg_prefix_ keys in shared
			// preferences, not from the uid field.
			PaymentTO m = new PaymentTO();
	        m.uid=Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);//用户ID
			m.usn=Util.getValueFromSharedPreferencesSave("mg_prefix_username", activity);//用户名
	        m.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", activity);//游戏ID
	        System.out.println("gameid=="+m.gid);
	        m.sid = "1";//游戏分区ID
	        m.eif=chargeInfo.getCallBackInfo();//充值回调信息
	        m.nickname="nickname";//玩家昵称
	        // An amount of 0 lets the player choose the sum; otherwise the amount is divided by
	        // 100 into yuan, so 600 is sent as 6.
	        if(chargeInfo.getAmount() == 0){//金额不填
	        	m.fixedmoney="0";
	        	System.out.println("金额不固定");
	        }else{//金额固定，单位为元
	        	System.out.println("金额固定");
	            m.fixedmoney="1";
		        m.paymoney=chargeInfo.getAmount() / 100 + "";
	            
	        }
	          
			  mogooApi.mgPayment(activity, m, new PaymentListener() {
			        
			        //支付回调函数处理

			        @Override
			        public void onMGPayCallBack(int state,String code,String ms) {
						// State 0 is reported as -2, state 1 as 0, and any other state as -1 with
						// the state in the message.
						if(state == 0){//失败
							callBack.chargeOnFinish("支付取消", -2);
						}else if(state == 1){//成功
							callBack.chargeOnFinish("支付成功", 0);
						}else{
							callBack.chargeOnFinish("支付异常,state = " + state, -1);
						}
			        }});
		} 
	}

	@Override
	public void submitExtendData(final Activity activity, final CommonSdkExtendData extendData) {
		// The SdkApi request runs on its own thread so the caller is not blocked, and uid may
		// still be null if no login has succeeded.
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				SdkApi.getInstance(activity).submitExtendData(uid, extendData, "0", "mogoo360");
			}});
		thread.start();
		if(mogooApi != null){
			LogUtil2.log("发送 mgSendCpSid = " + "mg_prefix_"+uid);
			// The id sent is the one stored under mg_prefix_mid with zone "1", the same values pay
			// uses.
			mogooApi.mgSendCpSid(activity, Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity), "1");
		}
	}

	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		if(mogooApi != null){
			mogooApi.mgLogout(activity, new ServiceListener(){
				
				@Override
				public void mgLogoutResult(String str, int arg) {
					// The exit result is reported only from the logout callback. With no mogooApi,
					// exitViewOnFinish is never called, yet true is still returned.
					callBack.exitViewOnFinish("退出", 0);
				}
			});
		}
		return true;
	}
}
