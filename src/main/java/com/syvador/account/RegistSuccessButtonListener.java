/*
 * Dismisses the dialog and nothing more; any further effect comes from the dismiss listener set on
 * that dialog.
 */
package com.syvador.account;

import android.content.DialogInterface;

/**
 * The success dialog's button: closes the dialog.
 */
class RegistSuccessButtonListener implements DialogInterface.OnClickListener {
	RegistSuccessButtonListener(GeneralRegist activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
