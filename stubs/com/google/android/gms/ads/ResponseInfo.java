/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.android.gms.ads;

/** What a loaded ad answered; a blank ad names only its ad unit. */
public final class ResponseInfo {
	private final String adUnitId;

	ResponseInfo(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	@Override
	public String toString() {
		return "ResponseInfo{" + adUnitId + "}";
	}
}
