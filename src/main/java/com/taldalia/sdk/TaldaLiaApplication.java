/*
 * Wraps the process's Application. When the config names a proxy class, it forwards every
 * lifecycle hook to that proxy after running its own code, and lets the proxy override resources
 * and system services. Without a proxy it behaves as a plain Application.
 */
package com.taldalia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The manifest's application: creates the channel's application proxy named by
 * TALDALIA_APPLICATION_PROXY in the config and hands it the application's hooks.
 */
public class TaldaLiaApplication extends Application
{
	private IApplicationListener listener;

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// The config is read directly from the base context's assets, because no activity exists
		// yet for TaldaLiaSDK.init.
		String proxy = TaldaLiaSDK.readParams(base).getString("TALDALIA_APPLICATION_PROXY");
		if (proxy != null)
		{
			// newPlugin is given a null activity, so the proxy needs a constructor that accepts
			// null or takes no argument. A failure leaves listener null.
			listener = (IApplicationListener) TaldaLiaSDK.newPlugin(proxy, null);
		}
		// A missing key or class leaves listener null, and then every hook below only runs the
		// Application's own code.
		if (listener != null)
		{
			listener.onProxyAttachBaseContext(base);
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		if (listener != null)
		{
			listener.onProxyCreate();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (listener != null)
		{
			listener.onProxyConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
		if (listener != null)
		{
			listener.onProxyTerminate();
		}
	}

	@Override
	public Resources getResources()
	{
		// The proxy is asked first and its null falls back to the application's own. The listener
		// check covers calls made while no proxy exists.
		Resources resources = listener == null ? null : listener.onProxyGetResource();
		return resources != null ? resources : super.getResources();
	}

	@Override
	public Object getSystemService(String name)
	{
		Object service = listener == null ? null : listener.onProxyGetSystemService(name);
		return service != null ? service : super.getSystemService(name);
	}
}
