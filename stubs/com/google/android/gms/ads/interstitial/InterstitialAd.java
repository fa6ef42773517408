/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** A blank full-screen ad that the user closes as soon as it is shown. */
public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private final String adUnitId;
	private FullScreenContentCallback fullScreenContentCallback;

	private InterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Follows the banner's rule (LoadAdError.forAdUnit), reporting on the main thread. */
	public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
		Log.i(TAG, "load " + adUnitId + " " + adRequest);
		new Handler(Looper.getMainLooper()).post(() -> {
			LoadAdError error = LoadAdError.forAdUnit(adUnitId);
			if (error == null) {
				callback.onAdLoaded(new InterstitialAd(adUnitId));
			} else {
				callback.onAdFailedToLoad(error);
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
		this.fullScreenContentCallback = fullScreenContentCallback;
	}

	public void show(Activity activity) {
		Log.i(TAG, "show " + adUnitId);
		if (fullScreenContentCallback != null) {
			fullScreenContentCallback.onAdShowedFullScreenContent();
			fullScreenContentCallback.onAdDismissedFullScreenContent();
		}
	}
}
