/*
 * Runs messages from the request and countdown threads on the UI thread and calls the matching
 * AccountRegist method for each. The what code decides how the message is read: obj is a String
 * for TOAST and both results, and arg1 holds the seconds for COUNTDOWN.
 */
package com.syvador.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Brings the countdown ticks, the request answers and the toast texts of AccountRegist to the UI
 * thread.
 */
class AccountRegistHandler extends Handler {
	static final int COUNTDOWN = 1;
	static final int VCODE_RESULT = 2;
	static final int REGIST_RESULT = 3;
	static final int TOAST = 10;
	private AccountRegist activity;

	AccountRegistHandler(AccountRegist activity) {
		// Binds to the main looper rather than the creating thread's, so messages land on the UI
		// thread wherever the handler is built.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case TOAST:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case COUNTDOWN:
			activity.updateCountdown(msg.arg1);
			break;
		case VCODE_RESULT:
			activity.handleVcodeResult((String) msg.obj);
			break;
		case REGIST_RESULT:
			activity.handleRegistResult((String) msg.obj);
			break;
		}
	}
}
