package com.MelveVio.ewan2.tencent;

import android.content.Context;

import com.rsdk.Util.SdkHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static bridge between payment plugins, native code and the order server: the pay-side twin of
 * UserWrapper.
 */
public class IAPWrapper {
	/**
	 * Pay result codes passed to nativeOnPayResult; IAPOnlineKKKWan also reports 3 (order request
	 * error) and 6 (SDK not inited or no network).
	 */
	public static final int PAYRESULT_SUCCESS = 0;
	public static final int PAYRESULT_FAIL = 1;
	public static final int PAYRESULT_CANCEL = 2;

	private static native void nativeOnPayResult(String iapClass, int code, String msg);

	/**
	 * Builds the order request; null arguments leave their keys out.
	 */
	public static Hashtable<String, String> formatPayRequestData(String amount, String roleId,
			String serverId, String userId, String productId, String productName,
			String realAmount, String coinType, String count, String ext) {
		Hashtable<String, String> data = new Hashtable<String, String>();
		String[] pairs = { "amount", amount, "role_id", roleId, "server_id", serverId, "uid",
				userId, "product_id", productId, "product_name", productName, "real_amount",
				realAmount, "coin_type", coinType, "product_count", count, "ext", ext };
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] != null) {
				data.put(pairs[i], pairs[i + 1]);
			}
		}
		return data;
	}

	/**
	 * Parses the order server's reply: status "ok" gives its "rsdk_ret"; anything else goes to
	 * callback.onFailed and gives an info with no order id.
	 */
	public static GetOrderIdCallbackDataInfo handlerGetOrderIdDataFromServer(String retData,
			IPayCallback callback) {
		try {
			JSONObject data = new JSONObject(retData);
			JSONObject rsdkRet = data.optJSONObject("rsdk_ret");
			if (data.optString("status").equals("ok") && rsdkRet != null) {
				return GetOrderIdCallbackDataInfo.formatData(rsdkRet);
			}
			callback.onFailed(PAYRESULT_FAIL, "status fail,retData:" + retData);
		} catch (JSONException e) {
			callback.onFailed(PAYRESULT_FAIL, e.getMessage());
		}
		return new GetOrderIdCallbackDataInfo();
	}

	/**
	 * Passes a pay result to native code on the GL thread.
	 */
	public static void onPayResult(final InterfaceIAP plugin, final int code, final String msg) {
		PluginWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeOnPayResult(plugin.getClass().getName().replace('.', '/'), code, msg);
			}
		});
	}

	/**
	 * Posts the request (its "r_order_url" aside) to the order server at "r_order_url" on a worker
	 * thread; the reply goes to listener.onResponse, a failed request to listener.onError.
	 */
	public static void getPayOrderId(Context context, Hashtable<String, String> requestData,
			final SdkHttpListener listener) {
		final Hashtable<String, String> params = new Hashtable<String, String>(requestData);
		final String url = params.remove("r_order_url");
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response;
				try {
					response = post(url, params);
				} catch (IOException e) {
					listener.onError();
					return;
				}
				listener.onResponse(response);
			}
		}).start();
	}

	static String post(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = conn.getInputStream()) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
		}
		return body.toString("UTF-8");
	}
}
