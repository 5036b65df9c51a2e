/*
 * Holds the state the ML channel shares across calls: the listener, the game's context and a
 * main-thread Handler. It also runs the init request. init must come first, because it stores the
 * context that MelreDorUser uses for its screens and dialogs, and it loads the MLSDK config that
 * every request reads. Results from worker threads reach the listener through runOnMainThread, and
 * the lifecycle methods only log.
 */
package com.melredor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MelreDorListener;
import com.melredor.sdk.utils.MLHttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The ML channel SDK's entry: its one listener, the game activity it was started with, the init
 * request and the activity's lifecycle.
 */
public class MelreDorSDK {
	private static final String TAG = "MelreDorSDK";
	private static MelreDorSDK instance;
	private MelreDorListener listener;
	private Context context;
	/**
	 * Bound to the main looper when the object is made, so posted runnables run on the UI thread
	 * whichever thread first called getInstance.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public static MelreDorSDK getInstance() {
		if (instance == null) {
			instance = new MelreDorSDK();
		}
		return instance;
	}

	public void setSDKListener(MelreDorListener listener) {
		this.listener = listener;
	}

	public MelreDorListener getSDKListener() {
		return listener;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Asks the ML server's init off the main thread; a failed request or a result other than 200
	 * reports 2, else the server time is kept and 1 is reported.
	 */
	public void init(Context context) {
		// Kept as given rather than as the application context, because MelreDorUser shows dialogs
		// on it and casts it to Activity to finish the game.
		this.context = context;
		MLSDK.getInstance().init(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("appid", MLSDK.getInstance().getAppID());
				params.put("channel", Integer.toString(MLSDK.getInstance().getCurrChannel()));
				String answer = MLHttpUtils.httpGet(MLSDK.getInstance().getServerUrl() + "init", params);
				// Starts as failure, so a null answer, unreadable JSON or a missing field all
				// report 2, with "init fail" or the server's msg if that was already read.
				int code = 2;
				String msg = "init fail";
				try {
					JSONObject json = new JSONObject(answer);
					msg = json.optString("msg");
					if (json.getInt("result") == 200) {
						MLSDK.getInstance().setServerTime(json.getLong("time"));
						code = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final int result = code;
				final String message = msg;
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						// setSDKListener must have been called before the answer arrives, or this
						// throws NullPointerException on the main thread.
						listener.onResult(result, message);
					}
				});
			}
		}).start();
	}

	public void runOnMainThread(Runnable runnable) {
		// On the main thread the runnable runs at once, before this method returns; from any other
		// thread it is queued for the next loop.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
	}

	public void onCreate() {
		Log.d(TAG, "onCreate");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(TAG, "onConfigurationChanged");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult " + requestCode);
	}

	public void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onStart() {
		Log.d(TAG, "onStart");
	}

	public void onStop() {
		Log.d(TAG, "onStop");
	}
}
