/*
 * Collects device identity and firmware details from the platform's Build constants and the
 * display metrics, and appends them to the caller's ConfigList as two nested lists, "Device" and
 * then "Firmware". Every value is added as text, so a plain-text formatter can print each one as a
 * name: value line.
 */
package com.solvefen.system;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.solvefen.common.ConfigList;

/**
 * Reads what a firmware check shows about this device from the platform.
 */
public class SysInfo
{
	private final Context context;

	public SysInfo(Context context)
	{
		this.context = context;
	}

	public void process(ConfigList config)
	{
		ConfigList device = new ConfigList("Device");
		device.add("Manufacturer", Build.MANUFACTURER);
		device.add("Brand", Build.BRAND);
		device.add("Model", Build.MODEL);
		device.add("Device", Build.DEVICE);
		device.add("Product", Build.PRODUCT);
		device.add("Hardware", Build.HARDWARE);
		device.add("Board", Build.BOARD);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width and height are joined into one value, so a display of 1080 by 2340 pixels shows as
		// "1080 x 2340".
		device.add("Screen", metrics.widthPixels + " x " + metrics.heightPixels);
		config.add(device);

		ConfigList firmware = new ConfigList("Firmware");
		firmware.add("Android version", Build.VERSION.RELEASE);
		// SDK_INT is an int, so it is turned into text like the other values.
		firmware.add("API level", String.valueOf(Build.VERSION.SDK_INT));
		firmware.add("Build ID", Build.ID);
		firmware.add("Build number", Build.DISPLAY);
		firmware.add("Incremental", Build.VERSION.INCREMENTAL);
		firmware.add("Bootloader", Build.BOOTLOADER);
		config.add(firmware);
	}
}
