/*
 * Runs one login or one charge through the activities of the com.ajb library and reports the
 * outcome to the shared static callback. The int extra "requestId" picks the flow: 0 starts
 * authorization, and 1 reads a serialized CommonSdkChargeInfo from the "info" extra and opens the
 * payment screen. onActivityResult checks both the request code and the stored requestId, reports
 * through callback, and then finishes. callback must be assigned before launch, because every
 * notify method calls it directly.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.channel.GameUserHelper;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;
import cn.draritro.commonsdk.util.MathUtil;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.constant.SdkConfig;
import com.ajb.game.sdk.AuthorizationActivity;
import com.ajb.game.sdk.pay.PayMentActivity;

/**
 * 安居堡支付
 * 
 */
public class AnJuBaoActivity extends Activity {

	/**
	 * Set once in onCreate and checked again in onActivityResult, so a result is handled only for
	 * the flow this instance started; any value other than 0 or 1 starts no flow.
	 */
	private int requestId;
	// 保存充值数据
	private CommonSdkChargeInfo chargeInfo;

	/**
	 * Static, so one callback is shared by every instance and receives both login and charge
	 * outcomes.
	 */
	public static CommonSdkCallBack callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to 0 and so starts authorization.
		this.requestId = getIntent().getIntExtra("requestId", 0);
		if (this.requestId == 0) {
			startAuthorization();
		} else if (this.requestId == 1) {
			chargeInfo = (CommonSdkChargeInfo) getIntent().getSerializableExtra(
					"info");
			startPay(chargeInfo);
		}
	}

	private void startAuthorization() {
		// 启动游戏授权
		Intent intent = new Intent(this, AuthorizationActivity.class);
		// The same request code is matched in onActivityResult to recognise the authorization
		// result.
		startActivityForResult(intent, SdkConfig.GAME_AUTHORIZATION_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 获取到了授权结果
		if (requestCode == SdkConfig.GAME_AUTHORIZATION_REQUEST
				&& this.requestId == 0) {
			// Only the three result codes below are handled; any other code reports nothing to
			// callback, but the activity still finishes.
			if (resultCode == SdkConfig.GAME_AUTHORIZATION_RESULT_SUCCESS) {
				int iuserid = GameInterface.getDyId(this);
				// A dy id of 0 counts as no user: a failed login.
				if (iuserid != 0) {
					// The numeric id becomes its decimal string, e.g. 12345 gives "12345", and is
					// reported with an empty token and channel "ajb".
					String accountId = iuserid + "";
					String token = "";
					String channel = "ajb";
					CallbackUtil.loginSuccess(this, accountId, token, channel, callback);
				} else {
					notifyLoginFinish(-1);
				}
			} else if (resultCode == SdkConfig.GAME_SECONDARY_AUTHORIZATION_RESULT_SUCCESS) {
				int iuserid = GameInterface.getDyId(this);
				//定义两个String参数,请传""
				System.out.println("dyid==" + iuserid);
				if (iuserid != 0) {
					String accountId = iuserid + "";
					String token = "";
					// A secondary authorization binds the id to its game user through
					// GameUserHelper, which then reports the login.
					GameUserHelper.bindDyId(accountId, token, callback);
				} else {
					notifyLoginFinish(-1);
				}
			} else if (resultCode == SdkConfig.GAME_AUTHORIZATION_RESULT_FAIL) {
				notifyLoginFinish(-1);
			}
		}

		// 获取到了支付结果
		if (requestCode == 0 && this.requestId == 1) {
			if (resultCode == 0 && data != null) {
				notifyChargeSuccess();
			} else {
				notifyChargeFailed();
			}
		}
		// Runs for every result, including ones that match neither branch.
		finish();
	}

	/**
	 * Status -2 marks an unfinished charge and 0 a finished one; each report builds a new
	 * CommonBackChargeInfo.
	 */
	protected void notifyChargeFailed() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = -2;
		chargeInfo.desc = "充值流程未完成";
		callback.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
	}

	protected void notifyChargeSuccess() {
		CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
		chargeInfo.statusCode = 0;
		chargeInfo.desc = "充值流程完成";
		callback.chargeOnFinish(chargeInfo.toString(), chargeInfo.statusCode);
	}

	private void startPay(CommonSdkChargeInfo csci) {
		double money = csci.getAmount();
		// The amount is passed through MathUtil.divide with 100.0 and narrowed to float for the
		// "productPrice" extra.
		float productPrice = (float) (MathUtil.divide(money, 100.0));

		Intent intent = new Intent(this, PayMentActivity.class);
		intent.putExtra("productName", csci.getProductName() + "");
		intent.putExtra("productPrice", productPrice);
		LogUtil2.log("gameCurrency==" + GameUserHelper.gameUserData.getWallet().getPresent_total());
		// Requires GameUserHelper.gameUserData and its wallet to be filled before a charge starts.
		intent.putExtra("gameCurrency", GameUserHelper.gameUserData.getWallet().getPresent_total());
		// The product id must be an integer string, otherwise Integer.parseInt throws
		// NumberFormatException before the screen opens.
		intent.putExtra("pid", Integer.parseInt(csci.getProductId()));
		// The order id goes out as "userDefined" so it travels with the payment.
		intent.putExtra("userDefined", csci.getOrderId());
		intent.putExtra("activity_class", AnJuBaoActivity.class);
		startActivityForResult(intent, 0);
	}
	
	void notifyLoginFinish(int statusCode) {
		// Fills the shared CommonBackLoginInfo instance, stamped with the current time in
		// milliseconds as a string.
		CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
		loginInfo.timestamp = System.currentTimeMillis() + "";
		loginInfo.statusCode = statusCode;
		AnJuBaoActivity.callback.loginOnFinish(loginInfo.toString(),
				loginInfo.statusCode);
	}
}
