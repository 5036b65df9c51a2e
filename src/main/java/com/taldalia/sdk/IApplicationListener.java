/*
 * Holds the hooks TaldaLiaApplication forwards: attachBaseContext first, then onCreate, later
 * configuration changes and termination. Resource and system service lookups can come at any time
 * once the proxy exists.
 */
package com.taldalia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The channel's application proxy, created and called by TaldaLiaApplication. A null from
 * onProxyGetResource or onProxyGetSystemService means "use the application's own".
 */
public interface IApplicationListener
{
	/**
	 * Called right after the application's own base context is attached, before onProxyCreate.
	 */
	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);

	void onProxyCreate();

	Resources onProxyGetResource();

	Object onProxyGetSystemService(String name);

	void onProxyTerminate();
}
