/*
 * Passes every user operation straight to the matching static ManLingSDK call; only
 * submitExtraData is renamed, to submitGameData.
 */
package com.taldalia.sdk;

import android.app.Activity;

/**
 * The ML channel's user plugin. Creating it initialises the ManLing bridge.
 */
public class ManLingUser implements IUser
{

	public ManLingUser(Activity context)
	{
		// getSDKParams stays null until TaldaLiaSDK.init has read the config, so this plugin must
		// be created after that.
		ManLingSDK.initSDK(TaldaLiaSDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String methodName)
	{
		// Answers as ManLingPay does.
		return true;
	}

	@Override
	public void login()
	{
		ManLingSDK.login();
	}

	@Override
	public void switchLogin()
	{
		ManLingSDK.switchLogin();
	}

	@Override
	public void logout()
	{
		ManLingSDK.logout();
	}

	@Override
	public void showAccountCenter()
	{
		ManLingSDK.showAccountCenter();
	}

	@Override
	public void exit()
	{
		ManLingSDK.exit();
	}

	@Override
	public void submitExtraData(UserExtraData userExtraData)
	{
		ManLingSDK.submitGameData(userExtraData);
	}

}
