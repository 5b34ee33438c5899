/*
 * Keeps a debug trace of which SDK API entry points were called, as a text file on external
 * storage, and reports which ones never appeared. Callers pass one of the numbered label constants
 * to write, which appends it with a timestamp as a "label_time;" entry, but only when
 * SdkConfig.debugMode is 1055. The first write in a process truncates the file through clear
 * unless clearFlag was set false beforehand. read splits the file back into entries, singleElement
 * can drop repeats, and resortLostApi maps entries by their leading number onto the master list to
 * return the missing labels in number order.
 */
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.mibetia.supersdk.util.SdkConfig;
import cn.mibetia.supersdk.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class SuperSdkFileUtil {
	/**
	 * Every label starts with its API number and a dot. resortLostApi reads that number to place
	 * an entry, so the numbers must run from 1 to ApiMax with no gaps and match each label's
	 * position in getAllSuperSdkInterFace.
	 */
	public static final String SUPERSDK_INIT = "1.init    初始化动作";
	public static final String SUPERSDK_LOGIN = "2.login    登录动作";
	public static final String SUPERSDK_PAY = "3.pay    支付动作";
	public static final String SUPERSDK_ENTER_PLATFORM = "4.enterPlatform    进入 平台";
	public static final String SUPERSDK_LOGOUT = "5.logout    登出接口";
	public static final String SUPERSDK_COLLECT_DATE = "6.collectDate    游戏数据采集";
	public static final String SUPERSDK_ON_CREATE = "7.onCreate    生命周期onCreate";
	public static final String SUPERSDK_ON_RESUME = "8.onResume    生命周期onResume";
	public static final String SUPERSDK_ON_PAUSE = "9.onPause    生命周期onPause";
	public static final String SUPERSDK_ON_START = "10.onStart    生命周期onStart";
	public static final String SUPERSDK_ON_RESTART = "11.onRestart    生命周期onRestart";
	public static final String SUPERSDK_ON_STOP = "12.onStop    生命周期onStop";
	public static final String SUPERSDK_ON_DESTORY = "13.onDestroy    生命周期onDestroy";
	public static final String SUPERSDK_SWITCH_ACCOUNT = "14.switchAccount    切换账号";

	public static final String SUPERSDK_ENTER_SHARE_BOARD_VIEW = "17.enterShareBoardView    分享面板";
	public static final String SUPERSDK_REGISTER_SHARE_SHAKE = "18.registerShareShake    注册摇一摇";
	public static final String SUPERSDK_UN_REGISTER_SHARE_SHAKE = "19.unregisterShareShake    注销摇一摇";

	//以下是接口标识
	public static final String IS_HAS_PLATFORM = "15.isHasPlatform    是否有平台标识";
	public static final String IS_HAS_SWITCH_ACCOUNT = "16.isHasSwitchAccount    是否有切换账号标识";
	public static final String IS_HAS_SHARE_BOARD = "20.isHasShareBoard    是否有分享按钮";
	public static final String IS_HAS_THIRD_NEAR_BY_USER = "21.isHasThirdNearbyUser    是否有第三方附近用户";

	public static final String ENTRY_THRID_NEAR_BY_USER = "22.entryThirdNearbyUser    附近用户";
	public static final String SET_SHARE_PIC = "23.setSharePic    设置分享图片";
	public static final String SET_QQ_SHARE_PIC = "24.setQQSharePic    设置QQ分享图片";
	public static final String SET_SHARE_CONTENT = "25.setShareContent    设置分享内容";

	public static final String EXIT = "26.EXIT    退出接口";

	/**
	 * Count of labels in the master list, 26 here. resortLostApi sizes its slot array with it, so
	 * a label numbered above this count would fall outside that array.
	 */
	public static final int ApiMax = SuperSdkFileUtil.getInstence().getAllSuperSdkInterFace().size();
	public static SuperSdkFileUtil superSdkFileUtils = null;
	public static String TAG = SuperSdkFileUtil.class.getSimpleName();
	public static final String FILE_NAME = "/supersdk.bin";
	/**
	 * 是否需要清空上一次的信息
	 */
	public static Boolean clearFlag = true;
	/**
	 * Cleared after write(String, Context) logs the app label once, so later calls skip the
	 * lookup.
	 */
	public static Boolean getAppFlag = true;
	private ArrayList<String> superSdkInterfaces = null;

	private SuperSdkFileUtil() {
	}

	/**
	 * Builds the master list on the first call and returns the same list afterwards, so a caller
	 * that modifies it changes what later calls see. Order follows the numeric prefixes 1 to 26,
	 * which resortLostApi relies on when it indexes by number minus one.
	 */
	public ArrayList<String> getAllSuperSdkInterFace() {
		if (superSdkInterfaces == null) {
			superSdkInterfaces = new ArrayList<String>();
			superSdkInterfaces.add(SUPERSDK_INIT);
			superSdkInterfaces.add(SUPERSDK_LOGIN);
			superSdkInterfaces.add(SUPERSDK_PAY);
			superSdkInterfaces.add(SUPERSDK_ENTER_PLATFORM);
			superSdkInterfaces.add(SUPERSDK_LOGOUT);
			superSdkInterfaces.add(SUPERSDK_COLLECT_DATE);
			superSdkInterfaces.add(SUPERSDK_ON_CREATE);
			superSdkInterfaces.add(SUPERSDK_ON_RESUME);
			superSdkInterfaces.add(SUPERSDK_ON_PAUSE);
			superSdkInterfaces.add(SUPERSDK_ON_START);
			superSdkInterfaces.add(SUPERSDK_ON_RESTART);
			superSdkInterfaces.add(SUPERSDK_ON_STOP);
			superSdkInterfaces.add(SUPERSDK_ON_DESTORY);
			superSdkInterfaces.add(SUPERSDK_SWITCH_ACCOUNT);
			superSdkInterfaces.add(IS_HAS_PLATFORM);
			superSdkInterfaces.add(IS_HAS_SWITCH_ACCOUNT);
			superSdkInterfaces.add(SUPERSDK_ENTER_SHARE_BOARD_VIEW);
			superSdkInterfaces.add(SUPERSDK_REGISTER_SHARE_SHAKE);
			superSdkInterfaces.add(SUPERSDK_UN_REGISTER_SHARE_SHAKE);

			superSdkInterfaces.add(IS_HAS_SHARE_BOARD);
			superSdkInterfaces.add(IS_HAS_THIRD_NEAR_BY_USER);

			superSdkInterfaces.add(ENTRY_THRID_NEAR_BY_USER);
			superSdkInterfaces.add(SET_SHARE_PIC);
			superSdkInterfaces.add(SET_QQ_SHARE_PIC);
			superSdkInterfaces.add(SET_SHARE_CONTENT);

			superSdkInterfaces.add(EXIT);


		}
		return superSdkInterfaces;
	}

	public static void setClearFlag(Boolean flag) {
		clearFlag = flag;
	}

	/**
	 * Appends one entry made of the label, "_", the local time as yyyy-MM-dd HH:mm:ss, and ";" to
	 * supersdk.bin at the external storage root. Nothing is written when debugMode is not 1055 or
	 * storage is not mounted, and exceptions are printed rather than thrown.
	 */
	public static void write(String dc) {
		if (SdkConfig.debugMode != 1055) {
			return;
		}
		dc += "_";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dc += sdf.format(new Date());
		// The trailing semicolon is the entry separator that read splits on.
		dc += ";";
		RandomAccessFile raf = null;
		try {
			//判断sd卡是够存在  
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				//获取sd卡路径  
				File sdCardDir = Environment.getExternalStorageDirectory();
				File targetFile = new File(sdCardDir.getCanonicalPath() + FILE_NAME);
				// The first write of a process empties the file. clear resets clearFlag, so later
				// writes append.
				if (clearFlag)
					clear();
				raf = new RandomAccessFile(targetFile, "rw");
				long len = targetFile.length();
				// Seeking to the current length makes the "rw" file act as an append, which keeps
				// earlier entries.
				raf.seek(len);
				raf.write(dc.getBytes());
				Log.d(TAG, dc);
				raf.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (raf != null)
					raf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes the entry, then logs the calling app's label at most once per process, the first time
	 * a non-null Context is passed.
	 */
	public static void write(String str, Context act) {
		if (SdkConfig.debugMode != 1055) {
			return;
		}
		write(str);
		if (act != null && getAppFlag) {
			Log.d(TAG, SuperSdkFileUtil.getAppName(act));
			getAppFlag = false;
		}
	}

	public static void clear() {
		FileWriter fw = null;
		try {
			// The flag is cleared before anything else, even when storage is unmounted or the open
			// fails, so write calls this at most once on its own.
			setClearFlag(false);
			//判断sd卡是够存在  
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				//获取sd卡路径  
				File sdCardDir = Environment.getExternalStorageDirectory();
				File targetFile = new File(sdCardDir.getCanonicalPath() + FILE_NAME);
				// A FileWriter opened without append truncates the file to zero length.
				fw = new FileWriter(targetFile);
				fw.write("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fw != null)
					fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Synchronized so that two threads calling at the same moment do not both create an instance.
	 */
	public static synchronized SuperSdkFileUtil getInstence() {
		if (superSdkFileUtils == null) {
			superSdkFileUtils = new SuperSdkFileUtil();
		}
		return superSdkFileUtils;
	}

	/**
	 * 返回 al 中不在 b 里的元素
	 *
	 * @param al 源列表
	 * @param b  需要排除的元素
	 * @return 差集，任一参数为 null 时返回 null
	 */
	public static ArrayList<String> noAddSupersdkInterface(ArrayList<String> al, ArrayList<String> b) {
		ArrayList<String> z = new ArrayList<String>();
		ArrayList<String> y = new ArrayList<String>();
		if (al == null || b == null) {
			return null;
		}
		// Both inputs are copied first, so neither caller list changes. removeAll drops every
		// element of the copy that equals any element of b; for example, al [A, B, A, C] minus b
		// [A] gives [B, C].
		z.addAll(al);
		y.addAll(b);
		z.removeAll(y);
		return z;
	}

	/**
	 * Returns the file's entries in file order. Lines are joined without line breaks and then
	 * split on ";". The list is empty for an empty or missing file. When storage is unmounted, a
	 * toast is also shown on the UI thread if an Activity was given.
	 */
	public static ArrayList<String> read(final Activity act) {
		BufferedReader in = null;
		ArrayList<String> list = new ArrayList<String>();
		try {
			//判断sd卡是够存在  
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				//获取sd卡路径  
				File sdCardDir = Environment.getExternalStorageDirectory();
				File targetFile = new File(sdCardDir.getCanonicalPath() + FILE_NAME);
				in = new BufferedReader(new InputStreamReader(new FileInputStream(targetFile)));
			} else {
				if (act != null) {
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(act, "没有检查到sd卡", Toast.LENGTH_SHORT).show();
						}
					});
				}
				return list;
			}
			String str;
			StringBuilder content = new StringBuilder("");
			while ((str = in.readLine()) != null) {
				content.append(str);
			}
			String string = content.toString();
			if (string != null && !"".equals(string)) {
				// String.split drops trailing empty strings, so the final ";" adds no blank entry:
				// "A_t;B_t;" gives two entries.
				String[] ss = string.split(";");
				for (int i = 0, len = ss.length; i < len; i++) {
					String s = ss[i];
					list.add(s);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Returns a new list with repeats removed, keeping the first occurrence of each element in its
	 * original order. contains makes this quadratic in the list size, and a null list throws
	 * NullPointerException from al.iterator().
	 */
	public static ArrayList singleElement(ArrayList al) {
		ArrayList newAL = new ArrayList();
		Iterator it = al.iterator();
		Object e;
		while (it.hasNext()) {
			e = it.next();
			if (!newAL.contains(e)) {
				newAL.add(e);
			}
		}
		return newAL;
	}

	/**
	 * 找出未出现过的api，按总列表的顺序返回
	 *
	 * @param al 已出现的api记录
	 * @return 缺失的api
	 */
	public static ArrayList<String> resortLostApi(ArrayList<String> al) {
		String[] ss = null;
		ArrayList<String> newAL = new ArrayList<String>();
		ss = new String[SuperSdkFileUtil.ApiMax];
		if (al != null) {
			for (int i = 0, len = al.size(); i < len; i++) {
				String s = al.get(i);
				// sii[0] is the text before the first dot and si[0] the text before the first
				// underscore. So a login entry fills slot 1 with the bare login label. Each record
				// must start with a number from 1 to ApiMax, or parseInt or the array index
				// throws, and nothing here catches that.
				String[] sii = s.split("\\.");
				String[] si = s.split("_");
				//按记录开头的编号放到对应位置
				ss[Integer.parseInt(sii[0]) - 1] = si[0];
			}
		}
		ArrayList<String> allInterface = SuperSdkFileUtil.getInstence().getAllSuperSdkInterFace();
		String[] allApi = allInterface.toArray(new String[SuperSdkFileUtil.ApiMax]);
		// Slot i holds API number i + 1; getAllSuperSdkInterFace lists them in number order.
		for (int i = 0, len = ss.length; i < len; i++) {
			// Slots left null were never recorded. For example, if al holds only entries numbered
			// 1 and 2, the result is the 24 labels numbered 3 to 26.
			if (ss[i] == null || StringUtils.isEmpty(ss[i])) {
				String item = allApi[i];
				newAL.add(item);
			}

		}
		return newAL;
	}

	/**
	 * @return 当前执行任务所在app
	 */
	public static String getAppName(Context context) {
		if (context == null)
			return "";
		Activity act = null;
		try {
			// A Context that is not an Activity makes this cast throw ClassCastException, which is
			// logged and leads to an empty string.
			act = (Activity) context;
		} catch (Exception e) {
			Log.e(TAG, "传入的并非当前的act==" + context.getClass());
		}
		if (act == null) {
			return "";
		}
		try {
			PackageManager pm = act.getPackageManager();
			// The result goes into the shared static packageInfo, which the final return reads.
			packageInfo = pm.getPackageInfo(act.getApplication().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "NameNotFoundException");
			// Unlike the other failure paths, an unknown package returns null rather than an empty
			// string.
			return null;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return "";
		}
		return packageInfo.applicationInfo.loadLabel(act.getPackageManager()).toString();
	}

	/**
	 * Holds the package info from the latest getAppName lookup, shared by all callers.
	 */
	private static PackageInfo packageInfo;
	private static final String fieldSeparator = "_";
	private static final String entrySeparator = ";";

}
