/*
 * Gives the GeneralRegist buttons their pressed look through AccountTouchListener.pressLook,
 * choosing the drawable prefix by view id.
 */
package com.syvador.account;

import android.view.MotionEvent;
import android.view.View;

import com.syvador.utils.ResourceHelper;

/**
 * Pressed look of the GeneralRegist buttons; the touch goes on to the click listener.
 */
class GeneralTouchListener implements View.OnTouchListener {
	private GeneralRegist activity;

	GeneralTouchListener(GeneralRegist activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		String drawable;
		if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_regtoback_login")) {
			drawable = "R.drawable.ml_tt_back_";
		} else if (id == ResourceHelper.getIdentifier(activity, "R.id.btn_auto_create")) {
			drawable = "R.drawable.ml_tt_reg_change_";
		} else {
			// Every id not named above uses the ml_tt_reg_ pair: ml_tt_reg_2 while pressed and
			// ml_tt_reg_1 after.
			drawable = "R.drawable.ml_tt_reg_";
		}
		return AccountTouchListener.pressLook(v, event, drawable);
	}
}
