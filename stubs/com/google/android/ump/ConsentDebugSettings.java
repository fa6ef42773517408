/* Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves: no network, no real form. */
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
	final int debugGeography;

	private ConsentDebugSettings(int debugGeography) {
		this.debugGeography = debugGeography;
	}

	public static final class DebugGeography {
		public static final int DEBUG_GEOGRAPHY_EEA = 1;
	}

	public static class Builder {
		private int debugGeography;

		public Builder(Context context) {
		}

		public Builder setDebugGeography(int debugGeography) {
			this.debugGeography = debugGeography;
			return this;
		}

		public Builder addTestDeviceHashedId(String hashedId) {
			return this;
		}

		public ConsentDebugSettings build() {
			return new ConsentDebugSettings(debugGeography);
		}
	}
}
