/*
 * Mutable bean that carries one role event from the game, through TaldaLiaPlatform.submitExtraData
 * and TaldaLiaUser.submitExtraData, to the channel user plugin. TaldaLiaUser passes it on
 * unchanged, and drops it when no plugin is loaded. Every field keeps Java's default (0 or null)
 * until its setter runs. Nothing checks the values, so the caller must set the fields that its
 * event type needs. The role level is held as text, while the money and the two times are numbers.
 */
package com.taldalia.sdk;

/**
 * One role event. Data type 2 is role creation, 3 entering the game, 4 level-up, 6 customer service.
 */
public class UserExtraData
{
	private int dataType;
	private String serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private long roleCreateTime;
	private String roleLevel;
	private String vip;
	private int moneyNum;
	private long roleLevelUpTime;

	public int getDataType()
	{
		return dataType;
	}

	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}

	public String getServerID()
	{
		return serverID;
	}

	public void setServerID(String serverID)
	{
		this.serverID = serverID;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public String getRoleID()
	{
		return roleID;
	}

	public void setRoleID(String roleID)
	{
		this.roleID = roleID;
	}

	public String getRoleName()
	{
		return roleName;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public long getRoleCreateTime()
	{
		return roleCreateTime;
	}

	public void setRoleCreateTime(long roleCreateTime)
	{
		this.roleCreateTime = roleCreateTime;
	}

	public String getRoleLevel()
	{
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel)
	{
		this.roleLevel = roleLevel;
	}

	public void setVip(String vip)
	{
		this.vip = vip;
	}

	public int getMoneyNum()
	{
		return moneyNum;
	}

	public void setMoneyNum(int moneyNum)
	{
		this.moneyNum = moneyNum;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime)
	{
		this.roleLevelUpTime = roleLevelUpTime;
	}
}
