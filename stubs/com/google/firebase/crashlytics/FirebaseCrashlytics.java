/* Stand-in for Firebase Crashlytics, whose real package needs the maker's project configuration and servers: a recorded throwable is logged. */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
	private static final String TAG = "FirebaseCrashlytics";
	private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

	public static FirebaseCrashlytics getInstance() {
		return instance;
	}

	public void recordException(Throwable throwable) {
		Log.e(TAG, "recordException", throwable);
	}
}
