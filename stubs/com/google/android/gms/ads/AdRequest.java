/*
 * Stand-in for Google Mobile Ads' AdRequest: no ad network can be reached here. It keeps only
 * what the app calls: the emulator's test-device id and a builder.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private AdRequest()
	{
	}

	public static final class Builder
	{
		public Builder addTestDevice(String deviceId)
		{
			// The id is dropped here, but the real builder keeps it.
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
