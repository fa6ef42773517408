/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;

/** A size in dp. */
public final class AdSize {
	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getHeightInPixels(Context context) {
		return Math.round(height * context.getResources().getDisplayMetrics().density);
	}

	/** The stand-in's rule: an anchored adaptive banner keeps the width and is a given part of it high, from 50 to 90 dp. */
	private static AdSize anchoredAdaptive(int width, int widthPerHeight) {
		return new AdSize(width, Math.max(50, Math.min(90, width / widthPerHeight)));
	}

	public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return anchoredAdaptive(width, 6);
	}

	public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return anchoredAdaptive(width, 10);
	}

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return getLandscapeAnchoredAdaptiveBannerAdSize(context, width);
		}
		return getPortraitAnchoredAdaptiveBannerAdSize(context, width);
	}
}
