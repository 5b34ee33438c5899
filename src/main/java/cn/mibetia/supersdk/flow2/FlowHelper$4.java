/*
 * Handles the result of a login request. On success it copies the response fields into the
 * session's login object and tells the listener. On failure it either shows a dialog on the UI
 * thread before telling the listener, or tells it at once with the numeric status. The loading
 * indicator is hidden first on both paths.
 */
package cn.mibetia.supersdk.flow2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.mibetia.supersdk.flow.SdkSession;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.LogUtil;
import cn.mibetia.supersdk.openinternal.Response;
import cn.mibetia.supersdk.openinternal.SuperUnionLoginListener;
import cn.mibetia.supersdk.util.ErrorCodes;

// 登陆返回结果处理
class FlowHelper$4 implements
		Callback {
	final FlowHelper flow;
	private final Context context;
	private final SuperUnionLoginListener listener;

	FlowHelper$4(
			FlowHelper helper,
			Context context,
			SuperUnionLoginListener superUnionLoginListener) {
		flow = helper;
		this.context = context;
		listener = superUnionLoginListener;
	}

	@Override
	public void onSuccess(
			Response response) {
		flow.hideLoading();

		// A response of any other type is dropped after the loading indicator is hidden, and the
		// listener is not called.
		if (response instanceof LoginResponse) {
			LoginResponse loginResponse = (LoginResponse) response;
			SdkSession config = SdkSession
					.getInstance();
			final SuperLogin login = config
					.getLogin(context);
			login.setOpenid(loginResponse
					.getOpenid());
			login
					.setTimestamp(loginResponse
							.getTimestamp());
			// The sign is cleared here instead of being copied from the response.
			login.setSign("");
			login.setToken(loginResponse
					.getToken());
			login
					.setExtendparam(loginResponse
							.getExtendparam());
			// 设置全局变量
			SdkSession
					.getInstance()
					.setLogin(
							context,
							login);
			if (listener != null) {
				// 通知登陆成功
				listener
						.onSuccess(login);
			}
		}
	}

	@Override
	public void onFail(
			final int status,
			final String msg) {
		flow.hideLoading();
		LogUtil.i("superSdk",
				"errorCode" + status);
		// Only this status gets a dialog. Here the context must be an Activity, or the cast throws
		// ClassCastException.
		if (status == ErrorCodes.UNION_LOGIN_ERROR) {
			((Activity) context)
					.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									(Activity) context);
							builder.setTitle(
									"提示")
									.setMessage(
											msg)
									.setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface arg0,
														int arg1) {
													// The listener learns of the failure only after the
													// user taps the button, and it gets a fixed message
													// instead of the status.
													if (listener != null) {
														// 通知登陆失败
														listener
																.onFail(
																		"联运登入失败！");
													}
												}

											})
									.show();
						}
					});
		} else {
			// The status is passed as its decimal string, so 1002 becomes "1002".
			if (listener != null) {
				// 通知登陆失败
				listener
					.onFail(status
					+ "");
			}
		}
	}
}
