/*
 * Collects one order's details through setters and turns them into the string map that MelreDorPay
 * posts. Every field is sent even if it was never set: an unset int goes as "0" and an unset
 * String as a null value in the map.
 */
package com.melredor.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * One ML order. toParams gives the fields of the ML pay request.
 */
public class MLPayParams {
	private int buyNum;
	private String currency;
	private int coinNum;
	private String extension;
	private int price;
	private String productId;
	private String productName;
	private String productDesc;
	private String roleId;
	private int roleLevel;
	private String orderID;
	private String roleName;
	private String serverId;
	private String serverName;
	private String vip;

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public Map<String, String> toParams() {
		// A new map is built on each call, so MelreDorPay can add uid and MLSDK.post can add appid
		// and sign without changing this object.
		Map<String, String> params = new HashMap<String, String>();
		// Ints become decimal strings, so a price of 600 is sent as "600".
		params.put("price", String.valueOf(price));
		// Keys are the server's lower-case names, which differ in case from the setters; for
		// example, orderID is sent as "orderid".
		params.put("productid", productId);
		params.put("productname", productName);
		params.put("productdesc", productDesc);
		params.put("roleid", roleId);
		params.put("rolename", roleName);
		params.put("rolelevel", String.valueOf(roleLevel));
		params.put("serverid", serverId);
		params.put("servername", serverName);
		params.put("orderid", orderID);
		params.put("extension", extension);
		params.put("currency", currency);
		params.put("buynum", String.valueOf(buyNum));
		params.put("coinnum", String.valueOf(coinNum));
		params.put("vip", vip);
		return params;
	}
}
