/*
 * Runs the phone-account registration screen, which has account name, password and verification
 * code fields plus a service-terms checkbox row. Asking for a code starts a 60-second countdown
 * thread and a request thread. Submitting starts a registration thread once all three fields are
 * filled. Both replies come back as JSON strings and are answered with toasts, which postMessage
 * routes through the handler. On success the screen opens Login and closes. The countdown's
 * deadline is saved to the "AccountInfo" preferences when the screen is destroyed and resumed from
 * there in onCreate, so leaving and returning does not let the user request a new code early.
 */
package com.syvador.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvador.utils.ResourceHelper;
import com.silanggame.MLBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRegist extends MLBaseActivity {
	Activity activity;
	Button regButton;
	Button toGeneralButton;
	Button backButton;
	Button vcodeButton;
	EditText accountNameEdit;
	EditText passwordEdit;
	EditText vcodeEdit;
	Dialog dialog;
	SharedPreferences prefs;
	/**
	 * Set to 1 by handleVcodeResult when a code request fails.
	 */
	int resultCode;
	// Seconds left of the resend countdown; VcodeCountdownThread counts it down.
	volatile int vcodeLeftSeconds;
	/**
	 * While true, requestVcode and startCountdown do nothing; markVcodeCounting sets it and
	 * updateCountdown clears it at zero.
	 */
	boolean vcodeCounting;
	Handler handler = new AccountRegistHandler(this);
	/**
	 * Only the value 2, set by markRegistMode, makes a successful registration pass the typed name
	 * and password on to Login.
	 */
	int registMode;
	private View.OnClickListener clickListener = new AccountClickListener(this);
	private View.OnTouchListener touchListener = new AccountTouchListener(this);

	/**
	 * Does nothing while a countdown is marked running; this method does not set vcodeCounting
	 * itself.
	 */
	final void startCountdown(int seconds) {
		if (!vcodeCounting) {
			VcodeCountdownThread thread = new VcodeCountdownThread(this, seconds);
			thread.start();
		}
	}

	/**
	 * All user-facing text goes through the handler with what = TOAST. If there is no handler, the
	 * message is dropped silently.
	 */
	final void postMessage(int what, String msg) {
		Message message = new Message();
		message.what = what;
		message.obj = msg;
		if (handler != null)
			handler.sendMessage(message);
	}

	// Updates the verification code button with the remaining seconds, or resets it when the countdown ends
	void updateCountdown(int seconds) {
		// Any positive value shows the formatted remaining time on the tinted button; zero or less
		// restores the original look and clears vcodeCounting, so a new code can be requested.
		if (seconds > 0) {
			vcodeButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.ml_tt_yzm_2"));
			vcodeButton.setTextColor(Color.WHITE);
			vcodeButton.setText(String.format(getString(ResourceHelper.getIdentifier(this,
					"R.string.ml_tt_left_times")), seconds));
		} else {
			vcodeButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.ml_tt_yzm_1"));
			vcodeButton.setText(getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_get_vercode")));
			vcodeCounting = false;
		}
	}

	/**
	 * Reads the "result" and "msg" keys of the JSON reply; if the text is malformed or a key is
	 * missing, the JSONException is only printed and the user sees nothing.
	 */
	void handleRegistResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("result") == 200) {
				String userName = "";
				String password = "";
				// In any other mode, Login gets empty strings for the name and password, while the
				// raw reply always goes along as "regSucc".
				if (registMode == 2) {
					userName = accountNameEdit.getText().toString().trim();
					password = passwordEdit.getText().toString().trim();
				}
				Intent intent = new Intent(this, Login.class);
				intent.putExtra("regSucc", result);
				intent.putExtra("username", userName);
				intent.putExtra("password", password);
				startActivity(intent);
				// The screen finishes after handing off, so the user cannot come back to a form
				// that has already been submitted.
				finish();
			} else {
				postMessage(AccountRegistHandler.TOAST, json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void handleVcodeResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// resultCode becomes 1 after any failed request and is never reset here.
			if (json.getInt("result") != 200) {
				resultCode = 1;
			}
			// The server's "msg" is shown whether the request succeeded or failed.
			postMessage(AccountRegistHandler.TOAST, json.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fields are checked in order (name, then password, then code), and only the first empty one
	 * gets a toast; trim makes a whitespace-only entry count as empty.
	 */
	void doRegist() {
		String userName = accountNameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String vcode = vcodeEdit.getText().toString().trim();
		if (userName != null && !"".equals(userName)) {
			if (password != null && !"".equals(password)) {
				if (vcode != null && !"".equals(vcode)) {
					new AccountRegistThread(this, userName, password, vcode).start();
				} else {
					postMessage(AccountRegistHandler.TOAST, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_11")));
				}
			} else {
				postMessage(AccountRegistHandler.TOAST, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_3")));
			}
		} else {
			postMessage(AccountRegistHandler.TOAST, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_2")));
		}
	}

	/**
	 * The button is ignored while a countdown is running; an empty name shows a toast and starts
	 * nothing.
	 */
	void requestVcode() {
		if (!vcodeCounting) {
			String userName = accountNameEdit.getText().toString().trim();
			if (userName != null && !"".equals(userName)) {
				// The countdown starts before the request is sent, so the button stays locked for
				// 60 seconds even if the request later fails.
				startCountdown(60);
				new VcodeRequestThread(this, userName).start();
			} else {
				postMessage(AccountRegistHandler.TOAST, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_12")));
			}
		}
	}

	void markVcodeCounting() {
		vcodeCounting = true;
	}

	void markRegistMode() {
		registMode = 2;
	}

	private LinearLayout accountLayout;
	//用户服务协议
	private Button userServiceButton;
	//手机帐号注册界面添加相应的控件
	private LinearLayout serviceLayout;
	TextView serviceTermsView;
	TextView privacyView;
	Button serviceCheckButton;
	boolean serviceChecked;
	boolean showServiceView; //是否要显示服务条款选则View

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(ResourceHelper.getIdentifier(this, "R.layout.ml_tt_reg_account"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity = this;
		// These preferences hold the countdown deadline and the two service-terms flags that the
		// registration screens read.
		prefs = getSharedPreferences("AccountInfo", Activity.MODE_PRIVATE);
		accountLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.layout_account_reg"));
		toGeneralButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_togeneral_reg"));
		regButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_account_reg"));
		vcodeButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_getVcode"));
		accountNameEdit = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_account_name"));
		passwordEdit = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_account_pw"));
		vcodeEdit = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_account_vcode"));
		backButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_regbackto_login"));
		userServiceButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_user_service"));
		serviceLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_account_layout_service"));
		serviceCheckButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_account_btn_sel_service"));
		serviceTermsView = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_account_btn_sel_service_fw"));
		privacyView = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_account_btn_sel_service_pra"));
		toGeneralButton.setOnClickListener(clickListener);
		regButton.setOnClickListener(clickListener);
		vcodeButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		userServiceButton.setOnClickListener(clickListener);
		serviceTermsView.setOnClickListener(clickListener);
		privacyView.setOnClickListener(clickListener);
		serviceCheckButton.setOnClickListener(clickListener);
		toGeneralButton.setOnTouchListener(touchListener);
		regButton.setOnTouchListener(touchListener);
		backButton.setOnTouchListener(touchListener);

		// The stored value is an absolute deadline in milliseconds, written by onDestroy; 0 or a
		// past time gives a negative remainder, and no countdown starts.
		long cdTime = prefs.getLong("vCodeLeftTime", 0);
		long currentTime = System.currentTimeMillis();
		long timeLeft = (cdTime - currentTime);
		if (timeLeft > 0) {
			// The cast applies before the division; for example, 30,500 ms left becomes 30500 /
			// 1000 = 30 seconds.
			startCountdown((int) timeLeft / 1000);
		}
		// Both flags default to true, so on first use the terms row is visible and the box is
		// shown as ticked.
		serviceChecked = prefs.getBoolean("flag3", true);
		showServiceView = prefs.getBoolean("showServiceView", true);
		if (!showServiceView) {
			serviceLayout.setVisibility(View.GONE);
		} else {
			serviceLayout.setVisibility(View.VISIBLE);
		}
		if (serviceChecked) {
			serviceCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.ml_tt_check_2"));
		} else {
			serviceCheckButton.setBackgroundResource(ResourceHelper.getIdentifier(this, "R.drawable.ml_tt_check_1"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The saved deadline is now plus the countdown's seconds left; for example, 45 left stores
		// now + 45,000 ms. commit writes synchronously before the screen goes away.
		if (vcodeCounting) {
			prefs.edit().putLong("vCodeLeftTime", System.currentTimeMillis() + vcodeLeftSeconds * 1000).commit();
		}
		else {
			prefs.edit().putLong("vCodeLeftTime", 0).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed and does nothing on this screen; every other key goes
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
