/*
 * Carries one pay answer from MelreDorPay to the listener; it is fixed once made.
 */
package com.melredor.sdk;

/**
 * The ML pay server's answer to an order: code, message and the ML order id.
 */
public class MLPayResult {
	private int code;
	private String msg;
	private String orderId;

	/**
	 * Code -1 means the answer could not be read, and msg then holds the raw answer.
	 */
	public MLPayResult(int code, String msg, String orderId) {
		this.code = code;
		this.msg = msg;
		this.orderId = orderId;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrderId() {
		return orderId;
	}
}
