/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdShowedFullScreenContent() {
	}

	public void onAdDismissedFullScreenContent() {
	}
}
