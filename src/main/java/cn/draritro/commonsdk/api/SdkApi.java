package cn.draritro.commonsdk.api;

import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.LogUtil2;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common SDK server's client: orders, role data reports and user info, each a blocking form
 * POST to the server whose base URL is the setting COMMON_SDK_SERVER. Each call returns the raw
 * reply, or null when the request fails; callers run it off the UI thread.
 */
public class SdkApi {
	private static SdkApi instance;
	private final String baseUrl;

	private SdkApi(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public static synchronized SdkApi getInstance(Context context) {
		if (instance == null) {
			instance = new SdkApi(PhoneInfoUtil.getMetaData(context, "COMMON_SDK_SERVER"));
		}
		return instance;
	}

	public String requestOrder(CommonSdkChargeInfo info, String channel) {
		return requestOrder(info, channel, null);
	}

	/**
	 * The order id for the charge of the signed-in user uid, as SdkChannel.requestPayOrder gives
	 * it: "null" when no user is signed in, a real null when no order_id comes back.
	 */
	public String requestOrderId(CommonSdkChargeInfo info, String uid, String channel) {
		if (uid == null || uid.isEmpty()) {
			return "null";
		}
		info.setUid(uid);
		String response = requestOrder(info, channel);
		try {
			return response == null ? null : new JSONObject(response).optString("order_id", null);
		} catch (JSONException e) {
			return null;
		}
	}

	/** An order for the charge; the reply is JSON with order_id (and the channel's own values). */
	public String requestOrder(CommonSdkChargeInfo info, String channel, String token) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("channel", channel);
		params.put("uid", info.getUid());
		params.put("token", token);
		params.put("product_id", info.getProductId());
		params.put("product_name", info.getProductName());
		params.put("amount", info.getAmount());
		params.put("charge_mount", info.getChargeMount());
		params.put("rate", info.getRate());
		params.put("role_id", info.getRoleId());
		params.put("role_name", info.getRoleName());
		params.put("role_level", info.getRoleLevel());
		params.put("server_id", info.getServerId());
		params.put("server_name", info.getServerName());
		params.put("callback_info", info.getCallBackInfo());
		params.put("callback_url", info.getCallbackURL());
		params.put("des", info.getDes());
		return post("commonsdk/order", params);
	}

	/** Reports the role data of the user, with the seconds online since login. */
	public String submitExtendData(String userId, CommonSdkExtendData data, String onlineSeconds,
			String channel) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("channel", channel);
		params.put("uid", userId);
		params.put("online_seconds", onlineSeconds);
		params.put("role_id", data.getRoleId());
		params.put("role_name", data.getRoleName());
		params.put("role_level", data.getRoleLevel());
		params.put("server_id", data.getServceId());
		params.put("server_name", data.getServceName());
		params.put("user_money", data.getUserMoney());
		params.put("vip_level", data.getVipLevel());
		return post("commonsdk/role", params);
	}

	/** The user of an access token, as JSON with id and name. */
	public String getUserInfo(String accessToken) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("access_token", accessToken);
		return post("commonsdk/userinfo", params);
	}

	/** The game user that a channel's user id is bound to, as JSON with its wallet. */
	public String getGameUser(String userId, String token, String channel) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("channel", channel);
		params.put("uid", userId);
		params.put("token", token);
		return post("commonsdk/gameuser", params);
	}

	private String post(String path, Map<String, Object> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() != null) {
					form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			LogUtil2.log("common SDK server " + path + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
