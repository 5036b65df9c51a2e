/*
 * Sends the trimmed name and password on a LoginThread, whose answer comes back to
 * handleLoginResult on that worker thread. Every toast and listener call is therefore moved to the
 * UI thread with runOnUiThread. A 200 answer stores the user in MLSDK before MelreDorSDK's
 * listener receives a MelreDorToken. onCreate wires the three buttons and then reads the extras
 * left by a registration screen.
 */
package com.syvador.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melredor.MelreDorSDK;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.verify.MelreDorToken;
import com.syvador.utils.ResourceHelper;
import com.silanggame.MLBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ML login screen with account and password. The registration screens start it with their
 * answer and, when they pass them, the new account's name and password to log in with.
 */
public class Login extends MLBaseActivity {
	EditText accountNameEdit;
	EditText passwordEdit;
	Button loginButton;
	Button phoneRegButton;
	Button generalRegButton;

	/**
	 * Can be called from the request thread: runOnUiThread posts the toast to the UI thread when
	 * the caller is on another thread.
	 */
	void showToast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(Login.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Fields are trimmed and checked in screen order; only the first empty one is reported and
	 * no request is sent.
	 */
	void doLogin() {
		String userName = accountNameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// A field of only spaces trims to nothing and is reported like an empty one.
		if ("".equals(userName)) {
			showToast(getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_2")));
		} else if ("".equals(password)) {
			showToast(getString(ResourceHelper.getIdentifier(this, "R.string.ml_tt_login_3")));
		} else {
			// The trimmed values are what gets sent, so leading and trailing spaces never reach
			// the server.
			new LoginThread(this, userName, password).start();
		}
	}

	/**
	 * Runs on the request thread. 200 keeps the ML session, hands the token to the listener and
	 * closes the screen; another result shows the server's msg; a failed request reports a failed
	 * token.
	 */
	void handleLoginResult(String result) {
		// A failed request still answers the listener with an unsuccessful token, but leaves the
		// screen open for another try.
		if (result.startsWith("sdkerror1:")) {
			reportToken(new MelreDorToken(false, null), false);
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			// Success is the server's code 200 in the JSON result field.
			if (json.getInt("result") == 200) {
				JSONObject data = json.getJSONObject("data");
				String token = data.getString("token");
				// The session is stored before the listener is called, so the session is already
				// in place when the listener runs.
				MLSDK.getInstance().setUser(data.getString("uid"), data.getString("username"), token);
				reportToken(new MelreDorToken(true, token), true);
			} else {
				// A refusal only shows the server's text; the listener is not called and the
				// screen stays.
				showToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			// A malformed answer or a missing field only logs the stack trace. No toast and no
			// listener call follow, and the screen stays open.
			e.printStackTrace();
		}
	}

	/**
	 * Hands the token to the MelreDorSDK listener on the UI thread and, when close is true,
	 * finishes this screen after the listener returns.
	 */
	private void reportToken(final MelreDorToken token, final boolean close) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MelreDorSDK.getInstance().getSDKListener().onAuthResult(token);
				if (close) {
					finish();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All five views are looked up by name in ml_tt_login, and the listeners below are set on
		// them without a check.
		setContentView(ResourceHelper.getIdentifier(this, "R.layout.ml_tt_login"));
		accountNameEdit = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_general_name"));
		passwordEdit = (EditText) findViewById(ResourceHelper.getIdentifier(this, "R.id.edt_psw"));
		loginButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_login"));
		phoneRegButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_phong_login"));
		generalRegButton = (Button) findViewById(ResourceHelper.getIdentifier(this, "R.id.btn_toregist"));
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doLogin();
			}
		});
		phoneRegButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login is not finished here, so it stays underneath while the registration screen
				// is open.
				startActivity(new Intent(Login.this, AccountRegist.class));
			}
		});
		generalRegButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Login.this, GeneralRegist.class));
			}
		});

		// A registration's answer: its msg is shown, and its account, when given, logs in at once.
		Intent intent = getIntent();
		// regSucc holds the registration answer as JSON text. Only its msg is shown, and a parse
		// error just logs.
		String regSucc = intent.getStringExtra("regSucc");
		if (regSucc != null) {
			try {
				showToast(new JSONObject(regSucc).getString("msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String userName = intent.getStringExtra("username");
		String password = intent.getStringExtra("password");
		// The fields are filled and the login started only when both extras are non-empty. An
		// answer without credentials just shows its message.
		if (userName != null && !"".equals(userName) && password != null && !"".equals(password)) {
			accountNameEdit.setText(userName);
			passwordEdit.setText(password);
			// doLogin reads the fields back, so the automatic login goes through the same trimming
			// and checks as a tap.
			doLogin();
		}
	}
}
