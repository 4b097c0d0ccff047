/*
 * Holds one mediated ad event as five strings. Each string is set through its own setter, and the
 * time is stored as text without any parsing.
 */
package com.dralelix.database.dao;

/**
 * One ad event of a mediated network.
 */
public class MediationEvent
{
	private String platform;
	private String adtype;
	private String adid;
	private String type;
	private String time;

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}

	public void setAdtype(String adtype)
	{
		this.adtype = adtype;
	}

	public void setAdid(String adid)
	{
		this.adid = adid;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setTime(String time)
	{
		this.time = time;
	}
}
