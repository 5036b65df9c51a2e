/*
 * Immutable login result: the constructor fixes all five values, which are only read afterwards.
 * The pay order sends getUID as userID, and the flow tests compare it with the uid that Unity
 * receives.
 */
package com.taldalia.sdk.verify;

/**
 * The TaldaLia server's answer to a login: the framework's user id, the channel's user id, a
 * token and its timestamp.
 */
public class UToken
{
	private int uid;
	private String userID;
	private String token;
	private String timestamp;
	private String extension;

	public UToken(int uid, String userID, String token, String timestamp, String extension)
	{
		this.uid = uid;
		this.userID = userID;
		this.token = token;
		this.timestamp = timestamp;
		this.extension = extension;
	}

	public int getUID()
	{
		return uid;
	}

	public String getUserID()
	{
		return userID;
	}

	public String getToken()
	{
		return token;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public String getExtension()
	{
		return extension;
	}
}
