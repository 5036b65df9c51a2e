/*
 * Ticks on its own thread about once a second. Each tick sends the current seconds to the UI
 * through the activity's handler as a COUNTDOWN message, then lowers the shared count.
 */
package com.syvador.account;

/**
 * The resend countdown of the verification code button. The seconds left live in the screen's
 * vcodeLeftSeconds, which onDestroy saves.
 */
class VcodeCountdownThread extends Thread {
	private AccountRegist activity;

	VcodeCountdownThread(AccountRegist activity, int seconds) {
		this.activity = activity;
		// Marked here, on the UI thread, so a second tap before the thread runs is already ignored.
		activity.markVcodeCounting();
		activity.vcodeLeftSeconds = seconds;
	}

	@Override
	public void run() {
		// A closed screen stops ticking; its onDestroy has saved the seconds left.
		while (!activity.isDestroyed()) {
			int seconds = activity.vcodeLeftSeconds;
			activity.handler.obtainMessage(AccountRegistHandler.COUNTDOWN, seconds, 0).sendToTarget();
			// The final 0 tick is still sent before the thread stops, so the screen sees the end.
			// For example, a start at 3 sends 3, 2, 1 and 0 over about three seconds.
			if (seconds <= 0) {
				return;
			}
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt ends the countdown with no final 0 message.
				return;
			}
			activity.vcodeLeftSeconds--;
		}
	}
}
