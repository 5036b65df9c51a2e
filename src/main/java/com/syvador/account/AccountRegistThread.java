/*
 * Sends the phone registration from a worker thread and returns the answer to the screen through
 * its handler. Since post returns the answer directly, the wait stays off the UI thread.
 */
package com.syvador.account;

import com.melredor.sdk.MLSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the phone number with its password and verification code.
 */
class AccountRegistThread extends Thread {
	private AccountRegist activity;
	private String phone;
	private String password;
	private String vcode;

	AccountRegistThread(AccountRegist activity, String phone, String password, String vcode) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.vcode = vcode;
	}

	@Override
	public void run() {
		activity.markRegistMode();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		params.put("vcode", vcode);
		String result = MLSDK.getInstance().post("regist/phone", params);
		// An answer starting with the sdkerror1: prefix is shown to the user as it is. Any other
		// answer goes to handleRegistResult to be parsed.
		if (result.startsWith("sdkerror1:")) {
			activity.postMessage(AccountRegistHandler.TOAST, result);
		} else {
			activity.postMessage(AccountRegistHandler.REGIST_RESULT, result);
		}
	}
}
