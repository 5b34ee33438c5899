/*
 * A demo channel login screen that stands in for a third-party SDK's login page. onCreate inflates
 * the layout through ResourceIds, reads the login type from the launching intent, then findViews
 * fills and relabels the views and bindClickListeners routes all four buttons to onClick. In login
 * mode the confirm button builds a SuperLogin from the chosen demo account, stores it with
 * SuperSdkUtil.setLogin and runs SuperSdkUtil.unionLogin, whose callback finishes the activity and
 * forwards the result to the SDK's login listener. Switch mode builds its login from the app id
 * instead. Cancel, fail and Back close the screen, reporting to the listener only in login mode.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mibetia.supersdk.channel.title.Md5Hasher;
import cn.mibetia.supersdk.channel.title.ResourceIds;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.openinternal.SuperSdkUtil;
import cn.mibetia.supersdk.openinternal.SuperUnionLoginListener;

public class LoginActivity extends Activity implements View.OnClickListener {
	protected static final String TAG = LoginActivity.class.getSimpleName();

	private Button loginButton, cancelButton, failButton, switchAccountButton;
	private TextView appIdText, accountText, versionText;
	private ImageView logoImage;
	private RelativeLayout rootLayout;
	// 0 为登录，否则是切换账号
	private int loginType = 0;
	public static final String LOGIN_TYPE_TAG = "LOGIN_TYPE_TAG";
	public static final String INTENT_ACTIVE = "intent_active";

	/**
	 * Choices for the account picker; the first fourteen are exactly nine characters like
	 * "Demo10000", while the "(32位)" entries are longer and take the trimming branch in onClick.
	 */
	CharSequence[] accountNames;
	/**
	 * Per-instance picker selection, seeded from lastSelectedIndex in the constructor and changed
	 * by the dialog.
	 */
	int selectedIndex;
	/**
	 * Static, so it outlives the activity; only a successful login in login mode writes it, which
	 * makes the next instance preselect and show that account.
	 */
	private static int lastSelectedIndex = 0;

	public LoginActivity() {

		accountNames = new String[] { "Demo10000", "Demo10001", "Demo10002", "Demo10003", "Demo10004", "Demo10005",
				"Demo10006", "Demo10007", "Demo10008", "Demo10009", "Demo10010", "Demo10011", "Demo10012",
				"Demo10013", "Demo10014(32位)", "Demo10015(32位)", "Demo10016(32位)", "Demo10017(32位)",
				"Demo10018(32位)", "Demo10019(32位)" };

		selectedIndex = lastSelectedIndex;
	}

	private void bindClickListeners() {
		loginButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		failButton.setOnClickListener(this);
		switchAccountButton.setOnClickListener(this);
	}

	/**
	 * Needs rootLayout inflated and loginType already read, since it relabels the buttons for
	 * switch mode; accountText sits in the username input and appIdText in the password input.
	 */
	protected void findViews() {
		accountText = (TextView) rootLayout.findViewById(ResourceIds.Id.usernameInput);
		appIdText = (TextView) rootLayout.findViewById(ResourceIds.Id.passwordInput);
		versionText = (TextView) rootLayout.findViewById(ResourceIds.Id.sdkVersionText);
		loginButton = (Button) rootLayout.findViewById(ResourceIds.Id.leftButton);
		cancelButton = (Button) rootLayout.findViewById(ResourceIds.Id.centerButton);
		failButton = (Button) rootLayout.findViewById(ResourceIds.Id.rightButton);
		switchAccountButton = (Button) rootLayout.findViewById(ResourceIds.Id.switchAccountButton);
		logoImage = (ImageView) rootLayout.findViewById(ResourceIds.Id.bottomLogo);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏不显示logo
			logoImage.setVisibility(View.GONE);
		}

		accountText.setText("Demo" + SuperThirdSdk.getInstance().getInitInfo().getAppId());
		appIdText.setText("ew" + SuperThirdSdk.getInstance().getInitInfo().getAppId());
		// The shown account comes from the remembered index, replacing the app-id text set just
		// before it.
		accountText.setText(accountNames[lastSelectedIndex]);
		versionText.setText("版本ID：" + SuperSdkUtil.getSuperSdkVersionCode());

		if (loginType != 0) {
			loginButton.setText("切换成功");
			cancelButton.setText("取消切换");
			failButton.setText("切换失败");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(loginButton)) {
			if (loginType == 0) {
				String accountStr = accountText.getText().toString();
				// Trims the longer names back to nine characters; for "Demo10014(32位)" accountStr
				// becomes "Demo10014" and superUserName is the partner id plus the MD5 of
				// partnerId+appId+"Demo10014" with its first four characters dropped.
				if (accountStr.length() > "Demo10000".length()) {
					accountStr = accountStr.substring(0, "Demo10000".length());
					String accountTemp = SuperThirdSdk.getInstance().getThirdPartnerId()
							+ SuperThirdSdk.getInstance().getInitInfo().getAppId() + accountStr;
					// 三方渠道username 和 superUserName 实际上应该是应月的服务器返回的账号信息
					String superUserName = SuperThirdSdk.getInstance().getThirdPartnerId()
							+ Md5Hasher.md5(accountTemp).substring(4);
					// The last argument is the app id written twice, so an app id of 123 gives
					// "123123".
					SuperLogin login = new SuperLogin(superUserName, accountStr, 0L, "", true, null,
							SuperThirdSdk.getInstance().getInitInfo().getAppId()
									+ SuperThirdSdk.getInstance().getInitInfo().getAppId());
					// The login is stored through setLogin before unionLogin is started with the
					// same object.
					SuperSdkUtil.setLogin(LoginActivity.this, login);
					SuperUnionLoginListener loginListener = new SuperUnionLoginListener() {

						@Override
						public void onSuccess(SuperLogin superLogin) {
							// Saving the index here, not when the dialog is confirmed, means a
							// failed or abandoned login leaves the remembered account unchanged.
							lastSelectedIndex = selectedIndex;
							// The activity is finished before the outer listener hears the result,
							// and each callback checks for a null listener.
							finish();
							if (SuperThirdSdk.getInstance().getLoginListener() != null) {
								SuperThirdSdk.getInstance().getLoginListener().onLoginSuccess(superLogin);
							}
						}

						@Override
						public void onFail(String failMsg) {
							finish();
							if (SuperThirdSdk.getInstance().getLoginListener() != null) {
								SuperThirdSdk.getInstance().getLoginListener().onLoginFail(failMsg);
							}
						}
					};
					SuperSdkUtil.unionLogin(this, login, loginListener);
				} else {
					String accountTemp = SuperThirdSdk.getInstance().getThirdPartnerId()
							+ SuperThirdSdk.getInstance().getInitInfo().getAppId() + accountStr;
					// Nine-character names keep the whole seed: superUserName is
					// partnerId+appId+"Demo10003" followed by the full MD5 of that same string.
					String superUserName = accountTemp + Md5Hasher.md5(accountTemp);
					SuperLogin login = new SuperLogin(superUserName, accountStr,
							0L, "", true, null,
							SuperThirdSdk.getInstance().getInitInfo().getAppId()
									+ SuperThirdSdk.getInstance().getInitInfo().getAppId());
					SuperSdkUtil.setLogin(LoginActivity.this, login);
					SuperUnionLoginListener loginListener = new SuperUnionLoginListener() {

						@Override
						public void onSuccess(SuperLogin superLogin) {
							lastSelectedIndex = selectedIndex;
							finish();
							if (SuperThirdSdk.getInstance().getLoginListener() != null) {
								SuperThirdSdk.getInstance().getLoginListener().onLoginSuccess(superLogin);
							}
						}

						@Override
						public void onFail(String failMsg) {
							finish();
							if (SuperThirdSdk.getInstance().getLoginListener() != null) {
								SuperThirdSdk.getInstance().getLoginListener().onLoginFail(failMsg);
							}
						}
					};
					SuperSdkUtil.unionLogin(this, login, loginListener);
				}
			} else { // 切换账号
				// Switch mode ignores the picker: the super user name is the app id twice and the
				// account is "Demo" plus the app id.
				SuperLogin login = new SuperLogin(
						SuperThirdSdk.getInstance().getInitInfo().getAppId()
								+ SuperThirdSdk.getInstance().getInitInfo().getAppId(),
						"Demo" + SuperThirdSdk.getInstance().getInitInfo().getAppId(), 0L, "", true, null,
						SuperThirdSdk.getInstance().getInitInfo().getAppId()
								+ SuperThirdSdk.getInstance().getInitInfo().getAppId());
				SuperSdkUtil.setLogin(LoginActivity.this, login);
				SuperUnionLoginListener loginListener = new SuperUnionLoginListener() {

					@Override
					public void onSuccess(SuperLogin superLogin) {
						finish();
						if (SuperThirdSdk.getInstance().getLoginListener() != null) {
							SuperThirdSdk.getInstance().getLoginListener().onSwitchAccountSuccess(superLogin);
						}
					}

					@Override
					public void onFail(String failMsg) {
						// A failed switch closes the screen without telling the outer listener,
						// and a successful one leaves lastSelectedIndex untouched.
						finish();
					}
				};
				SuperSdkUtil.unionLogin(LoginActivity.this, login, loginListener);
			}
		} else if (v.equals(cancelButton)) {
			// In switch mode cancelling closes the screen without any callback.
			if (loginType == 0) {
				if (SuperThirdSdk.getInstance().getLoginListener() != null) {
					SuperThirdSdk.getInstance().getLoginListener().onLoginCancel();
				}
			}
			finish();
		} else if (v.equals(failButton)) {
			if (loginType == 0 && SuperThirdSdk.getInstance().getLoginListener() != null) {
				SuperThirdSdk.getInstance().getLoginListener().onLoginFail("登入失败");
			}
			finish();
		} else if (v.equals(switchAccountButton)) {
			// Single-choice taps write selectedIndex immediately, so the negative button, Back and a
			// tap outside restore this copy to undo them.
			final int savedIndex = selectedIndex;

			new AlertDialog.Builder(this).setTitle("请选择用户帐号")
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							selectedIndex = savedIndex;
						}
					})
					.setSingleChoiceItems(accountNames, selectedIndex, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							selectedIndex = which;
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							selectedIndex = savedIndex;
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Compares the selected name with the shown text and rewrites the
							// field only when they differ; the choice is not remembered until a
							// login succeeds.
							final String current = accountText.getText().toString();
							final String temp = accountNames[selectedIndex].toString();
							if (!current.equals(temp)) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										accountText.setText(accountNames[selectedIndex]);
									}
								});
							}

						}
					}).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this precedes inflation.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Runs before the layout and view ids from ResourceIds are used below.
		ResourceIds.loadIds(this);
		rootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(ResourceIds.Layout.loginLayout, null);
		setContentView(rootLayout);

		// A missing extra defaults to 0, so a plain launch opens in login mode.
		loginType = getIntent().getIntExtra(LOGIN_TYPE_TAG, 0);

		findViews();
		bindClickListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			final int repeatCount = event.getRepeatCount();
			// Acting only on the first press means a held Back key cancels once; repeat events
			// fall through to the default handling.
			if (repeatCount == 0) {
				// 返回键视为取消登录; like the cancel button, it reports only in login mode.
				if (loginType == 0 && SuperThirdSdk.getInstance().getLoginListener() != null) {
					SuperThirdSdk.getInstance().getLoginListener().onLoginCancel();
				}
				finish();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

}
