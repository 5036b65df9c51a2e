package com.syvador.account;

import android.content.Intent;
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
			activity.finish();
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_account_reg")) {
			if (activity.serviceChecked) {
				activity.doRegist();
			} else {
				activity.postMessage(10, activity.getString(ResourceHelper.getIdentifier(activity,
						"R.string.sl_login_service_noageree_server")));
			}
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_getVcode")) {
			activity.requestVcode();
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_regbackto_login")) {
			activity.startActivity(new Intent(activity, Login.class));
			activity.finish();
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_user_service")) {
			openUrl("ML_USER_SERVICE_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_account_btn_sel_service_fw")) {
			openUrl("ML_TERMS_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_account_btn_sel_service_pra")) {
			openUrl("ML_PRIVACY_URL");
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.ml_account_btn_sel_service")) {
			activity.serviceChecked = !activity.serviceChecked;
			if (activity.serviceChecked) {
				v.setBackgroundResource(ResourceHelper.getIdentifier(activity, "R.drawable.ml_tt_check_2"));
			} else {
				v.setBackgroundResource(ResourceHelper.getIdentifier(activity, "R.drawable.ml_tt_check_1"));
			}
			activity.prefs.edit().putBoolean("flag3", activity.serviceChecked).commit();
		}
	}

	private void openUrl(String key) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MLSDK.getInstance().getConfig(key))));
	}
}
