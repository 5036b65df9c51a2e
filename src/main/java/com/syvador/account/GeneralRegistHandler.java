/*
 * Runs the registration thread's messages on the UI thread, where each String obj becomes a toast
 * or goes to handleRegistResult. Its codes differ from AccountRegistHandler's, where 1 means
 * COUNTDOWN, so each screen's messages must go to its own handler.
 */
package com.syvador.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Brings the registration answer and the toast texts of GeneralRegist to the UI thread.
 */
class GeneralRegistHandler extends Handler {
	static final int REGIST_RESULT = 1;
	static final int TOAST = 10;
	private GeneralRegist activity;

	GeneralRegistHandler(GeneralRegist activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case TOAST:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case REGIST_RESULT:
			activity.handleRegistResult((String) msg.obj);
			break;
		}
	}
}
