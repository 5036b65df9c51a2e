/*
 * Sends an ML pay request on a new background thread and reads the server's JSON answer into an
 * MLPayResult. The result is handed to the listener set on MelreDorSDK by posting it to the main
 * thread. The request fields come from MLPayParams.toParams plus the current ML user id, and
 * MLSDK.post adds the app id and the signature.
 */
package com.melredor;

import android.content.Context;
import android.util.Log;

import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPayResult;
import com.melredor.sdk.MLSDK;

import org.json.JSONObject;

import java.util.Map;

/**
 * The ML billing request. Its answer goes to the listener's onPayResult on the main thread.
 */
public class MelreDorPay {
	private static final String TAG = "MelreDorPay";
	private static MelreDorPay instance;

	public static MelreDorPay getInstance() {
		if (instance == null) {
			instance = new MelreDorPay();
		}
		return instance;
	}

	/**
	 * A failed request or an answer that is not the server's JSON gives code -1 with the answer
	 * text as the message.
	 */
	public void pay(Context context, MLPayParams params) {
		// The user id is read now, on the caller's thread, so a logout during the request does not
		// change this order's uid. Before any login it is null.
		final Map<String, String> fields = params.toParams();
		fields.put("uid", MLSDK.getInstance().getUserId());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer = MLSDK.getInstance().post("pay", fields);
				MLPayResult result;
				try {
					JSONObject json = new JSONObject(answer);
					JSONObject data = json.optJSONObject("data");
					// An answer with no data object still gives a result, with a null order id. A
					// missing result field throws and falls through to code -1.
					result = new MLPayResult(json.getInt("result"), json.optString("msg"),
							data == null ? null : data.optString("orderid"));
				} catch (Exception e) {
					result = new MLPayResult(-1, answer, null);
				}
				final MLPayResult payResult = result;
				Log.d(TAG, "onPayResult " + payResult.getCode() + " " + payResult.getMsg() + " " + payResult.getOrderId());
				MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						MelreDorSDK.getInstance().getSDKListener().onPayResult(payResult);
					}
				});
			}
		}).start();
	}
}
