/*
 * Runs an in-app purchase in three stages. payForProduct checks SDK init, network and pay
 * permission on the main thread, then registers a pay callback that forwards every outcome to
 * IAPWrapper.onPayResult. createOrderId then asks the game server for an order id. When the server
 * responds, pay builds a CommonSdkChargeInfo on the main thread and opens the SDK charge view. The
 * order id and context are static fields, so they are shared by all instances, and the last
 * response or constructor call wins.
 */
package com.MelveVio.ewan2.tencent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

import com.rsdk.framework.java.RSDKIAP;
import com.rsdk.Util.SdkHttpListener;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import android.widget.Toast;


public class IAPOnlineKKKWan implements InterfaceIAP  {

	private static final String TAG = IAPOnlineKKKWan.class.getSimpleName();

	/**
	 * Holds the order id from the latest server response, or null before the first one. pay sends
	 * it as callback info, and getOrderId returns it.
	 */
	private static String mOrderId;
	private static boolean mDebug = false;
	/**
	 * Each constructor call overwrites this. pay casts it to Activity, so it must be an Activity
	 * when a charge is shown.
	 */
	static Context mContext = null;
	public IAPOnlineKKKWan(Context context) {
		mContext = context;
		UserKKKWan.LogUtils.d(TAG, "new");
	}
	
	final void createOrderId(final Hashtable<String, String> params)
	  {
	    final String productId = params.get("Product_Id");
	    String productName = params.get("Product_Name");
	    String productPrice = params.get("Product_Price");
	    String productCount = params.get("Product_Count");
	    String roleId = params.get("Role_Id");
	    String roleName = params.get("Role_Name");
	    String roleGrade = params.get("Role_Grade");
	    String roleBalance = params.get("Role_Balance");
	    String serverId = params.get("Server_Id");
	    String ext = params.get("EXT");
	    if (ext == null)
	      ext = "";
	    // A missing or non-numeric price or count throws here, before any request is sent.
	    float price = Float.parseFloat(productPrice);
	    int count = Integer.parseInt(productCount);
	    // A count of zero or below becomes 1, and a total under 1.0 becomes 1.0.
	    if (count < 1)
	      count = 1;
	    float total = price * count;
	    if (total < 1.0D)
	      total = 1.0F;
	    // The cast truncates to whole units: price 2.7 with count 2 gives 5.4, which becomes 5;
	    // price 0.5 gives 1.
	    int amount = (int)total;
	    String amountStr = Integer.toString(amount);

	    String userId = KKKWanWrapper.getUserID();
	    String coinType = "gold";

	    Hashtable<String, String> requestData = IAPWrapper.formatPayRequestData(amountStr, roleId, serverId, userId, productId, productName, amountStr, coinType, String.valueOf(count), ext);
	    String orderUrl = Wrapper.getSDKParm_r_order_url(KKKWanWrapper.getSDKServerName());
	    // The order URL travels inside the request data under the key "r_order_url".
	    requestData.put("r_order_url", orderUrl);
	    SdkHttpListener listener = new SdkHttpListener() {
			
			@Override
			public void onResponse(String response) {
			      UserKKKWan.LogUtils.d(IAPOnlineKKKWan.TAG, "listener::onResponse::paramString->" + response);
			      IPayCallback payCallback = new IPayCallback () {
							@Override
							public void onSuccessed(int code, String message){
										
							}
							@Override
							public void onFailed(int code, String message){
							}
						};
			      // The pay callback here is empty: a failed parse gives no order id, and the charge
			      // below reports the result.
			      GetOrderIdCallbackDataInfo orderIdInfo = IAPWrapper.handlerGetOrderIdDataFromServer(response, payCallback);
			      // CP服务线下单后的orderId
			      mOrderId =orderIdInfo.orderId;
			      // This must come after the assignment above, because pay reads mOrderId into the
			      // charge info.
			      pay(params);			    
			}
			
			@Override
			public void onError() {
			      UserKKKWan.LogUtils.e(TAG,  "listener::onError");
			      // On a request error it reports code 3 with an empty message, and no charge view
			      // opens.
			      IAPWrapper.onPayResult(IAPOnlineKKKWan.this, 3, "");
				
			}
		};
	    IAPWrapper.getPayOrderId(mContext, requestData, listener);
	  }
	
