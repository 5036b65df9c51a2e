/*
 * Game-facing singleton that keeps no state besides its instance. init registers the game's
 * listener and starts the SDK core. Login, logout, account switch, role data and exit go to
 * TaldaLiaUser, which ignores them while it has no user plugin. querySwitchStatus is the one call
 * here that does a server request itself.
 */
package com.taldalia.sdk.platform;

import android.app.Activity;
import android.content.Context;

import com.taldalia.sdk.TaldaLiaSDK;
import com.taldalia.sdk.UserExtraData;
import com.taldalia.sdk.log.TaldaLiaLog;
import com.taldalia.sdk.plugin.TaldaLiaUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The framework's face to the game.
 */
public class TaldaLiaPlatform
{
	private static TaldaLiaPlatform instance;

	public static TaldaLiaPlatform getInstance()
	{
		if (instance == null)
		{
			instance = new TaldaLiaPlatform();
		}
		return instance;
	}

	public void init(Activity context, TaldaLiaInitListener listener)
	{
		// The listener is registered first, so it is already in place for the whole of init.
		TaldaLiaSDK.getInstance().setSDKListener(listener);
		TaldaLiaSDK.getInstance().init(context);
	}

	public void login(Activity context)
	{
		TaldaLiaUser.getInstance().login();
	}

	public void logout()
	{
		TaldaLiaUser.getInstance().logout();
	}

	public void switchAccount()
	{
		TaldaLiaUser.getInstance().switchLogin();
	}

	public void submitExtraData(UserExtraData extraData)
	{
		TaldaLiaUser.getInstance().submitExtraData(extraData);
	}

	/**
	 * The channel's exit dialog where it has one, else the game's own through onGameExit.
	 */
	public void exitSDK(TaldaLiaExitListener listener)
	{
		// isSupport is false whenever no user plugin is loaded, so without a plugin the listener
		// always gets onGameExit.
		if (TaldaLiaUser.getInstance().isSupport("exit"))
		{
			// exit is posted through runOnMainThread, so exitSDK returns without waiting for the
			// channel dialog.
			TaldaLiaSDK.getInstance().runOnMainThread(new Runnable()
			{
				@Override
				public void run()
				{
					TaldaLiaUser.getInstance().exit();
				}
			});
		}
		else
		{
			// This call runs on the caller's thread. The listener is only used on this branch, so
			// it must be non-null whenever the channel lacks exit support.
			listener.onGameExit();
		}
	}

	public int getCurrChannel(Context context)
	{
		return TaldaLiaSDK.getInstance().getCurrChannelId();
	}

	public String getSubChannel(Context context)
	{
		return TaldaLiaSDK.getInstance().getSubChannel();
	}

	/**
	 * No channel plugin in this build offers extra methods.
	 */
	public void userExtraMethodEntrance(int method)
	{
		TaldaLiaLog.d("userExtraMethodEntrance " + method + ": the channel has no extra method");
	}

	/**
	 * Asks the TaldaLia server for the switch status of the role that the fields name, and blocks
	 * until it answers. Returns the answer text, or "" when the request fails.
	 */
	public String querySwitchStatus(JSONObject fields)
	{
		Map<String, String> params = new HashMap<String, String>();
		// Each field of the JSON object becomes a string parameter through optString, so numbers
		// and nested values are sent as their text.
		Iterator<String> keys = fields.keys();
		while (keys.hasNext())
		{
			String key = keys.next();
			params.put(key, fields.optString(key));
		}
		String answer = TaldaLiaSDK.getInstance().httpPost("switch", params);
		// A null answer becomes "", so callers test for an empty answer, never for null.
		return answer == null ? "" : answer;
	}
}
