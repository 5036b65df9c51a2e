/*
 * Turns a resource name written as three dot-separated parts into its numeric id at runtime.
 */
package com.syvador.utils;

import android.content.Context;

public class ResourceHelper {

	/**
	 * Looks a resource up by its R name, e.g. "R.string.ml_tt_login_2", in the application's own
	 * package. An unknown name gives 0.
	 */
	public static int getIdentifier(Context context, String name) {
		// parts[1] is the resource type and parts[2] the entry. For example, R.id.btn_login looks
		// up the id btn_login.
		String[] parts = name.split("\\.");
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
