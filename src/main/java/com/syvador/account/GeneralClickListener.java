/*
 * Routes clicks on the account-name registration screen through an if-else chain over ids looked
 * up by name, like AccountClickListener, and borrows its openUrl and toggleService. The activity's
 * serviceChecked and prefs fields hold the agreement: the check box toggles them and the register
 * buttons read them.
 */
package com.syvador.account;

import android.content.Intent;
import android.view.View;

import com.syvador.utils.ResourceHelper;

/**
 * The buttons and links of GeneralRegist, told apart by view id.
 */
class GeneralClickListener implements View.OnClickListener {
	private GeneralRegist activity;

	GeneralClickListener(GeneralRegist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both ids lead through the same agreement check, so neither button can register while it
		// is unchecked.
		if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_general_reg")
				|| id == ResourceHelper.getIdentifier(activity, "R.id.btn_tosave_reg")) {
			if (activity.serviceChecked) {
				activity.doRegist();
			} else {
				activity.postMessage(GeneralRegistHandler.TOAST, activity.getString(ResourceHelper.getIdentifier(activity,
						"R.string.sl_login_service_noageree_server")));
			}
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_auto_create")) {
			activity.fillRandomAccount();
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_regtoback_login")) {
			activity.startActivity(new Intent(activity, Login.class));
			// Finishing here means going back from Login does not return to this screen.
			activity.finish();
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_user_service")) {
			AccountClickListener.openUrl(activity, "ML_USER_SERVICE_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_general_btn_sel_service_fw")) {
			AccountClickListener.openUrl(activity, "ML_TERMS_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_general_btn_sel_service_pra")) {
			AccountClickListener.openUrl(activity, "ML_PRIVACY_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_general_btn_sel_service")) {
			// The returned state replaces serviceChecked, because toggleService cannot change the
			// field itself.
			activity.serviceChecked = AccountClickListener.toggleService(activity, v, activity.prefs, activity.serviceChecked);
		}
	}
}
