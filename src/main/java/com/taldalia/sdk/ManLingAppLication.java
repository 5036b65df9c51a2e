/*
 * Application listener whose attach, configuration-change and create hooks only write a log line.
 * The resource and system-service hooks return null, and terminate does nothing.
 */
package com.taldalia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.taldalia.sdk.log.TaldaLiaLog;

public class ManLingAppLication implements IApplicationListener
{

	@Override
	public void onProxyAttachBaseContext(Context base)
	{
		TaldaLiaLog.e("onProxyAttachBaseContext");

	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig)
	{
		TaldaLiaLog.e("onProxyAttachBaseContext");
	}

	@Override
	public void onProxyCreate()
	{
		TaldaLiaLog.e("onProxyAttachBaseContext");

	}

	@Override
	public Resources onProxyGetResource()
	{
		return null;
	}

	@Override
	public Object onProxyGetSystemService(String name)
	{
		return null;
	}

	@Override
	public void onProxyTerminate()
	{
	}

}
