/*
 * Keeps the ML state the other classes read: config keys from an assets properties file, the visit
 * count, the offset between the server and device clocks, and the logged-in account. init must run
 * before any getter that reads config or context, as MelreDorSDK.init does. post then builds every
 * signed ML request from that config and the device headers.
 */
package com.melredor.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.melredor.sdk.utils.MLHttpUtils;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * The ML core: the channel's config (assets/ml_config.properties), the device data sent in the
 * request headers, the server time offset and the logged-in ML account.
 */
public class MLSDK {
	private static MLSDK instance;
	private Context context;
	private final Properties config = new Properties();
	private long curTime;
	private int vists;
	private String userId;
	private String userName;
	private String token;

	public static MLSDK getInstance() {
		if (instance == null) {
			instance = new MLSDK();
		}
		return instance;
	}

	/**
	 * Reads the config and counts this start in the "vists" preference.
	 */
	public void init(Context context) {
		// The application context is kept so that this long-lived singleton does not hold on to
		// the activity.
		this.context = context.getApplicationContext();
		try {
			InputStream in = context.getAssets().open("ml_config.properties");
			config.load(in);
			in.close();
		} catch (Exception e) {
			// A missing or unreadable file leaves the config empty, so every key reads as the
			// empty string and getCurrChannel throws NumberFormatException.
			e.printStackTrace();
		}
		SharedPreferences prefs = this.context.getSharedPreferences("ml_sdk", Context.MODE_PRIVATE);
		// The count is kept across starts: the first start stores 1, the next stores 2, and so on.
		vists = prefs.getInt("vists", 0) + 1;
		prefs.edit().putInt("vists", vists).apply();
	}

	public Context getContext() {
		return context;
	}

	public String getConfig(String key) {
		// A missing key gives the empty string instead of null.
		return config.getProperty(key, "");
	}

	public String getAppID() {
		return getConfig("ML_APPID");
	}

	public String getServerUrl() {
		return getConfig("ML_SERVER_URL");
	}

	public int getCurrChannel() {
		// ML_CHANNEL must be a decimal integer; anything else throws NumberFormatException.
		return Integer.parseInt(getConfig("ML_CHANNEL"));
	}

	public String getCurrChannelBid() {
		return getConfig("ML_BID");
	}

	public boolean isOverseasChannel() {
		return Boolean.parseBoolean(getConfig("ML_OVERSEAS"));
	}

	public String getExtInfo() {
		return getConfig("ML_EXT_INFO");
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public int getVists() {
		return vists;
	}

	/**
	 * Server time minus device time, in milliseconds, from the init answer.
	 */
	public long getCurTime() {
		return curTime;
	}

	public void setServerTime(long serverTime) {
		// Stored as an offset so it stays right as the device clock runs: a server time of 1000500
		// read at device time 1000000 keeps 500, and device time plus 500 then gives server time.
		curTime = serverTime - System.currentTimeMillis();
	}

	/**
	 * No advertising-id service on this device: empty.
	 */
	public String getAdVertisingID(Context context) {
		return "";
	}

	/**
	 * No OAID provider on this device: empty.
	 */
	public String getOAID() {
		return "";
	}

	public String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			// No id, or any failure such as a missing phone permission, gives the empty string.
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public void setUser(String userId, String userName, String token) {
		this.userId = userId;
		this.userName = userName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Posts params with the app id to the ML server path, signed with the app key over params and
	 * headers. The answer is MLHttpUtils.sendPost's: "sdkerror1:..." when the request fails.
	 */
	public String post(String path, Map params) {
		// Adds appid and then sign to the caller's map, so the signature covers appid but not
		// itself, and the map must be mutable.
		params.put("appid", getAppID());
		Map headers = MLHttpUtils.getHeaderParams();
		params.put("sign", MLHttpUtils.Sign(params, headers, getConfig("ML_APPKEY")));
		return MLHttpUtils.sendPost(getServerUrl() + path, params, headers);
	}
}
