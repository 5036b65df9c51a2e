/*
 * Reports every method as supported and hands payments to ManLingSDK.pay.
 */
package com.taldalia.sdk;

public class ManLingPay implements IPay
{

	@Override
	public boolean isSupportMethod(String methodName)
	{
		return true;
	}

	@Override
	public void pay(PayParams payParams)
	{
		ManLingSDK.pay(payParams);
	}

}
