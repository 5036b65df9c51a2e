/*
 * Sends the account-name registration from a worker thread, since post returns its answer
 * directly. The answer reaches the screen through the screen's handler.
 */
package com.syvador.account;

import com.melredor.sdk.MLSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the account name and password for the screen's channel.
 */
class GeneralRegistThread extends Thread {
	private GeneralRegist activity;
	private String userName;
	private String password;

	GeneralRegistThread(GeneralRegist activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void run() {
		activity.markRegistMode();
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", userName);
		params.put("password", password);
		// channelId is read from the activity when the thread runs, not when the thread is built.
		params.put("channelId", activity.channelId);
		String result = MLSDK.getInstance().post("regist/account", params);
		// A failed request's text, marked by the sdkerror1: prefix, becomes a toast. Every other
		// answer is left to handleRegistResult.
		if (result.startsWith("sdkerror1:")) {
			activity.postMessage(GeneralRegistHandler.TOAST, result);
		} else {
			activity.postMessage(GeneralRegistHandler.REGIST_RESULT, result);
		}
	}
}
