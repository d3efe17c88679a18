/*
 * Stand-in for Google Analytics' Tracker: send writes the hit (property, screen name and the
 * hit's fields) to the Android log instead of the network.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker
{
	public static final String TAG = "Analytics";

	private final String propertyId;
	private String screenName;

	Tracker(String propertyId)
	{
		this.propertyId = propertyId;
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit)
	{
		Log.i(TAG, "property=" + propertyId + " screen=" + screenName + " " + hit);
	}
}
