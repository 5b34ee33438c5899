package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.channel.AnJuBaoChannel;
import cn.draritro.commonsdk.channel.BaiNaSdkAdapter;
import cn.draritro.commonsdk.channel.CCPaySdkAdapter;
import cn.draritro.commonsdk.channel.DuokuSdkAdapter;
import cn.draritro.commonsdk.channel.EwanPlatform;
import cn.draritro.commonsdk.channel.LoginManager;
import cn.draritro.commonsdk.channel.MoMoChannel;
import cn.draritro.commonsdk.channel.MogooSdk;
import cn.draritro.commonsdk.channel.MogooSdk2;
import cn.draritro.commonsdk.channel.OppoSdk;
import cn.draritro.commonsdk.channel.QihooPlatform;
import cn.draritro.commonsdk.channel.VivoChannel;
import cn.draritro.commonsdk.channel.WandouChannel;
import cn.draritro.commonsdk.channel.XiaomiSdk;
import cn.draritro.commonsdk.channel.XmwChannel;
import cn.draritro.commonsdk.channel.YouZiChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * The common SDK's facade for the game side: init picks the SdkChannel adapter of the channel
 * that the app's settings name (COMMON_SDK_CHANNEL) and keeps the game's CommonSdkCallBack; every
 * other call goes to that adapter.
 */
public class CommonSdkManger {
	private static CommonSdkManger instance;

	SdkChannel channel;
	CommonSdkCallBack callBack;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public static synchronized CommonSdkManger getInstance() {
		if (instance == null) {
			instance = new CommonSdkManger();
		}
		return instance;
	}

	/** The adapter of a channel name, one line per channel; null for a name that has none. */
	static SdkChannel createChannel(String channelName) {
		switch (String.valueOf(channelName)) {
		case "ewan": return new EwanPlatform();
		case "mi": return new XiaomiSdk();
		case "mogoo360": return new MogooSdk();
		case "mogoo": return new MogooSdk2();
		case "bn": return new BaiNaSdkAdapter();
		case "ccpay": return new CCPaySdkAdapter();
		case "ajb": return new AnJuBaoChannel();
		case "momo": return new MoMoChannel();
		case "youzi": return new YouZiChannel();
		case "vivo": return new VivoChannel();
		case "xmwan": return new XmwChannel();
		case "wandou": return new WandouChannel();
		case "oppo": return new OppoSdk();
		case "360": return new QihooPlatform();
		case "duoku": return new DuokuSdkAdapter();
		case "dw": return new LoginManager();
		default: return null;
		}
	}

	/** Picks the configured channel's adapter and inits it; no adapter gives -1. */
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
		channel = createChannel(PhoneInfoUtil.getAppChannelName(activity));
		if (channel == null) {
			callBack.initOnFinish("初始化失败,渠道未配置", -1);
			return;
		}
		channel.init(activity, initInfo, callBack);
	}

	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		channel.login(activity, loginInfo);
	}

	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		channel.switchAccount(activity, loginInfo);
	}

	/** False when the channel has no logout of its own. */
	public boolean logout(Activity activity) {
		return channel.logout(activity);
	}

	/** False when the channel has no exit of its own; the game then exits by itself. */
	public boolean exit(Activity activity) {
		return channel.exit(activity);
	}

	public boolean hasExitView(Context context) {
		return channel != null && channel.isExitSupported((Activity) context);
	}

	/** Opens the channel's user centre; false when it has none. */
	public boolean openEntrance(Activity activity) {
		return channel.openEntrance(activity);
	}

	/**
	 * Asks the server for the order off the UI thread, then pays it on the UI thread with the
	 * same charge info, the order id set. No user ("null") or no order (null) is a failed charge.
	 */
	public void showChargeView(final Activity activity, final CommonSdkChargeInfo chargeInfo) {
		final SdkChannel sdk = channel;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String orderId = sdk.requestPayOrder(chargeInfo, activity);
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (orderId == null || orderId.equals("null")) {
							CallbackUtil.payFinish(callBack, -1);
						} else {
							chargeInfo.setOrderId(orderId);
							sdk.pay(activity, chargeInfo);
						}
					}
				});
			}
		}).start();
	}

	/** Role data at role login or switch. */
	public void sendExtendData(Activity activity, CommonSdkExtendData extendData) {
		channel.submitExtendData(activity, extendData);
	}

	/** Role data when a role is created. */
	public void sendExtendDataRoleCreate(Activity activity, CommonSdkExtendData extendData) {
		channel.submitExtendData(activity, extendData);
		if (channel instanceof EwanPlatform) {
			EwanPlatform.collectRoleData(activity, extendData);
		} else if (channel instanceof VivoChannel) {
			VivoChannel.reportRoleInfo(activity, extendData);
		}
	}

	/** Role data when a role levels up. */
	public void sendExtendDataRoleLevelUpdate(Activity activity, CommonSdkExtendData extendData) {
		channel.submitExtendData(activity, extendData);
		if (channel instanceof VivoChannel) {
			VivoChannel.updateRoleInfo(activity, extendData);
		}
	}

	// The host Activity's lifecycle; the ewan channel's super SDK also gets each step.

	public void onResume(Activity activity) {
		channel.onResumeOrPause(activity, true);
		if (channel instanceof EwanPlatform) {
			EwanPlatform.resume(activity);
		}
	}

	public void onPause(Activity activity) {
		channel.onResumeOrPause(activity, false);
		if (channel instanceof EwanPlatform) {
			EwanPlatform.pause(activity);
		}
	}

	public void onStart(Activity activity) {
		if (channel instanceof EwanPlatform) {
			EwanPlatform.start(activity);
		}
	}

	public void onRestart(Activity activity) {
		if (channel instanceof EwanPlatform) {
			EwanPlatform.restart(activity);
		}
	}

	public void onStop(Activity activity) {
		if (channel instanceof EwanPlatform) {
			EwanPlatform.stop(activity);
		}
	}

	public void onNewIntent(Intent intent) {
		if (channel instanceof EwanPlatform) {
			EwanPlatform.newIntent(intent);
		}
	}

	public void onDestroy(Activity activity) {
		channel.onDestroy(activity);
	}

	/** The platform's number (the setting COMMON_SDK_PLATFORM_ID), 0 when it is not set. */
	public int getPlatformChanleId(Context context) {
		try {
			return Integer.parseInt(PhoneInfoUtil.getMetaData(context, "COMMON_SDK_PLATFORM_ID"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
