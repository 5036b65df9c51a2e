/*
 * The game implements these callbacks to get the SDK's results: init and login outcomes, product
 * and state queries, payment codes, logout, account switches with or without a fresh token, and
 * the age, phone-binding and real-name checks. TaldaLiaPlatform.init registers the listener.
 */
package com.taldalia.sdk.platform;

import com.taldalia.sdk.ProductQueryResult;
import com.taldalia.sdk.verify.UToken;

import java.util.List;

/**
 * What the framework reports to the game. Init answers with 1 (success) or 2 (failure); a
 * verified login with 4.
 */
public interface TaldaLiaInitListener
{
	void onInitResult(int code, String msg);

	void onLoginResult(int code, UToken uToken);

	void onProductQueryResult(List<ProductQueryResult> list);

	void onStateRequestResult(String result);

	void onPayResult(int code, String msg);

	void onLogout();

	void onSwitchAccount();

	void onSwitchAccount(UToken uToken);

	void onQueryAgeResult(int age);

	void onBindPhoneQueryResult(int state);

	void onBindPhoneResult(int state);

	void onRealNameResult(int age);
}
