package com.syvador.account;

/**
 * The resend countdown of the verification code button. The seconds left live in the screen's
 * resultCode, which onDestroy saves and a failed code request cuts to 1, so each tick reads it
 * anew.
 */
class VcodeCountdownThread extends Thread {
	private AccountRegist activity;

	VcodeCountdownThread(AccountRegist activity, int seconds) {
		this.activity = activity;
		// Marked here, on the UI thread, so a second tap before the thread runs is already ignored.
		activity.markVcodeCounting();
		activity.resultCode = seconds;
	}

	@Override
	public void run() {
		// A closed screen stops ticking; its onDestroy has saved the seconds left.
		while (!activity.isDestroyed()) {
			int seconds = activity.resultCode;
			activity.handler.obtainMessage(AccountRegistHandler.COUNTDOWN, seconds, 0).sendToTarget();
			if (seconds <= 0) {
				return;
			}
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.resultCode--;
		}
	}
}
