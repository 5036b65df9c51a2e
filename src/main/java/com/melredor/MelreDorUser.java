/*
 * Carries out the ML account actions the game can ask for, which are named in SUPPORTED. It uses
 * the context that MelreDorSDK.init stored and the account that MLSDK holds. Login opens the Login
 * activity, logout clears MLSDK's user, and switching clears the user, notifies the listener and
 * reopens login, in that order. The dialogs look up their text in string resources by name, and
 * role events go to the server through MLSDK.post on one background thread.
 */
package com.melredor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUserExtraData;
import com.syvador.account.Login;
import com.syvador.utils.ResourceHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ML account: the login screen, switching and leaving the account, the account centre, the
 * exit dialog and the role events.
 */
public class MelreDorUser {
	private static final String TAG = "MelreDorUser";
	private static final List<String> SUPPORTED = Arrays.asList("login", "logout", "switchLogin",
			"showAccountCenter", "exit", "submitExtraData");
	private static MelreDorUser instance;
	// One thread for the role events, so the server gets them in the order they were made.
	private final ExecutorService roleSender = Executors.newSingleThreadExecutor();

	public static MelreDorUser getInstance() {
		if (instance == null) {
			instance = new MelreDorUser();
		}
		return instance;
	}

	public boolean isSupport(String name) {
		// Exact, case-sensitive match against the list, so "Login" is not supported.
		return SUPPORTED.contains(name);
	}

	public void login() {
		Context context = MelreDorSDK.getInstance().getContext();
		context.startActivity(new Intent(context, Login.class));
	}

	public void logout() {
		MLSDK.getInstance().setUser(null, null, null);
	}

	public void switchLogin() {
		// Clearing first means the listener's onSwitchAccount already sees no user, before the
		// login screen opens.
		logout();
		MelreDorSDK.getInstance().getSDKListener().onSwitchAccount();
		login();
	}

	public void showAccountCenter() {
		Context context = MelreDorSDK.getInstance().getContext();
		String userName = MLSDK.getInstance().getUserName();
		String account;
		// A null name means no one is logged in, as after logout. The user resource is a format
		// string that takes the name as its argument.
		if (userName != null) {
			account = String.format(getString(context, "ml_account_center_user"), userName);
		} else {
			account = getString(context, "ml_account_center_none");
		}
		new AlertDialog.Builder(context)
				.setTitle(getString(context, "ml_account_center_title"))
				.setMessage(account)
				.setPositiveButton(getString(context, "ml_account_center_logout"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the listener is told; this method does not call logout, so MLSDK
						// keeps its user.
						MelreDorSDK.getInstance().getSDKListener().onLogout();
					}
				})
				.show();
	}

	/**
	 * Confirming finishes the game activity; cancelling only closes the dialog.
	 */
	public void exit() {
		// The stored context must be an Activity, since the confirm button casts it to one.
		final Context context = MelreDorSDK.getInstance().getContext();
		new AlertDialog.Builder(context)
				.setTitle(getString(context, "ml_exit_title"))
				.setMessage(getString(context, "ml_exit_message"))
				.setPositiveButton(getString(context, "ml_btn_t_sure"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				})
				.setNegativeButton(getString(context, "ml_btn_t_cancel"), null)
				.show();
	}

	/**
	 * The fields are read now, as the caller changes the object for its next event.
	 */
	public void submitExtraData(MLUserExtraData data) {
		final Map<String, String> fields = data.toParams();
		// uid is also taken now, so each event belongs to the account that was logged in when it
		// was made.
		fields.put("uid", MLSDK.getInstance().getUserId());
		roleSender.execute(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "submitExtraData " + MLSDK.getInstance().post("role", fields));
			}
		});
	}

	private static String getString(Context context, String name) {
		// Resolves a string resource by its name through ResourceHelper, so "ml_exit_title" is
		// looked up as "R.string.ml_exit_title".
		return context.getString(ResourceHelper.getIdentifier(context, "R.string." + name));
	}
}
