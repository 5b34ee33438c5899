/*
 * Bridges the native game and a platform service through static calls. The game calls apiCall with
 * an integer action code and a JSON string, which is parsed and dispatched to the PlatformService,
 * PaymentManager, RSDK or local helpers, and a string result comes back synchronously.
 * Asynchronous results go through outputResponse, which prefers an ActionListener and otherwise
 * uses apiResponse to queue an RRunnable on the Cocos2dx GL thread, where native apiResponseToGame
 * runs. One of the setup overloads must run first: it stores the activity, parses the XML config
 * from assets and installs the platform service, and most other methods read these static fields
 * without null checks.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.RayMetaUtil;
import com.cyverex.gameapi.util.StoreItem;
import com.rsdk.framework.java.RSDK;
import com.rsdk.framework.java.RSDKAnalytics;
import com.rsdk.framework.java.RSDKIAP;
import com.rsdk.framework.java.RSDKPush;
import com.rsdk.framework.java.RSDKUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GameAPI {
	
	/**
	 * Carries an action code and payload so the native callback runs on the GL thread. Any Error
	 * thrown by the native call is printed instead of escaping the queued task, but Exceptions are
	 * not caught.
	 */
	public static class RRunnable implements Runnable {
		public int _actionType = 0;
		public String _dataJSON = null;
		public RRunnable(int actionType, String dataJSON) {
			_actionType = actionType;
			_dataJSON = dataJSON;
		}
		@Override
		public void run() {
			try{
				apiResponseToGame(_actionType, _dataJSON);
			}catch(Error error){
				System.out.println("~~~~~~~~~~~~~~" + error.getMessage());
			}
		}
	}
	
	/**
	 * Assigned by either setup overload; it is null when reflective creation fails or the caller
	 * passes null.
	 */
	public static PlatformService platformAPI;
	/**
	 * Stays null when neither config asset can be opened or when parsing fails.
	 */
	private static Document config;
	private static Activity parent;

	/**
	 * While false, onExit returns "" without doing anything; action 9006 sets it back to true.
	 */
	public static boolean checkIfCanClickRet = true;     //返回键可否点击
	public static boolean tuType = false;  //是否是土耳其
	public static String BDPushKeyName = "BDPush_api_key";  //百度推送的api_key在xml配置的名字
	/**
	 * Meta-data key that checkIfHasBDPushFunction reads through RayMetaUtil.
	 */
	public static String BDPushPower	= "BDPushPower";		//百度推送的开关
	//apiCall  游戏调用对应的平台函数
	public static String apiCall(int actionType, String dataJSON, Object callback){

		// Handlers receive null data when dataJSON is null or empty, and also when it is not valid
		// JSON, in which case error code 5 is reported through errorHandler first.
		PlatformService sdk = platformAPI;
		String sdkName = getPlatformName();
		
		JSONObject data = getObjectFromJSON(dataJSON);
		
		// A callback that is not an ActionListener is treated the same as no callback.
		ActionListener listener = null;
		// Actions that never assign retStr, and unknown codes, hand the caller an empty string.
		String retStr = "";
		if (callback != null) {
			if( callback instanceof ActionListener ){
				listener = (ActionListener) callback;
			}
			
		}
		
		switch(actionType){
			case 11:	//内购
				// Purchases go through PaymentManager rather than straight to the platform
				// service.
				retStr = purchase(data, listener);  //闪购前置
				break;
			case 12:{	//消耗品
				retStr = consumePurchase(data);
				break;
			}
			case 13:{
				retStr = login(data, listener);
				break;
			}
			case 14:
				retStr = onExit(data, listener);
				break;
			case 15:
				retStr = onToolbar(data);
				break;
			case 16:
				retStr = checkPay(data, listener);
				break;
			case 18:
				retStr = enterPlatform(data);
				break;
			case 20:
				if (checkIfHasFacebookFunction()) {
					sdkName.equals("androidkunlunz");
				}
				break;
			case 21:
				if (checkIfHasFacebookFunction()) {
					break;
				}
				// without facebook this binds the account like 22
			case 22:
				// Example: for a platform name outside checkIfHasFacebookFunction's list, codes 21
				// and 22 both reach bindAccount; for "googleplay", 21 breaks at once and 22
				// returns "" because that name is not among the three listed here.
				if (checkIfHasFacebookFunction()) {
					if (sdkName.equals("memoriki") || sdkName.equals("efunandroidmemoriki") || sdkName.equals("android360ausgoogle")) {
						retStr = sdk.bindAccount(data, listener);
					}
				} else {
					retStr = sdk.bindAccount(data, listener);
				}
				break;
			case 23:
				sdk.postFeed(data, null);
				break;
			case 24:
				sdk.updateUserInfo(data);
				break;
			case 25:
				retStr = sdk.antiAddict(data, listener);
				break;
			case 26:
				sdk.getFriend(data);
				break;
			case 27:
				sdk.logout(data,listener);
				break;
			case 28:
				retStr = sdk.contactGM(data,listener);
				break;
			case 29:
				sdk.getMyInfo(data);
				break;
			case 30:
				retStr = login(data, listener);
				break;
			case 31:
				sdk.loginWithMultiChannel(data, listener);
				break;
			case 32:
				sdk.onServerLoginReturn(data);
				break;
			case 1401:
				retStr = sdk.onExitDown(data, listener);
				break;
			case 2005:
				sdk.inviteFriend(data, null);
				break;
			// These codes are accepted but ignored, so they return "" without the default branch's
			// error print.
			case 3002:
			case 3003:
			case 3004:
			case 9027:
				break;
			case 9001:
				retStr = sdkName;
				break;
			case 9002:
				retStr =sdk.getLocaleName();
				break;
			case 9006:
				checkIfCanClickRet = true;
				break;
			case 9007:
				retStr = getUserMobileInfo();
				break;
			case 9008:
				retStr = getTestUserMobileInfo();
				break;
			case 9009:
				retStr = sdk.openURLWithBrowser(data, listener);
				break;
			case 9011:
				// Reads application meta-data through RayMetaUtil using the request's key and
				// valuetype fields, and returns the value cast to String.
				String metaKey = data.optString("key");
				String valueType =  data.optString("valuetype");
				retStr = (String)RayMetaUtil.getMetaValue(parent, metaKey, valueType);
				break;
			case 9012:
				sdk.setLanguage(data,listener);
				break;
			case 9014:
				retStr = sdk.getLanguage();
				break;
			case 9018:
				sdk.removeWebView();
				break;
			case 9019:
				retStr = sdk.getPlatformCustomChannelId();
				break;
			case 9020:
				retStr = sdk.openUrlInApp(data, listener);
				break;
			case 9021:
				retStr = getAndroidID();
				break;
			case 9022:
				sdk.showFloatBall(data);
				break;
			case 9023:
				retStr = getLoadPath(data);
				break;
			case 9024:
				retStr = gameLoginCallback(data);
				break;
			case 9025:
				retStr = sdk.getCVersion();
				break;
			case 9026:
				retStr = getRayUserLvUp(data);
				break;
			case 9028:
				retStr = getRayNoviceGuideStart();
				break;
			case 9029:
				retStr = getRayNoviceGuideEnd();
				break;
			case 9030:
				retStr = isEncryptRequest();//0表示不加密，1表示加密
				break;
			case 9031:
				sdk.showLoginCallback(data);
				break;
			case 9032:
				sdk.quickLoginCallback(data);
				break;
			case 9033:
				sdk.facebookLoginCallback(data);
				break;
			case 9034:
				sdk.quickLogin(data,listener);
				break;
			case 9035:
				sdk.bindAccount(data,listener);
				break;
			case 9036:
				sdk.showOfferWall(data, listener);
				break;
			case 9037:
				sdk.showCustomPanel(data, listener);
				break;
			case 9038:
				sdk.showLine(data,listener);
				break;
			case 9079:
				retStr = sdk.getAndroidOSVersion(data, listener);
				break;
			case 9500:
				System.out.println("apicall : ACTION_TYPE_BDPUSH_BIND");
				// Push binding and unbinding are delegated to RSDKPush rather than to the platform
				// service.
				RSDKPush.getInstance().startPush();
				break;
			case 9501:
				RSDKPush.getInstance().closePush();
				System.out.println("apicall : ACTION_TYPE_BDPUSH_UNBIND");
				break;
			case 9511:
				sdk.onSettingWindowOpen();
				break;
			case 9512:
				sdk.onSettingWindowClose();
				break;
			case 9560:
				retStr = getDeviceID();
				break;
			case 9997:
				sdk.forceUpdateApp(data, listener);
				break;
			case 9999:
				// Order matters: the platform is destroyed before the activity finishes, and
				// killProcess ends the process, so control does not return to the game.
				if(platformAPI!=null){
					platformAPI.destroy();
				}
				parent.finish();
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
				System.exit(0);
				break;
			case 1009000:
			case 1009001:
			case 1009002:
			case 1009003:
				// All four codes return the same RSDK custom parameter.
				retStr = get_rsdk_custom_parm();
				break;
			default:
				System.out.println("error,no this action type :" + String.valueOf(actionType));
				break;
		}
		return retStr;
	}
	//apiResponse
	public static void apiResponse(int actionType, String dataJSON){
		Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
		// Returns as soon as the task is queued; the game handles the response later on the GL
		// thread.
		view.queueEvent(new RRunnable(actionType, dataJSON));
		
	}
	
	private static String checkPay(JSONObject data, ActionListener listener) {
		return platformAPI.checkPay(data, listener);
	}
	
	private static String enterPlatform(JSONObject data) {
		return platformAPI.enterPlatform(data);
	}

	
	//sendSynRequestToServer 游戏调用对应的平台函数
	public static String sendSynRequestToServer(int actionType, String dataJSON, String extraData){
		// A null extraData is replaced with "" before the synchronous native call.
		if(extraData==null){
			extraData = "";
		}
		return apiSendRequestToGame(actionType, dataJSON, extraData);
	}
	
	/*-----------------------------------------------------*/

	private static void initConfig() {
		AssetManager assetManager = parent.getAssets();
		InputStream in = null;
		
		// rjoyconfig.xml takes precedence, and config.xml is tried only when it cannot be opened;
		// if both are missing, error code 2 is reported and config stays null.
		try {
			in = assetManager.open("rjoyconfig.xml");
		} catch (IOException e) {
			try {
				in = assetManager.open("config.xml");
			} catch (IOException e1) {
				errorHandler(2, "config.xml not found!");
				return;
			}
		}
		
		DocumentBuilderFactory dbf = null;

		try {
			dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder dbd = dbf.newDocumentBuilder();

			config = dbd.parse(in);
			

		} catch (IOException e) {
			errorHandler(2, "config.xml not found!");
		} catch (SAXException e2) {
			errorHandler(2, "config.xml is not a correct xml!");
		} catch (ParserConfigurationException e3) {
			errorHandler(2, "config.xml error!");
		} finally {
			try {
				// Reached only after one asset opened, because the early return above skips the
				// whole parse block.
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public static void setup(Activity parent, ActionListener listener) {
		// Order is required: initConfig needs parent for assets, and getPlatformService reads
		// sdk_name or platform from the parsed config.
		GameAPI.parent = parent;
		///取配置文件
		initConfig();
		
		//create the platform sdk
		GameAPI.platformAPI = getPlatformService(null);
		
		if (GameAPI.platformAPI != null) {
			GameAPI.platformAPI.setup(parent, listener);
			// PaymentManager is wired to the platform only when the service was created.
			PaymentManager.instance().platform = GameAPI.platformAPI;
		}
	}
	//自定义渠道库中函数接口在这里初始化
	public static void  initCustomFunctions(Bundle savedInstanceState, Activity activity){
		// Each check's boolean result is discarded here.
		getPlatformName();
		checkIfHasFacebookFunction(); //FacebookButton
		checkIfHasVKFunction();  //VK Button

		checkIfHasBDPushFunction();  //百度推送
	}
	
	/**
	 * True only when the meta-data value is exactly "On" (case-sensitive); a missing value or any
	 * other string gives false.
	 */
	public static boolean checkIfHasBDPushFunction() {
		boolean flag = false;
		Object power = RayMetaUtil.getMetaValue(parent, BDPushPower, "string");
		if (power != null) {
			String s = (String) power;
			if (s.equals("On")) {
				flag = true;
			}
		}
		return flag;
	}

	public static boolean checkIfHasFacebookFunction(){
		// Exact, case-sensitive string matches; getPlatformName must return non-null, because
		// equals is called on its result.
		String platformName = getPlatformName();
		if (platformName.equals("googleplay")) {
			return true;
		}
		if (platformName.equals("memoriki")) {
			return true;
		}
		if (platformName.equals("efunandroidtw")) {
			return true;
		}
		if (platformName.equals("efunandroiddny")) {
			return true;
		}
		if (platformName.equals("androidsevenga")) {
			return true;
		}
		
		if (platformName.equals("androidzhongshouyouru")) {
			return true;
		}
		
		if (platformName.equals("androidkunlun")) {
            return true;
        }
		if (platformName.equals("androidlongzhong")) {
            return true;
        }
		if (platformName.equals("efunandroidmemoriki")) {
            return true;
        }
		if (platformName.equals("efunandroid360")) {
            return true;
        }
		if (platformName.equals("efunandroidnm")) {
            return true;
        }
		if (platformName.equals("efunandroidnmopera")) {
            return true;
        }
		if (platformName.equals("androidzhongshouyouko")) {
            return true;
        }
		if (platformName.equals("android360ausgoogle")) {
            return true;
        }
		
		if (platformName.equals("android360ausgoogle")) {
            return true;
        }

		if (platformName.equals("androidkunlun1mobile")) {
			return true;
		}
		if (platformName.equals("androidArab")) {
			return true;
		}
        if (platformName.equals("androidjapan")) {
            return true;
        }
		if (platformName.equals("androidfeiliutw")) {
			return true;
		}
		if (platformName.equals("androidfltwmycard")) {
			return true;
		}
		if (platformName.equals("androidom2")) {
			return true;
		}
		if (platformName.equals("androidkunlunz")) {
			return true;
		}
		if (platformName.equals("androidklfy")) {
			return true;
		}
		if (platformName.equals("androidtuerqi")) {
			return true;
		}
		
		
		
		return false;
	}
	
	public static boolean checkIfHasVKFunction(){
		//控制手动显示VK排行
		String platformName = getPlatformName();
		// "androidzhongshouyouru" is the only name that enables this.
		if (platformName.equals("androidzhongshouyouru")) {
			return true;
		}
		return false;
	}
	
	public static String getDeviceID() {
		// Unlike getAndroidID, this call has no try/catch, so any exception from the telephony
		// service reaches the caller.
		TelephonyManager tm = (TelephonyManager)parent.getSystemService(Context.TELEPHONY_SERVICE);
	    return  tm.getDeviceId();
	}

	public static void setCurrentAcitivity(Activity parent) {
		platformAPI.setCurrentActivity(parent);
	}
	
	private static String login(JSONObject data, ActionListener listener) {
		return platformAPI.login(data, listener);
	}
	private static String getRayNoviceGuideStart() {
		return platformAPI.getRayNoviceGuideStart();
	}
	private static String getRayNoviceGuideEnd() {
		return platformAPI.getRayNoviceGuideEnd();
	}
    private static String getRayUserLvUp(JSONObject data) {
        return platformAPI.getRayUserLvUp(data);
    }
	private static String purchase(JSONObject data, ActionListener listener) {//闪购前置方法
		// Builds a StoreItem from the request JSON and casts PaymentManager's result to String.
		return (String) PaymentManager.instance().purchase(new StoreItem(data), listener);
	}
	private static String consumePurchase(JSONObject data){
		return platformAPI.consumePurchase(data);
	}
	
	private static String onExit(JSONObject data, ActionListener listener) {
		if(!checkIfCanClickRet){
			return "";
		}
		// When PaymentManager claims the exit, the platform's onExit is skipped; a non-null
		// listener receives action 14 with {"code":201} and the game gets "".
		if (PaymentManager.instance().onExit()) {
			if (listener != null) {
				JSONObject ret=new JSONObject();
				try {
					ret.put("code", 201);
				} catch (JSONException e) {
				}
				listener.callback(14, ret);
			}
			return "";
		} 
		return platformAPI.onExit(data, listener);
	}
	
	private static String onToolbar(JSONObject data) {
		return platformAPI.onOperateToolbar(data);
	}
	
	private static JSONObject getObjectFromJSON(String str) {
		JSONObject data = null;
		// Null and empty input return null without reporting an error; only a JSONException
		// triggers error code 5.
		if (str != null && str.equals("") == false) {
			try {
				data = new JSONObject(str);
			} catch (JSONException e) {
				errorHandler(5, "");
			}
		}
		return data;
	}
	
	public static PlatformService getPlatformService() {
		return platformAPI;
	}

	
	//apiSendRequestToGame
	//当游戏需要调用平台时
	public native static String apiSendRequestToGame(int actionType, String dataJSON, String extraData);
	
	//apiResponseToGame
	//当平台回调时,调用游戏的相应处理
	public native static void apiResponseToGame(int actionType, String dataJSON);
	
	//apiCallWithResultToGame
	//当平台回调时
	public native static String callApiWithRetToGame(int actionType, String dataJSON);
	

	
	public static String callApiWithRetToGame(int actionType, JSONObject object_param) {
		// A null object is passed to the native side as an empty string.
		String param_string = object_param == null ?  "" : object_param.toString();
		return callApiWithRetToGame(actionType, param_string);
	}
	
	public static void outputResponse(int actionType, String param_string) {
		// A null payload is sent as "" so the queued task never carries null.
		if(param_string!=null){
			apiResponse(actionType, param_string);  //json
		}else{
			apiResponse(actionType, "");
		}
	}
	
	public static void outputResponse(int actionType, JSONObject param, ActionListener listener) {
		// A listener takes priority; apiResponse is used only when there is no listener.
		if(listener!=null)
		  listener.callback(actionType, param);
		else
		{
			if(param!=null){
				apiResponse(actionType, param.toString());  //json
			}else{
				apiResponse(actionType, "");
			}
		}
	}
	
	/**
	 * Example: formatCppData(0, "") gives {"code":0}, and formatCppData(1, "x") gives
	 * {"code":1,"data":"x"}. A null data also leaves only the code.
	 */
	public static JSONObject formatCppData(int code, Object data) {
		JSONObject jObject = new JSONObject();
		try {
			jObject.putOpt("code", code);
			if (data != null) {
				if ((data instanceof String) == true && data.equals("")) {
					return jObject;
				}
				jObject.putOpt("data", data);
			};
		} catch (JSONException e) {
			errorHandler(5, "Format json data error!");
		}
		

		return jObject;
	}
	
	public static String getAnalyticsPluginIdList(){
		// The plugin id lists are rendered with ArrayList.toString, for example "[a, b]".
		RSDKAnalytics rsdkAna = RSDKAnalytics.getInstance();
		ArrayList<String> info=rsdkAna.getPluginId();
		return info.toString();
	}
	
	public static String getLoginPluginIdList(){
		RSDKUser rsdkU = RSDKUser.getInstance();
		ArrayList<String> info=rsdkU.getPluginId();
		return info.toString();
	}
	
	public static String getPaymentPluginIdList(){
		RSDKIAP rsdkPay = RSDKIAP.getInstance();
		ArrayList<String> info=rsdkPay.getPluginId();
		return info.toString();
	}
	
	public static String getSDKName() {
		//if config has sdk_name ,return this
		String sdk_name = getConfigData("sdk_name");
		if (sdk_name != null && sdk_name.equals("") == false) {
			return sdk_name;
		}
		
		return getConfigData("platform");
	}
	
	public static String getPlatformName() {
		String channelID = RSDK.getChannelId();
		// Only when RSDK reports channel id "999999" is the name read from config; any other
		// channel uses RSDK.getSubAppId().
		if(channelID.equals("999999")){
				return getConfigData("platform");
		}else{
			return RSDK.getSubAppId();
		}
		
	}
	
	/**
	 * Requires initConfig to have parsed a document, because config is used without a null check.
	 * Only the first element with that tag is read, and a missing or empty tag gives "". One
	 * leading and one trailing double quote are stripped, so "\"abc\"" becomes abc.
	 */
	public static String getConfigData(String tagName) {
		NodeList list = config.getElementsByTagName(tagName);
		int count = list.getLength();
		if (count > 0) {
			Node node = list.item(0);
			String data = node.getTextContent();
			// Example: text consisting of a single quote character becomes "" after the first
			// strip, and the end check then finds nothing left to remove.
			if (data.indexOf("\"") == 0) {
				data = data.substring(1, data.length());
			}
			if (data.endsWith("\"")) {
				data = data.substring(0, data.length() - 1);
			}
			System.out.println( data );
			return data;
		} else {
			return "";
		}
	}
	
	private static PlatformService getPlatformService(String sdkClassName) {
		if (sdkClassName == null || sdkClassName.isEmpty()) {
			sdkClassName = getSDKName();
		}
		try {
			// Needs a public no-argument constructor and a class that implements PlatformService;
			// any failure, including the cast, is caught, reported as error code 3, and yields
			// null.
			return (PlatformService) Class.forName(sdkClassName).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			errorHandler(3, "platform service " + sdkClassName + " not found!");
		}
		return null;
	}
	
	public static void errorHandler(int errorCode, String errorMsg) {
		// Errors reach the game as action 10 with code and message fields, always through
		// apiResponse because the listener is null.
		JSONObject data = new JSONObject();
		try {
			data.putOpt("code", errorCode);
			data.putOpt("message", errorMsg);
		} catch (JSONException e) {

		}
		outputResponse(10, data, null);
	}
	
	//rsdk获取渠道S中的自定义参数
	public static String get_rsdk_custom_parm(){
		RSDK rsdk = RSDK.getInstance();
		return rsdk.getCustomParam();
	}


		public static void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			// Unlike the lifecycle forwarders below, this one tolerates a null platformAPI.
			if (platformAPI != null) {
				platformAPI.onActivityResult(requestCode, resultCode, data);
			}
			
		}

		public static void onGameDestroy() {
			platformAPI.destroy();
		}

		public static void onGamePause() {
			platformAPI.onGamePause();
		}

		public static void onGameResume() {
			platformAPI.onGameResume();
		}
		
		public static void onGameStart(){
			platformAPI.onGameStart();
		}
		
		public static void onGameNewIntent(Intent intent){
			platformAPI.onGameNewIntent(intent);
		}
		
		public static void onGameRestart(){
			platformAPI.onGameRestart();
		}
		
		public static void onGameStop(){
			platformAPI.onGameStop();
		}
		
		public static void onSaveInstanceState(Bundle bundle){
			platformAPI.onSaveInstanceState(bundle);
		}

		public static void setup(Activity mainActivity, PlatformService platformService, ActionListener listener) {
			// Uses a caller-supplied service instead of reflection, but still needs parent set
			// before initConfig reads assets.
			GameAPI.parent = mainActivity;
		
			//取配置文件
			initConfig();

			GameAPI.platformAPI = platformService;
		    
			if (GameAPI.platformAPI != null) {
				// Here PaymentManager is wired before the platform's setup runs, the reverse of
				// the other overload.
				PaymentManager.instance().platform = GameAPI.platformAPI;
				GameAPI.platformAPI.setup(mainActivity, listener);
			}
		}

    private static String getAndroidID() {
        // This fallback string is returned when the resolver lookup throws.
        String androidid = "Not get AndroidID";
        try{
            ContentResolver cr = parent.getContentResolver();
            androidid = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        }catch(Exception | Error sError){
        }

        return androidid;
    }

    private static String getUserMobileInfo() {
        String info;
        try {
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String release = Build.VERSION.RELEASE;
            // Example: brand "Brand", model "M1" and release "13" give "Brand;!;M1;!;13"; any
            // failure gives "Unknown".
            info = brand + ";!;" + model + ";!;" + release;
        } catch (Exception | Error sError) {
            info = "Unknown";
        }
        return info;
    }

    private static String getTestUserMobileInfo() {
        String info;
        try {
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String release = Build.VERSION.RELEASE;
            // keep only major.minor of the OS version
            String[] parts = release.split("\\.");
            String version;
            if (parts != null && parts.length > 1) {
                version = parts[0] + "." + parts[1];
            } else {
                version = release;
            }
            info = brand + "__" + model + "__" + version;
            info = info.replace(" ", "");
        } catch (Exception | Error sError) {
            info = "Unknown";
        }
        return info;
    }

    public static void onWindowFocusChanged(boolean hasFocus){
		platformAPI.onWindowFocusChanged(hasFocus);
	}

	private static String gameLoginCallback(JSONObject data) {
		return platformAPI.gameLoginCallback(data);
	}

    private static String getLoadPath(JSONObject data) {
        try {
            // A missing or non-integer iftest throws JSONException, which is caught and leads to
            // "". Values other than 0 and 1 also return "".
            int iftest = data.getInt("iftest");
            if(iftest == 0){
                return getConfigData("rayloadpath");
            }else if(iftest == 1){

                return getConfigData("rayloadpathtest");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
	
	private static String isEncryptRequest(){
        // A non-empty config value is returned as-is; a missing or empty rayencrypt tag falls back
        // to "0".
        String isEncrypt = getConfigData("rayencrypt");
		if(isEncrypt!=null && !isEncrypt.equals("")){
			return isEncrypt;
		}
        System.out.println("=============isEncrypt="+isEncrypt+" ==============");
		return "0";
	}

}
