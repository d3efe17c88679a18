/*
 * Stand-in for Google Mobile Ads' banner AdView: a plain, empty View that the layouts inflate.
 * There is no ad network here, so loadAd shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Shows nothing here, while the real view requests an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}
