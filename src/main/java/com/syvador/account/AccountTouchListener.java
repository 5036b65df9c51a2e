/*
 * Swaps a button's background between two drawables named by a shared prefix with 1 or 2 appended,
 * and picks the prefix by view id. pressLook is static so GeneralTouchListener shares it.
 */
package com.syvador.account;

import android.view.MotionEvent;
import android.view.View;

import com.syvador.utils.ResourceHelper;

/**
 * Pressed look of the AccountRegist buttons; the touch goes on to the click listener.
 */
class AccountTouchListener implements View.OnTouchListener {
	private AccountRegist activity;

	AccountTouchListener(AccountRegist activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		String drawable;
		if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_account_reg")) {
			drawable = "R.drawable.ml_tt_reg_";
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_regbackto_login")) {
			drawable = "R.drawable.ml_tt_back_";
		} else {
			drawable = "R.drawable.ml_tt_reg_change_";
		}
		// Example: for the register button, a press shows ml_tt_reg_2 and a release shows
		// ml_tt_reg_1.
		return pressLook(v, event, drawable);
	}

	/**
	 * Shows drawable + "2" while pressed and drawable + "1" after; the touch is not consumed.
	 */
	static boolean pressLook(View v, MotionEvent event, String drawable) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(ResourceHelper.getIdentifier(v.getContext(), drawable + "2"));
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			v.setBackgroundResource(ResourceHelper.getIdentifier(v.getContext(), drawable + "1"));
		}
		return false;
	}
}
