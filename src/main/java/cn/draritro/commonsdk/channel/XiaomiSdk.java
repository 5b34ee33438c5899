/*
 * Adapts the Xiaomi game center SDK (MiCommplatform) to the SdkChannel interface. The constructor
 * links XiaomiLoginListener and XiaomiPayListener to a MessageHandler. The listeners post result
 * codes to it, and it calls the CommonSdkCallBack stored by init, so init must run before login or
 * pay results arrive. login stores the account and start time in static fields, which
 * requestPayOrder and XiaomiExtendDataTask read. logout, exit and isSwitchAccountSupported return
 * false, and onDestroy and onResumeOrPause do nothing.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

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

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiSdk implements SdkChannel{
	CommonSdkCallBack callBack;
	Activity activity;
	private OnLoginProcessListener loginListener;
	private OnPayProcessListener payListener;
	private MiAppInfo appInfo;
	/**
	 * Created in the constructor, so it is bound to the Looper of the thread that builds
	 * XiaomiSdk.
	 */
	Handler handler;
	
	/**
	 * Static, so the listeners, MessageHandler and XiaomiExtendDataTask all read the same account. It is
	 * set only when login returns code 0.
	 */
	static MiAccountInfo loginAccount;
	static long loginTime = 0;
	
	public XiaomiSdk(){
		loginListener = new XiaomiLoginListener(this);
		payListener = new XiaomiPayListener(this);
		handler = new MessageHandler(this);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		appInfo = new MiAppInfo();
		
		//获取小米渠道的appId和appKey
		String[] keyId = PhoneInfoUtil.getKeyIdMi(activity);
		// Index 0 is used as the app id and index 1 as the key, and null means no Xiaomi keys were
		// found.
		if(keyId == null){//未获取到小米渠道信息
			callBack.initOnFinish("初始化失败", -1);
		}else{
			appInfo.setAppId(keyId[0]);
			appInfo.setAppKey(keyId[1]);
			if(initInfo.isLandScape()){
				appInfo.setOrientation(ScreenOrientation.horizontal);// 设置横屏
			}else{
				appInfo.setOrientation(ScreenOrientation.vertical);// 设置竖屏
			}
			
			MiCommplatform.Init(activity, appInfo);
			// Success is reported as soon as Init returns, without waiting for any callback from
			// the SDK.
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		
		LogUtil2.log("登陆");
		PhoneInfoUtil.isFirst = true;
		// XiaomiExtendDataTask measures from this moment to report how long the player has been online.
		loginTime = System.currentTimeMillis();
		MiCommplatform.getInstance().miLogin(activity, loginListener);
	}
	
	/**
	 * Called by XiaomiLoginListener for unexpected codes and by MessageHandler when login fails or
	 * no account is stored.
	 */
	void notifyLoginFailed(){
		CallbackUtil.loginFail(activity, callBack, -1);
	}

	/**
	 * 构建支付附加参数
	 */
	protected Bundle buildPayBundle(CommonSdkChargeInfo chargeInfo) {
        // The keys are the fixed names passed to miUniPayOnline, and each value is copied from the
        // matching chargeInfo getter.
        Bundle mBundle = new Bundle();        
        mBundle.putString("balance", chargeInfo.getLastMoney()); //余额
        mBundle.putString("vip", chargeInfo.getVipLevel()); //vip等级
        mBundle.putString("lv", chargeInfo.getRoleLevel()); //角色等级
        mBundle.putString("partyName", chargeInfo.getSociaty()); //工会
        mBundle.putString("roleName", chargeInfo.getRoleName()); //角色名称
        mBundle.putString("roleId", chargeInfo.getRoleId()); //角色ID
        mBundle.putString("serverName", chargeInfo.getServerName()); //所在服务器
        return mBundle;
    }

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity  = activity;
		MiBuyInfoOnline miBuyInfo = new MiBuyInfoOnline();
		//设置订单号
		miBuyInfo.setCpOrderId(chargeInfo.getOrderId());
		//设置回调信息
        if(!TextUtils.isEmpty(chargeInfo.getCallBackInfo())){
        	miBuyInfo.setCpUserInfo(chargeInfo.getCallBackInfo());
        }
		//设置购买的游戏币，单位为元
		miBuyInfo.setMiBi(chargeInfo.getAmount() / 100);
		
		// The result returns through payListener, which posts a message to handler.
		MiCommplatform.getInstance().miUniPayOnline(this.activity, miBuyInfo, buildPayBundle(chargeInfo), payListener);
	}

	@Override
	public void submitExtendData(final Activity activity, final CommonSdkExtendData extendData) {
		// The task reads loginAccount.getUid(), so it relies on a login that returned code 0.
		Thread thread = new Thread(new XiaomiExtendDataTask(this, activity, extendData));
		thread.start();
	}

	
	@Override
	public String requestPayOrder(CommonSdkChargeInfo payInfo, final Activity activity) {
		String orderId = null;
		// Three outcomes are possible: the string "null" before any successful login, the server's
		// order_id when present, and Java null when the reply is empty, lacks order_id or fails to
		// parse.
		if(loginAccount == null){
			orderId = "null";
		}else{
			payInfo.setUid(loginAccount.getUid() + "");
			SdkApi sdkApi = SdkApi.getInstance(activity);
			String payReslt = sdkApi.requestOrder(payInfo, "mi");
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
	public boolean logout(Activity activity) {
		this.activity = activity;
		return false;  //小米没有注销
	}

	@Override
	public boolean exit(Activity activity) {
		// No exitViewOnFinish callback is sent here.
		return false;
	}

	@Override
	public void onDestroy(Activity activity) { //小米没有onDestroy
		
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity, loginInfo);
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}
	
	@Override
	public boolean openEntrance(Activity activity){
		this.activity = activity;
		// When the SDK allows it, the entrance page opens through an implicit intent; otherwise a
		// toast is shown. In both cases true is returned.
		if(MiCommplatform.getInstance().canOpenEntrancePage()){
			Intent intent = new Intent();
			//设置入口页面的action
			intent.setAction("com.xiaomi.sdk.window.SHOW_ACTIVITY");
			//启动页面
			activity.startActivity(intent);
		}else{
			Toast.makeText(activity, "入口不可用,请升级小米游戏安全插件到最新版本", Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	@Override
	public void onResumeOrPause(Activity activity, boolean isResume) {
		
	}

	@Override
	public void setDebugMode(boolean debugMode) {
		
	}
}
