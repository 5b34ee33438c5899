package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.CallbackUtil;

import com.vivo.account.base.activity.PaymentActivity;

/**
 * The vivo pay screen host. Started by VivoChannel with requestId 2 and the charge info; it opens
 * the vivo payment screen with the order and signature, and reports its outcome to callBack.
 */
public class VivoActivty extends Activity {

	/** Set by VivoChannel before this activity starts. */
	public static CommonSdkCallBack callBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonSdkChargeInfo info = (CommonSdkChargeInfo) getIntent().getSerializableExtra("info");
		if (getIntent().getIntExtra("requestId", 0) == 2 && info != null) {
			Intent intent = new Intent(this, PaymentActivity.class);
			intent.putExtra("transNo", info.getOrderId());
			intent.putExtra("signature", info.getVivoSign());
			intent.putExtra("price", info.getAmount());
			intent.putExtra("productName", info.getProductName());
			startActivityForResult(intent, 2);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			// 0 when vivo reports the order paid; -2 for a cancelled or unfinished payment.
			boolean paid = resultCode == RESULT_OK && data != null && data.getBooleanExtra("pay_result", false);
			CallbackUtil.payFinish(callBack, paid ? 0 : -2);
			finish();
		}
	}
}
