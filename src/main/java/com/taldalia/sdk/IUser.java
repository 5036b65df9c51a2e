/*
 * The account operations a channel's user plugin must offer, plus a support check by method name.
 */
package com.taldalia.sdk;

/**
 * The channel's user plugin, named by TALDALIA_USER_PLUGIN in the config.
 */
public interface IUser
{
	boolean isSupportMethod(String methodName);

	void login();

	void switchLogin();

	void logout();

	void showAccountCenter();

	void exit();

	void submitExtraData(UserExtraData userExtraData);
}
