/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The SDK's settings are logged under the tag "MobileAds"; no mediation adapters are here. */
public final class MobileAds {
	private static final String TAG = "MobileAds";

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
	}

	public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
		Log.i(TAG, "setRequestConfiguration " + requestConfiguration);
	}

	public static void setAppVolume(float volume) {
		Log.i(TAG, "setAppVolume " + volume);
	}

	public static void setAppMuted(boolean muted) {
		Log.i(TAG, "setAppMuted " + muted);
	}
}
