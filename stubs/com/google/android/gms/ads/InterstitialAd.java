/*
 * Stand-in for Google Mobile Ads' InterstitialAd. There is no ad network here, so loadAd loads
 * nothing and isLoaded() answers false. show() stands for an ad that is shown and then closed by
 * the user: it tells the listener onAdClosed().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		// Never loads here, while the real ad loads over the network.
		loaded = false;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (!loaded)
		{
			return;
		}
		// An interstitial is shown once; the next one needs another loadAd.
		loaded = false;
		if (adListener != null)
		{
			adListener.onAdClosed();
		}
	}
}
