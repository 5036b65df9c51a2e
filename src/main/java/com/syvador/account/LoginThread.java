/*
 * Posts the name and password to the login path through MLSDK on its own thread. It gives the raw
 * answer to Login.handleLoginResult, which therefore runs on this worker thread.
 */
package com.syvador.account;

import com.melredor.sdk.MLSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the ML login request and hands the answer to the screen.
 */
class LoginThread extends Thread {
	private final Login login;
	private final String userName;
	private final String password;

	LoginThread(Login login, String userName, String password) {
		this.login = login;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", userName);
		params.put("password", password);
		login.handleLoginResult(MLSDK.getInstance().post("login", params));
	}
}
