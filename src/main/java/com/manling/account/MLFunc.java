/*
 * Computes the ML request signature as a lower-case hex MD5 digest, in which each of the 16 digest
 * bytes becomes exactly two hex digits.
 */
package com.manling.account;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MLFunc {

	/**
	 * The ML request signature: the MD5 of the UTF-8 base string as 32 lower-case hex digits.
	 */
	public static String getManlingSign(String baseString) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			StringBuilder sign = new StringBuilder();
			for (byte b : md5.digest(baseString.getBytes("UTF-8"))) {
				// The mask turns the byte into an int from 0 to 255, so -1 prints as ff and 5 as
				// 05.
				sign.append(String.format("%02x", b & 0xff));
			}
			return sign.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
