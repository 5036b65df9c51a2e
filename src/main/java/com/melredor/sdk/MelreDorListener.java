/*
 * Receives the channel's results in the game. onResult and onPayResult are posted to the main
 * thread, while onLogout and onSwitchAccount() come on the thread that runs the account action or
 * dialog.
 */
package com.melredor.sdk;

import android.graphics.Bitmap;

import com.melredor.sdk.verify.MelreDorToken;

import java.util.Map;

/**
 * What the ML channel SDK reports to its one listener (set with MelreDorSDK.setSDKListener).
 */
public interface MelreDorListener {

	Bitmap onBitmap();

	void onInitResult(MLInitResult initResult);

	void onLoginResult(Map ext);

	void onAuthResult(MelreDorToken data);

	void onPayResult(MLPayResult payResult);

	void onLogout();

	void onSwitchAccount();

	void onSwitchAccount(Map data);

	void onResult(int code, String message);

	void onScreenCapturer(IScreenCapturerCallBack screenCapturerCallBack);

	void onCustomData(String customData);
}
