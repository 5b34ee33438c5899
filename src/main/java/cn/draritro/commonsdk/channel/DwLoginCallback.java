/*
 * Handles the DW SDK login result. Code 5 parses the account id from the JSON result into the
 * shared LoginManager identity and reports success to the game with channel "dw". Any other code
 * reports failure with -1.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.duwan.sdk.callback.DWCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DwLoginCallback implements DWCallback {

    final LoginManager manager;

    DwLoginCallback(LoginManager manager) {
        super();
        this.manager = manager;
    }

    public void onResult(int resultCode, String result) {
        Log.e("123", "登陆onResult--"+resultCode);
        // 5 为登录成功
        if (resultCode== 5) {
            try {
                // The result string is read as a JSON object holding account_id, and userName is
                // then set to that same id.
                JSONObject jsonObject=new JSONObject(result);
                // openId is static on LoginManager, so every instance shares it, and
                // DwExtendDataTask reads it.
                LoginManager.openId = jsonObject.getString("account_id");
                manager.userName=manager.openId;
                CallbackUtil.loginSuccess(manager.activity, manager.openId, manager.userName, "dw", manager.callBack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            CallbackUtil.loginFail(manager.activity, manager.callBack, -1);
        }
    }

}
