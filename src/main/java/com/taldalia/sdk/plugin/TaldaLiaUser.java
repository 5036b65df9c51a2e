/*
 * Singleton wrapper for the channel user plugin that init creates. Every other method forwards to
 * that plugin and does nothing while it is null, so calls made before init, or with no plugin
 * configured, are no-ops instead of errors.
 */
package com.taldalia.sdk.plugin;

import com.taldalia.sdk.IUser;
import com.taldalia.sdk.TaldaLiaSDK;
import com.taldalia.sdk.UserExtraData;

/**
 * The game's way to the channel's user plugin. Without a plugin, nothing is supported.
 */
public class TaldaLiaUser
{
	private static TaldaLiaUser instance;
	private IUser userPlugin;

	public static TaldaLiaUser getInstance()
	{
		if (instance == null)
		{
			instance = new TaldaLiaUser();
		}
		return instance;
	}

	public void init()
	{
		TaldaLiaSDK sdk = TaldaLiaSDK.getInstance();
		// The plugin is loaded the same way as the pay plugin, but keyed by TALDALIA_USER_PLUGIN.
		// Calling init again replaces the plugin.
		userPlugin = (IUser) TaldaLiaSDK.newPlugin(sdk.getSDKParams().getString("TALDALIA_USER_PLUGIN"), sdk.getContext());
	}

	public boolean isSupport(String method)
	{
		// The plugin decides by method name; TaldaLiaPlatform.exitSDK asks with "exit".
		return userPlugin != null && userPlugin.isSupportMethod(method);
	}

	public void login()
	{
		if (userPlugin != null)
		{
			userPlugin.login();
		}
	}

	public void switchLogin()
	{
		if (userPlugin != null)
		{
			userPlugin.switchLogin();
		}
	}

	public void logout()
	{
		if (userPlugin != null)
		{
			userPlugin.logout();
		}
	}

	public void showAccountCenter()
	{
		if (userPlugin != null)
		{
			userPlugin.showAccountCenter();
		}
	}

	public void exit()
	{
		if (userPlugin != null)
		{
			userPlugin.exit();
		}
	}

	public void submitExtraData(UserExtraData extraData)
	{
		if (userPlugin != null)
		{
			userPlugin.submitExtraData(extraData);
		}
	}
}
