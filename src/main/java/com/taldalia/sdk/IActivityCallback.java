/*
 * Lists the activity events a plugin can receive. TaldaLiaSDK calls the method of the same name on
 * every registered callback, in registration order, when its own method for that event is called.
 */
package com.taldalia.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game activity's lifecycle as TaldaLiaSDK hands it on to each callback set with
 * setActivityCallback.
 */
public interface IActivityCallback
{
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Configuration newConfig);

	void onDestroy();

	void onNewIntent(Intent intent);

	void onPause();

	/**
	 * TaldaLiaSDK's method for this event is named onRequestPermissionResult, without the s.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onRestart();

	void onResume();

	void onStart();

	void onStop();

	void onWindowFocusChanged(boolean hasFocus);
}
