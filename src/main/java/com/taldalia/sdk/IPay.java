/*
 * Takes one order as PayParams and answers support checks by method name.
 */
package com.taldalia.sdk;

/**
 * The channel's pay plugin, named by TALDALIA_PAY_PLUGIN in the config.
 */
public interface IPay
{
	boolean isSupportMethod(String methodName);

	void pay(PayParams payParams);
}
