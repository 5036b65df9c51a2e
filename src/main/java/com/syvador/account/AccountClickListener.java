/*
 * Handles every click on the phone registration screen in one if-else chain. The chain compares
 * the view id with ids looked up by resource name on each click; the first match wins and an
 * unmatched view does nothing. It reads and writes the activity's serviceChecked and prefs fields
 * directly, so the agreement check box and the register button share one state. openUrl and
 * toggleService are static, so GeneralClickListener uses them for its own screen.
 */
package com.syvador.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.melredor.sdk.MLSDK;
import com.syvador.utils.ResourceHelper;

/**
 * The buttons and links of AccountRegist, told apart by view id.
 */
class AccountClickListener implements View.OnClickListener {
	private AccountRegist activity;

	AccountClickListener(AccountRegist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_togeneral_reg")) {
			activity.startActivity(new Intent(activity, GeneralRegist.class));
			// Finishing right after the start takes this screen off the back stack, so going back
			// from the next screen does not return here.
			activity.finish();
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_account_reg")) {
			// With the agreement unchecked nothing is sent, and the refusal goes through the
			// handler's TOAST message like the worker threads' texts.
			if (activity.serviceChecked) {
				activity.doRegist();
			} else {
				activity.postMessage(AccountRegistHandler.TOAST, activity.getString(ResourceHelper.getIdentifier(activity,
						"R.string.sl_login_service_noageree_server")));
			}
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_getVcode")) {
			activity.requestVcode();
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_regbackto_login")) {
			activity.startActivity(new Intent(activity, Login.class));
			activity.finish();
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_user_service")) {
			openUrl(activity, "ML_USER_SERVICE_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_account_btn_sel_service_fw")) {
			openUrl(activity, "ML_TERMS_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_account_btn_sel_service_pra")) {
			openUrl(activity, "ML_PRIVACY_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_account_btn_sel_service")) {
			// The result must be stored back, since toggleService gets serviceChecked by value and
			// only returns the new state.
			activity.serviceChecked = toggleService(activity, v, activity.prefs, activity.serviceChecked);
		}
	}

	/**
	 * Opens the configured address of an agreement link.
	 */
	static void openUrl(Activity activity, String key) {
		// The address is read from the MLSDK config on every click, and the system chooses which
		// app handles ACTION_VIEW for it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MLSDK.getInstance().getConfig(key))));
	}

	/**
	 * Flips the agreement check, its drawable and the "flag3" preference; returns the new state.
	 */
	static boolean toggleService(Activity activity, View check, SharedPreferences prefs, boolean checked) {
		checked = !checked;
		check.setBackgroundResource(ResourceHelper.getIdentifier(activity, checked ? "R.drawable.ml_tt_check_2" : "R.drawable.ml_tt_check_1"));
		// commit writes synchronously, so the choice is stored before the method returns. For
		// example, an unchecked box becomes true here and shows ml_tt_check_2.
		prefs.edit().putBoolean("flag3", checked).commit();
		return checked;
	}
}