	/**
	 * Reads the same params as createOrderId again, but keeps the fractional amount, converted to
	 * cents.
	 */
	private void pay(final Hashtable<String, String> params)
	  {
    PluginWrapper.runOnMainThread(new Runnable(){

		@Override
		public void run() {
			    String strProductId = params.get("Product_Id");
			    String strProductName = params.get("Product_Name");
			    String strProductPrice = params.get("Product_Price");
			    String strProductCount = params.get("Product_Count");
			    String strRoleId = params.get("Role_Id");
			    String strRoleName = params.get("Role_Name");
			    String strRoleGrade = params.get("Role_Grade");
			    String strRoleBalance = params.get("Role_Balance");
			    String strServerId = params.get("Server_Id");
			    String strCoinNum = params.get("Coin_Num");
			    String strEXT = params.get("EXT");
			    // The channel id decides whether the product id from params is replaced.
			    int platformChannelId = CommonSdkManger.getInstance().getPlatformChanleId(mContext);
			    Log.d(TAG, "Coin_Num----->"+strCoinNum);
			    // channel 15 takes the product id from EXT
				if (platformChannelId==15)
				{
					if(strEXT != null){
						try {
							JSONObject extJson = new JSONObject(strEXT);
				    		// optString returns an empty string when the key is absent. If EXT is
				    		// null or not valid JSON, the original Product_Id is kept.
				    		strProductId = extJson.optString("Platform_Product_Id");
							
				        } catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// channel 38 uses a fixed product id
				if (platformChannelId==38)
				{
					if(strEXT != null){
			    		// Replaced only when EXT is present. Otherwise Product_Id from params
			    		// stays.
			    		strProductId = "1";
					}
				}

				    float price = Float.parseFloat(strProductPrice);
				    int count = Integer.parseInt(strProductCount);
				    if (count < 1)
				      count = 1;
				    float total = price * count;
				    if (total < 1.0D)
				      total = 1.0F;
				    // The amount is sent in cents, rounded to the nearest cent. Example: 7.5 becomes 750,
				    // 2.10 becomes 210, and 0.5 is raised to 1.0, giving 100.
				    float fPrice = total * 100;
				    int iCash = Math.round(fPrice);
				    // A missing grade or balance is sent as "none", not null.
				    if(strRoleGrade == null)
				    	strRoleGrade = "none"; 
				    if(strRoleBalance == null)
				    	strRoleBalance = "none"; 
				    
				    CommonSdkChargeInfo info = new CommonSdkChargeInfo(); 
				    info.setProductId(strProductId);
				    info.setProductName(KKKWanWrapper.getProductName());   //产品名称
				    info.setAmount(iCash);             //商品金额 * 100 转化为分
					// Coin_Num must be a numeric string, or parseInt throws on the main thread.
					info.setChargeMount(Integer.parseInt(strCoinNum));  //游戏币金额
					info.setRoleId(strRoleId);             //角色ID
					info.setRoleName(strRoleName);          //角色姓名
					info.setRoleLevel(strRoleGrade);          //角色等级
					info.setLastMoney(strRoleBalance);            //玩家余额
					info.setServerId(strServerId);              //服务器id
					info.setServerName("none");            //服务器名字
					info.setRate(KKKWanWrapper.getRate());               //游戏币比例(人民币--游戏币的比例)
					info.setSociaty("none");   // 工会名
					info.setVipLevel("none");   //VIP等级
					info.setDes(strProductName);           //发送给SDK的额外信息
					info.setCallBackInfo(mOrderId);   //游戏那边产生的订单号
					info.setCallbackURL(Wrapper.getSDKParm_r_nofify_url(KKKWanWrapper.getSDKServerName()));   //支付后的回调地址
				    // The context must be an Activity, or this cast throws.
				    CommonSdkManger.getInstance().showChargeView((Activity)mContext, info);

		}});
	 
	  }
	
	@Override
	public String getOrderId() {
		
		// Returns the static id from the latest server response, shared across instances. It is
		// null until a response arrives.
		return mOrderId;

		
	}

	@Override
	public String getPluginId() {
		return KKKWanWrapper.getPluginId();
	}

	@Override
	public String getPluginVersion() {
		return KKKWanWrapper.getPluginVersion();
	}

	@Override
	public String getSDKVersion() {
		return KKKWanWrapper.getSDKVersion();
	}

	@Override
	public void payForProduct(final Hashtable<String, String> params) {
        // Runs synchronously, before the checks are posted to the main thread.
        RSDKIAP.getInstance().resetPayState();

		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// The checks run in order. The first two report code 6 with a message and stop.
				if (!KKKWanWrapper.isInited()) {
					IAPWrapper.onPayResult(IAPOnlineKKKWan.this, 6, "SDK init failed");
					return;
				}
				if (!KKKWanWrapper.networkReachable(mContext)) {
					IAPWrapper.onPayResult(IAPOnlineKKKWan.this, 6, "Network not connect");
			        return;
				}
				if (!KKKWanWrapper.getAllowPay()) {
					// When pay is not allowed, only a toast is shown, and no pay result is
					// reported.
					Toast.makeText(mContext, KKKWanWrapper.getAllowPayDes(), Toast.LENGTH_SHORT).show();
					return;
				}
				
					IPayCallback payCallback = new IPayCallback (){

						@Override
						public void onSuccessed(int code, String message) {
							IAPWrapper.onPayResult(IAPOnlineKKKWan.this, code, message);
						}

						@Override
						public void onFailed(int code, String message) {
							IAPWrapper.onPayResult(IAPOnlineKKKWan.this, code, message);
						}
						
					};
				// Registered before the order request starts. Both success and failure pass code
				// and message unchanged to IAPWrapper.onPayResult.
				KKKWanWrapper.setIPayCallback(payCallback);		
				createOrderId(params);

			}
		});
	}

	@Override
	public void setDebugMode(boolean debug) {
		mDebug = debug;
	}
}
