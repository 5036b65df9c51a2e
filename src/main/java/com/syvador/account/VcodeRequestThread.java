/*
 * Posts the phone number to the vcode path through MLSDK off the UI thread and hands the answer to
 * the activity's handler.
 */
package com.syvador.account;

import com.melredor.sdk.MLSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the ML server to send a verification code to the phone.
 */
class VcodeRequestThread extends Thread {
	private AccountRegist activity;
	private String phone;

	VcodeRequestThread(AccountRegist activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		String result = MLSDK.getInstance().post("vcode", params);
		// A failed request's sdkerror1: text becomes a toast. Any other answer goes to
		// handleVcodeResult as VCODE_RESULT.
		if (result.startsWith("sdkerror1:")) {
			activity.postMessage(AccountRegistHandler.TOAST, result);
		} else {
			activity.postMessage(AccountRegistHandler.VCODE_RESULT, result);
		}
	}
}
