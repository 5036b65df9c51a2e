/*
 * Builds one role event as a string map for MelreDorUser.submitExtraData, which adds uid and posts
 * it. The params from setParam go in first and the named fields after them, so a named field
 * replaces an extra param with the same key; for example, setParam("roleid", "x") is overwritten
 * by roleID.
 */
package com.melredor.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * One role event for the ML server. Params set with setParam are sent as fields of their own.
 */
public class MLUserExtraData {
	private int dataType;
	private String serverID;
	private String serverName;
	private String roleCTime;
	private int moneyNum;
	private String roleID;
	private String roleLevel;
	private String roleName;
	/**
	 * Extra fields are kept for the life of this object, and setParam with a key that is already
	 * set replaces its value.
	 */
	private final Map<String, String> params = new HashMap<String, String>();

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setParam(String key, String value) {
		params.put(key, value);
	}

	/**
	 * The request fields as they are now; the caller may change this object afterwards.
	 */
	public Map<String, String> toParams() {
		Map<String, String> fields = new HashMap<String, String>(params);
		// Unset ints go as "0" and unset strings as null values.
		fields.put("datatype", String.valueOf(dataType));
		fields.put("serverid", serverID);
		fields.put("servername", serverName);
		fields.put("rolectime", roleCTime);
		fields.put("moneynum", String.valueOf(moneyNum));
		fields.put("roleid", roleID);
		fields.put("rolelevel", roleLevel);
		fields.put("rolename", roleName);
		return fields;
	}
}
