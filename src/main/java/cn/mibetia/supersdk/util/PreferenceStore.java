/*
 * Wraps one private SharedPreferences file, "unionsdk", behind a single lazily created instance.
 * It offers typed getters and committing setters, and strings pass through EncodeUtils on the way
 * in and out. Each getter takes an optional default as a varargs argument and uses only the first
 * element. Without a default it falls back to false, 0 or "".
 */
package cn.mibetia.supersdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	private static final String defaultPrefsName = "unionsdk";
	public static final String appIdKey = "appid";
	public static final String activationKey = "SuperSdkActivation";
	public static final String testKey = "test";
	
	public static final String userKey = "user";
	
	/**
	 * Double-checked creation. Only the Context passed on the first call opens the file, and
	 * Contexts passed on later calls are ignored.
	 */
	private static PreferenceStore instance;
	private SharedPreferences preferences;
	
	private PreferenceStore(Context context) {
		preferences = context
		        .getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
	}
	
	public static PreferenceStore getInstance(Context context) {
		if (instance == null) {
			synchronized (PreferenceStore.class) {
				if (instance == null) {
					instance = new PreferenceStore(context);
				}
			}
		}
		
		return instance;
	}
	
	public Boolean getBoolean(String key, Boolean... defValue) {
		return defValue.length > 0 ? preferences.getBoolean(key, defValue[0])
		        : preferences.getBoolean(key, false);
	}
	
	public Integer getInt(String key, Integer... defValue) {
		return defValue.length > 0 ? preferences.getInt(key, defValue[0])
		        : preferences.getInt(key, 0);
	}
	
	public Long getLong(String key, Long... defValue) {
		return defValue.length > 0 ? preferences.getLong(key, defValue[0])
		        : preferences.getLong(key, 0);
	}
	
	public String getDecodedString(String key, String... defValue) {
		String newValue;
		
		if (defValue.length > 0) {
			String value = preferences.getString(key, defValue[0]);
			
			// An empty stored value, or one equal to the default, returns the default without
			// decoding. A value that fails to decode also returns the default.
			if ((StringUtils.isEmpty(value)) || (value.equals(defValue[0]))) {
				newValue = defValue[0];
			} else {
				try {
					newValue = new String(EncodeUtils.decode(value.toCharArray()),
					        "UTF-8");
				} catch (Exception e) {
					newValue = defValue[0];
				}
			}
		} else {
			String value = preferences.getString(key, "");
			
			if (StringUtils.isEmpty(value)) {
				newValue = "";
			} else {
				try {
					newValue = new String(EncodeUtils.decode(value.toCharArray()),
					        "UTF-8");
				} catch (Exception e) {
					// Without a default, a value that fails to decode is returned exactly as
					// stored.
					newValue = value;
				}
			}
		}
		
		return newValue;
	}
	
	public void putBoolean(String key, Boolean value) {
		// commit writes synchronously and returns whether it succeeded. The result is dropped
		// here, and the same holds for every put method.
		preferences.edit().putBoolean(key, value).commit();
	}
	
	public void putInt(String key, Integer value) {
		preferences.edit().putInt(key, value).commit();
	}
	
	public void putLong(String key, Long value) {
		preferences.edit().putLong(key, value).commit();
	}
	
	public void putEncodedString(String key, String value) {
		// A null or empty value is stored unencoded. getDecodedString later treats an empty value
		// as having no value.
		if (!StringUtils.isEmpty(value)) {
			value = String.valueOf(EncodeUtils.encode(value.getBytes()));
		}
		
		preferences.edit().putString(key, value).commit();
	}
	
	public boolean contains(String key) {
		return preferences.contains(key);
	}
}
