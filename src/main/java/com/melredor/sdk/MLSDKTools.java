/*
 * Reads device identifiers and the network state for the ML requests; each method returns an empty
 * string rather than null when the device gives nothing.
 */
package com.melredor.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

public class MLSDKTools {

	public static String getAndroidID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * The Wi-Fi interface's hardware address as "aa:bb:..", or "" when the device does not give it.
	 */
	public static String getMac() {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = nif.getHardwareAddress();
				// Only the interface named wlan0 counts, in any letter case, and interfaces with
				// no hardware address are skipped.
				if (mac == null || !nif.getName().equalsIgnoreCase("wlan0"))
					continue;
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0)
						sb.append(":");
					// Each byte becomes two lower-case hex digits, so the bytes 10, 0, 255 give
					// "0a:00:ff".
					sb.append(String.format("%02x", b & 0xff));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * "WIFI", "MOBILE", or "" when not connected.
	 */
	public static String GetNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return "";
		// Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}
}
