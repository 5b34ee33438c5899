/*
 * Turns the CCPay login result into the shared CommonBackLoginInfo singleton and reports it to the
 * adapter's callback, also telling DCAccount about a successful login. A null or unsuccessful
 * result is reported with status -1.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;

import com.dataeye.DCAccount;
import com.lion.ccpay.login.LoginListener;
import com.lion.ccpay.user.vo.LoginResult;

class CCPayLoginListener implements LoginListener {
    final CCPaySdkAdapter owner;
    final Activity activity;

    CCPayLoginListener(CCPaySdkAdapter owner,
                       Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public void handleLoginResult(LoginResult result) {
        CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
        if ((result != null) && (result.isSuccess)) {
            // The user id goes both to the adapter's static userId, which requestPayOrder prefers,
            // and to the singleton, which the report task reads.
            CCPaySdkAdapter.userId = String.valueOf(result.userId);
            loginInfo.userId = String.valueOf(result.userId);
            loginInfo.statusCode = 0;
            loginInfo.timestamp = (System.currentTimeMillis() + "");
            loginInfo.userName = result.displayName;
            DCAccount.login(CCPaySdkAdapter.userId);
            CallbackUtil.notifyLoginResult(this.activity, loginInfo, "ccpay",
                    this.owner.callback);
        } else {
            // On failure userId and userName keep whatever the singleton last held.
            loginInfo.statusCode = -1;
            loginInfo.timestamp = (System.currentTimeMillis() + "");
            CallbackUtil.notifyLoginResult(this.activity, loginInfo, "ccpay",
                    this.owner.callback);
        }
    }

    @Override
    public void onComplete(Object t) {
        handleLoginResult((LoginResult) t);
    }
}
