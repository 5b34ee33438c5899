/*
 * Reads the open id from the intent extra OPENID_TAG, so whoever starts this screen must put it
 * there. The form's middle button runs convert. Convert checks the agreement box, a non-empty
 * trimmed account and a password of at least 6 characters. It then sends a "register" request with
 * the openid, account and password. On success it shows a toast and finishes. On failure it shows
 * the server's message in the form's error line.
 */
package cn.mibetia.supersdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.Response;
import cn.mibetia.supersdk.openinternal.SuperSdkRequest;
import cn.mibetia.supersdk.ui.RegisterLayout;
import cn.mibetia.supersdk.ui.RegisterPanel;

/**
 * Account conversion: turns the channel account of the open id it is given into an SDK account
 * with the name and password entered in the form.
 */
public class RegisterActivity extends Activity {
    public static final String OPENID_TAG = "OPENID_TAG";

    private RegisterLayout form;
    private String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        openId = getIntent().getStringExtra(OPENID_TAG);
        RegisterPanel panel = new RegisterPanel(this);
        form = panel.getRegisterLayout();
        form.getMiddleBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert();
            }
        });
        setContentView(panel);
    }

    private void convert() {
        String account = form.getAccountEt().getText().toString().trim();
        // The password is not trimmed, so spaces count toward the minimum: two spaces followed by
        // "abcd" is 6 characters and passes.
        String password = form.getPwdEt().getText().toString();
        // The checks run in order and only the first failure is shown. For example, an unticked
        // box with an empty name shows only the agreement message.
        if (!form.getAccountCb().isChecked()) {
            showError("请先阅读并同意用户协议");
        } else if (account.length() == 0) {
            showError("请输入用户名");
        } else if (password.length() < 6) {
            showError("密码至少6个字符");
        } else {
            SuperSdkRequest.send(this, "register", SuperSdkRequest.params("openid", openId,
                    "account", account, "password", password), new Response(), new Callback() {
                @Override
                public void onSuccess(Response response) {
                    // The success and failure paths run through runOnUiThread, so the toast,
                    // finish and error text touch views on the UI thread whichever thread the
                    // callback arrives on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, "帐号转换成功，请重新登入", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

                @Override
                public void onFail(int code, final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showError(msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * The error line becomes visible on the first error and stays visible; each later error only
     * replaces its text.
     */
    private void showError(String msg) {
        form.getErrorInfoTv().setText(msg);
        form.getErrorInfoTv().setVisibility(View.VISIBLE);
    }
}
