/*
 * Builds the success dialog in code. Builder keeps the two listeners, and create() stacks a title,
 * a message and a button vertically, with texts from string resources looked up by name. create()
 * also wires the button and the dismissal to those listeners. The button does not dismiss the
 * dialog by itself; the button listener set through the builder decides that.
 */
package com.syvador.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The registration success dialog: title, text and one button, from the ml_tt_reg_* strings.
 */
public class CustomDialog extends Dialog {
	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private DialogInterface.OnClickListener buttonListener;
		private DialogInterface.OnDismissListener dismissListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * listener hears the button, dismissListener the dialog going away.
		 */
		public Builder setPositiveButton(DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
			this.buttonListener = listener;
			this.dismissListener = dismissListener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// requestWindowFeature must come before setContentView, or Android throws when the
			// feature is requested.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(context);
			title.setId(android.R.id.title);
			// setText with an int takes a string resource id, so the texts are the app's
			// ml_tt_reg_ strings resolved at create time.
			title.setText(ResourceHelper.getIdentifier(context, "R.string.ml_tt_reg_tishi"));
			TextView message = new TextView(context);
			message.setId(android.R.id.message);
			message.setText(ResourceHelper.getIdentifier(context, "R.string.ml_tt_reg_tsnr"));
			Button button = new Button(context);
			button.setId(android.R.id.button1);
			button.setText(ResourceHelper.getIdentifier(context, "R.string.ml_tt_reg_queding"));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click is reported on the dialog itself with BUTTON_POSITIVE, the same
					// arguments an alert dialog's positive button passes.
					buttonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			layout.addView(title);
			layout.addView(message);
			layout.addView(button);
			dialog.setContentView(layout);
			// The listeners are applied only here, so calling setPositiveButton after create()
			// does not change a dialog already built.
			dialog.setOnDismissListener(dismissListener);
			return dialog;
		}
	}
}
