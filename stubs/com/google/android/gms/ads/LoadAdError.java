/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	private static final int ERROR_CODE_INVALID_REQUEST = 1;

	public LoadAdError(int code, String message) {
		super(code, message);
	}

	/** The stand-in's rule for banners and interstitials alike: an empty ad unit id fails, any other loads a blank ad. */
	public static LoadAdError forAdUnit(String adUnitId) {
		if (adUnitId == null || adUnitId.isEmpty()) {
			return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit id.");
		}
		return null;
	}
}
