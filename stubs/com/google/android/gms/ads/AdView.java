/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/** A banner: loads report on the main thread; a loaded ad is blank. */
public class AdView extends View {
	private static final String TAG = "AdView";
	private String adUnitId;
	private AdListener adListener;
	private AdSize adSize;
	private boolean loading = false;
	private ResponseInfo responseInfo;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest adRequest) {
		Log.i(TAG, "loadAd " + adUnitId + " " + adSize.getWidth() + "x" + adSize.getHeight() + " " + adRequest);
		loading = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			loading = false;
			LoadAdError error = LoadAdError.forAdUnit(adUnitId);
			if (error == null) {
				responseInfo = new ResponseInfo(adUnitId);
			}
			if (adListener == null) {
				return;
			}
			if (error == null) {
				adListener.onAdLoaded();
			} else {
				adListener.onAdFailedToLoad(error);
			}
		});
	}

	public boolean isLoading() {
		return loading;
	}

	public ResponseInfo getResponseInfo() {
		return responseInfo;
	}

	public void pause() {
	}

	public void resume() {
	}

	/** A destroyed banner reports nothing more. */
	public void destroy() {
		adListener = null;
	}
}
