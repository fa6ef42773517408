/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
	private final Map<String, Bundle> networkExtras;

	private AdRequest(Map<String, Bundle> networkExtras) {
		this.networkExtras = networkExtras;
	}

	@Override
	public String toString() {
		return "AdRequest" + networkExtras;
	}

	public static class Builder {
		private final Map<String, Bundle> networkExtras = new HashMap<>();

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			networkExtras.put(adapterClass.getSimpleName(), extras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(networkExtras);
		}
	}
}
