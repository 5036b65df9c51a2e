/*
 * Holds whether login succeeded and its token; both are fixed once made.
 */
package com.melredor.sdk.verify;

/**
 * The ML login's answer handed to MelreDorListener.onAuthResult.
 */
public class MelreDorToken {
	private boolean suc;
	private String token;

	public MelreDorToken(boolean suc, String token) {
		this.suc = suc;
		this.token = token;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getToken() {
		return token;
	}
}
