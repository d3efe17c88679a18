package com.solvefen.android;

import android.app.Application;

public class Global extends Application
{
	/**
	 * Holds "Yes" or "No" as set by the activities; null until the first set.
	 */
	private String Jump2Activity;
	public String getJump2Activity()
	{
		return Jump2Activity;
	}
	public void setJump2Activity(String aJump2Activity)
	{
		Jump2Activity = aJump2Activity;
	}
}
