/*
 * Finishes GeneralRegist on any dismissal, whether from the button or from a cancel by the back
 * key, because a cancelled dialog is dismissed too.
 */
package com.syvador.account;

import android.content.DialogInterface;

/**
 * Closes the registration screen once the success dialog is gone; Login has already started.
 */
class RegistSuccessDialogListener implements DialogInterface.OnDismissListener {
	private GeneralRegist activity;

	RegistSuccessDialogListener(GeneralRegist activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
