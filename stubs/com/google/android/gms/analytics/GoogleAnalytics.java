/*
 * Stand-in for Google Analytics: the analytics server can't be reached here. It makes trackers
 * whose hits are written to the Android log instead of being sent (see Tracker).
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
	private final Context context;

	private GoogleAnalytics(Context context)
	{
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context)
	{
		// Makes a new instance on each call, while the real one is a singleton.
		return new GoogleAnalytics(context.getApplicationContext());
	}

	/**
	 * The tracker's property is the string resource with this id.
	 */
	public Tracker newTracker(int propertyIdResource)
	{
		return new Tracker(context.getString(propertyIdResource));
	}
}
