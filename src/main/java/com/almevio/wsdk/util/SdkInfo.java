package com.almevio.wsdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.almevio.wsdk.domain.UserInfo;

import java.util.Properties;

/**
 * What the SDK knows of the game, the channel, the device and the signed-in user.
 */
public class SdkInfo {
	private static final String PREFS = "wsdk";
	/**
	 * The one user object. LoginOut clears its fields in place, so every holder of it sees the
	 * change.
	 */
	private static final UserInfo userInfo = new UserInfo();
	private static final LoginConfig config = new LoginConfig();

	/**
	 * The settings that the SDK sends with its requests; the game's and the channel's too.
	 */
	public static class LoginConfig {
		private String loginUser = "";
		private String gameid, age, channelName, phoneType, extrasparams;

		public String getLoginUser() {
			return loginUser;
		}

		public String getGameid() {
			return gameid;
		}

		public String getAge() {
			return age;
		}

		public String getChannelName() {
			return channelName;
		}

		public String getPhoneType() {
			return phoneType;
		}

		public String getExtrasparams() {
			return extrasparams;
		}
	}

	/**
	 * Takes the SDK's settings, the device's model and the user last signed in on this device.
	 */
	public static void init(Context context, Properties settings) {
		// Keys missing from the properties give "".
		config.gameid = settings.getProperty("gameid", "");
		config.channelName = settings.getProperty("channelname", "");
		config.age = settings.getProperty("age", "");
		config.extrasparams = settings.getProperty("extrasparams", "");
		config.phoneType = Build.MODEL;
		// "" when no one has signed in on this device yet.
		config.loginUser = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("username", "");
	}

	/**
	 * Remembers the user who signed in, for the next sign-in on this device.
	 */
	public static void setLoginUser(Context context, String username) {
		config.loginUser = username;
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("username", username).apply();
	}

	public static String getImei(Context context) {
		try {
			// A null id or a missing permission both give "".
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return id == null ? "" : id;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	public static LoginConfig getLoginConfig() {
		return config;
	}

	/**
	 * The three getters return the same object, so a change through one shows through the others.
	 */
	public static LoginConfig getChannelConfig() {
		return config;
	}

	public static LoginConfig getGameConfig() {
		return config;
	}
}
