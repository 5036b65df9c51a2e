/*
 * Runs the plain-account registration screen, which fills the name and password fields with a
 * random guest account when it is created. Submitting checks that both fields are non-empty, reads
 * the current channel from MLSDK and starts a registration thread. The JSON reply goes to
 * handleRegistResult. On success, that method opens Login and shows a success dialog, and on
 * failure it posts a toast through the handler. Unlike the phone registration screen, this one
 * stays open after success. It closes when a child activity returns result code 15, which it
 * passes on to its own caller.
 */
package com.syvador.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvador.utils.CustomDialog;
import com.syvador.utils.ResourceHelper;
import com.silanggame.MLBaseActivity;
import com.melredor.sdk.MLSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class GeneralRegist extends MLBaseActivity {
	String channelId = "";
	Activity activity;
	Button regButton;
	Button saveButton;
	Button backButton;
	Button autoCreateButton;
	EditText accountNameEdit;
	EditText passwordEdit;
	Dialog dialog;
	SharedPreferences prefs;
	Handler handler = new GeneralRegistHandler(this);
	/**
	 * Only the value 1, set by markRegistMode, makes a successful registration pass the typed name
	 * and password on to Login.
	 */
	int registMode;
	private View.OnClickListener clickListener = new GeneralClickListener(this);
	private View.OnTouchListener touchListener = new GeneralTouchListener(this);
	LinearLayout generalLayout;
	//用户服务条款
	private Button userServiceButton;
	//手机帐号注册界面添加相应的控件
	private LinearLayout serviceLayout;
	TextView serviceTermsView;
	TextView privacyView;
	Button serviceCheckButton;
	boolean serviceChecked;
	boolean showServiceView;
	

	// Fills in a generated guest account name and a random six-digit password
	final void fillRandomAccount() {
		String guestAccount;
		String guestPassword;
		String upperChars = "ABCDEFGHJKLMNPQRSTUVWXYZ";
		char firstChar = upperChars.charAt((int) (upperChars.length() * Math.random()));
		// Current time in tenths of a second minus a fixed offset; for example, 16,000,000,000 -
		// 14,515,776,000 gives 1,484,224,000, and the name becomes something like "K1484224000".
		long millis = (System.currentTimeMillis() / 100) - 14515776000l;
		guestAccount = firstChar + Long.toString(millis);
		// nextInt(899999) gives 0 to 899,998, so adding 100,000 gives a password from 100000 to
		// 999998, always six digits.
		guestPassword = Integer.toString(new SecureRandom().nextInt(899999) + 100000);
		accountNameEdit.setText(guestAccount);
		passwordEdit.setText(guestPassword);
	}
		
	final void postMessage(int what, String msg) {
		Message message = new Message();
		message.what = what;
		message.obj = msg;
		// When there is no handler, the message is dropped silently.
		if (handler != null)
			handler.sendMessage(message);
	}

	/**
	 * A malformed reply or a missing "result" or "msg" key is only printed; the user gets no
	 * toast.
	 */
	void handleRegistResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("result") == 200) {
				String userName = "";
				String password = "";
				// In any other mode, Login gets empty strings for the name and password, while the
				// raw reply always goes along as "regSucc".
				if (registMode == 1) {
					userName = accountNameEdit.getText().toString().trim();
					password = passwordEdit.getText().toString().trim();
				}
				Intent intent = new Intent(this, Login.class);
				intent.putExtra("regSucc", result);
				intent.putExtra("username", userName);
				intent.putExtra("password", password);
				startActivity(intent);
				// This screen is not finished here: the success dialog is built on it after Login
				// has been started, and the two listeners decide what its button does.
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setPositiveButton(new RegistSuccessButtonListener(this), new RegistSuccessDialogListener(this));
				builder.create().show();
			} else {
				postMessage(GeneralRegistHandler.TOAST, json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void doRegist() {
		String userName = accountNameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// Only the name and password are checked; an empty password uses its own message,
		// ml_tt_login_8.
		if (userName != null && !"".equals(userName)) {
			if (password != null && !"".equals(password)) {
				// channelId is re-read from MLSDK on every attempt that passes the checks, just
				// before the request thread starts.
				channelId = Integer.toString(MLSDK.getInstance().getCurrChannel());
				new GeneralRegistThread(this, userName, password).start();
			} else {
				postMessage(GeneralRegistHandler.TOAST, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_8")));
			}
		} else {
			postMessage(GeneralRegistHandler.TOAST, getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_2")));
		}
	}

	void markRegistMode() {
		registMode = 1;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 15 from a child activity is passed up unchanged with its data, and this
		// screen closes; any other code leaves it open.
		if (resultCode == 15) {
			setResult(15,data);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(ResourceHelper.getIdentifier(this, "R.layout.ml_tt_reg_general"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity = this;
		prefs = getSharedPreferences("AccountInfo", Activity.MODE_PRIVATE);
		generalLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.layout_general_reg"));
		regButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_general_reg"));
		saveButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_tosave_reg"));
		autoCreateButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_auto_create"));
		accountNameEdit = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_general_name"));
		passwordEdit = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_general_pw"));
		backButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_regtoback_login"));
		userServiceButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_user_service"));
		serviceLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_general_layout_service"));
		serviceCheckButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_general_btn_sel_service"));
		serviceTermsView = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_general_btn_sel_service_fw"));
		privacyView = (TextView) findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_general_btn_sel_service_pra"));
				
		regButton.setOnClickListener(clickListener);
		autoCreateButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		userServiceButton.setOnClickListener(clickListener);
		serviceTermsView.setOnClickListener(clickListener);
		privacyView.setOnClickListener(clickListener);
		serviceCheckButton.setOnClickListener(clickListener);
		regButton.setOnTouchListener(touchListener);
		backButton.setOnTouchListener(touchListener);
		autoCreateButton.setOnTouchListener(touchListener);
		saveButton.setOnTouchListener(touchListener);

		// Same preference keys and defaults as the phone registration screen, so both screens show
		// the same terms state.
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
		// Runs last, after the edit fields have been looked up, so every new screen starts with a
		// generated guest name and password.
		fillRandomAccount();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog that is still showing is dismissed, so its window is not left attached after
		// the activity is gone.
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed and does nothing here; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	

}
