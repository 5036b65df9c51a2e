/*
 * Builds and sends HTTP requests with HttpURLConnection and keeps no state between calls.
 * getHeaderParams collects device, package, channel and time values into a header map. Sign sorts
 * request parameters and a header map into one string for MLFunc.getManlingSign.
 * MapChangeUrlEncode turns a parameter map into form text, which httpGet appends to the URL and
 * sendPost writes as the request body.
 */
package com.melredor.sdk.utils;

import android.os.Build;

import com.manling.account.MLFunc;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKTools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class MLHttpUtils {

	/**
	 * Pairs are joined with '&' in the map's own iteration order. Only values are URL-encoded as
	 * UTF-8; keys go in as given. A null value yields "key=", and a null or empty map yields "".
	 * Example: keys a then b with values "x y" and null give "a=x+y&b=".
	 */
	private static String MapChangeUrlEncode(final Map map) {
		String res = "";
		if (null == map) {
			return res;
		}
		try {
			StringBuffer sb = new StringBuffer();
			Iterator iter = map.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();

				if (sb.length() != 0)
					sb.append("&");

				if (null != map.get(key)) {
					sb.append(key)
							.append("=")
							.append(URLEncoder.encode((String) map.get(key),
									"utf-8"));
				} else {
					sb.append(key).append("=");
				}
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {

		}

		return res;
	}

	/**
	 * Both maps must be non-null. Null or empty values are dropped, header keys are lower-cased
	 * and header values trimmed, and a header whose lowered key equals a parameter key replaces
	 * that parameter. Example: params {b:"2", a:"1"} and headers {"X-T":" 9 "} give
	 * "a=1&b=2&x-t=9&" followed by key.
	 */
	public static String Sign(Map params, Map headers,String key) {
		// 按 key 排序
		TreeMap<String, String> ASCIItree = new TreeMap<String, String>();

		for (Map.Entry<String, String> entry : ((Map<String, String>) params)
				.entrySet()) {
			if (entry.getValue() != null && entry.getValue().length() > 0)
				ASCIItree.put(entry.getKey(), entry.getValue());
		}

		for (Map.Entry<String, String> entry : ((Map<String, String>) headers)
				.entrySet()) {
			if (entry.getValue() != null && entry.getValue().length() > 0)
				ASCIItree.put(entry.getKey().toLowerCase(), entry.getValue()
						.trim());
		}

		StringBuilder basestring = new StringBuilder();

		for (Map.Entry<String, String> entry : ASCIItree
				.entrySet()) {
			// A header value made only of spaces passes the first filter, trims to empty and is
			// dropped here.
			if (entry.getValue() != null && entry.getValue().length() > 0)
				basestring.append(entry.getKey()).append("=")
						.append(entry.getValue()).append("&");
		}
		
		basestring.append(key);
		
		return MLFunc.getManlingSign(basestring
				.toString());
	}

	/**
	 * Builds a new map on each call from MLSDK's singleton state. Only the first branch sends the
	 * advertising ID; the other two send the OAID.
	 */
	public static Map getHeaderParams() {
		Map headers = new HashMap();

		String s = Integer.toString(MLSDK.getInstance().getCurrChannel());
		// The channel number must print as at least two characters, or substring throws. Example:
		// 1033 gives "33", which takes the first branch; 1002 gives "02", which Integer.valueOf
		// reads as 2.
		String bid = s.substring(s.length()-2,s.length());
		if(Integer.valueOf(bid) == 33 || MLSDK.getInstance().isOverseasChannel()){
			headers.put("X-App-AdvId", MLSDK.getInstance().getAdVertisingID(MLSDK.getInstance().getContext()));
			headers.put("X-App-Manling", "haiwai");
		}else if(Integer.valueOf(bid)==2){
			headers.put("X-App-ManLing", "manling");
			headers.put("X-App-OAID", MLSDK.getInstance().getOAID());
		}else {
			headers.put("X-App-OAID", MLSDK.getInstance().getOAID());
		}

		headers.put("X-App-AndroidId", MLSDKTools.getAndroidID(MLSDK.getInstance().getContext()));
		headers.put("X-App-MAC", MLSDKTools.getMac());
		headers.put("X-App-DeviceId", MLSDK.getInstance().getImei(MLSDK.getInstance().getContext()));
		headers.put("X-App-DeviceModel", android.os.Build.MODEL);
		headers.put("X-App-PackId", MLSDK.getInstance().getCurrChannelBid());
		headers.put("X-App-BId", MLSDK.getInstance().getPackageName());
		headers.put("X-App-OS", "Android");
		headers.put("X-App-OSVersion", android.os.Build.VERSION.RELEASE);
		headers.put("X-App-IMEI",
				MLSDK.getInstance().getImei(MLSDK.getInstance().getContext()));
		headers.put("X-App-NetType",
				MLSDKTools.GetNetworkType(MLSDK.getInstance().getContext()));
		
		headers.put("X-App-Time",
				String.valueOf(
						System.currentTimeMillis()
								+ MLSDK.getInstance()
										.getCurTime()));
		
		String extInfo = MLSDK.getInstance().getExtInfo();
		
		if(extInfo!=null&&extInfo.length()>0) headers.put("X-App-ExtInfo", extInfo);
		
		headers.put("X-App-Vists",String.valueOf(MLSDK.getInstance().getVists()));
		headers.put("X-App-IMEI",
				MLSDK.getInstance().getImei(MLSDK.getInstance().getContext()));
		
		return headers;
	}

	
	/**
	 * An empty or null baseUrl returns "" without a request, while any exception returns null, so
	 * the two cases can be told apart. Lines are appended with no separator because readLine drops
	 * line ends. The request uses the default GET method and a 20 second connect timeout.
	 */
	public static String httpGet(String baseUrl, Map params) {
		String result = "";
		InputStreamReader in = null;

		HttpURLConnection connection = null;

		if (null == baseUrl || baseUrl.length() == 0) {

		} else {
			String query = "";

			if (null != params) {
				query = MapChangeUrlEncode(params);
			}

			// A URL without "?" gets "?" and then the query. A URL that already has one gets "&"
			// and then the query.
			String url = baseUrl.indexOf("?") == -1 ? baseUrl + "?" + query : baseUrl
					+ "&" + query;

			try {
				URL realUrl = new URL(url);
				connection = (HttpURLConnection) realUrl.openConnection();
				connection.setConnectTimeout(20000);
				in = new InputStreamReader(connection.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(in);
				StringBuffer strBuffer = new StringBuffer();
				String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					strBuffer.append(line);
				}
				result = strBuffer.toString();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	/**
	 * A null url returns "" without a request, and headers must be non-null. Failures come back as
	 * a string starting with "sdkerror1:" instead of null or an exception.
	 */
	public static String sendPost(String url, Map params, Map headers) {
		String body = "";
		StringBuffer response = new StringBuffer();

		if (null != url) {
			if (null != params) {
				body = MapChangeUrlEncode(params);
			}

			Locale locale = Locale.getDefault();

			// Example: a zh_CN default locale gives "zh-CN"; a locale with no country gives "zh-".
			String acceptLanguage = locale.getLanguage() + "-" + locale.getCountry();

			HttpURLConnection con = null;
			InputStreamReader in = null;
			try {
				URL realUrl = new URL(url);

				con = (HttpURLConnection) realUrl.openConnection();

				for (Iterator<String> iter = headers.keySet().iterator(); iter
						.hasNext();) {
					String key = iter.next();
					con.setRequestProperty(key, (String) headers.get(key));
				}

				con.setDoInput(true);
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setConnectTimeout(20000);
				con.setRequestMethod("POST");
				// These are set after the caller's headers, and setRequestProperty replaces an
				// existing value, so they override same-named entries in headers.
				con.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				con.setRequestProperty("Accept-Language", acceptLanguage);

				DataOutputStream wr = new DataOutputStream(
						con.getOutputStream());

				wr.writeBytes(body);
				wr.flush();
				wr.close();

				in = new InputStreamReader(con.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(in);

				String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					response.append(line);
				}
			} catch (Exception e) {
				return "sdkerror1:" + e.getMessage();
			} finally {
				if (con != null) {
					con.disconnect();
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
						// A return inside finally replaces the normal result, so a failed close
						// turns a good response into this error string.
						return "sdkerror1:" + "IO:" + ex.getMessage();
					}
				}
			}
		}
		return response.toString();
	}
}
