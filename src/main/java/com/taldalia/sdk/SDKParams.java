/*
 * Wraps the loaded Properties and reads entries by key as text or as an int.
 */
package com.taldalia.sdk;

import java.util.Properties;

/**
 * The framework's config from assets (taldalia_config.properties).
 */
public class SDKParams
{
	private final Properties configs;

	public SDKParams(Properties configs)
	{
		this.configs = configs;
	}

	/**
	 * The value of key, or null when the config lacks it.
	 */
	public String getString(String key)
	{
		return configs.getProperty(key);
	}

	public int getInt(String key)
	{
		// A missing key gives parseInt a null, which throws NumberFormatException just as a
		// non-numeric value does. For example, "12" gives 12.
		return Integer.parseInt(getString(key));
	}
}
