/* Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves: no network, no real form. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class UserMessagingPlatform {
	private static final String TAG = "UserMessagingPlatform";
	private static final int INVALID_OPERATION = 3;
	private static ConsentInformation consentInformation;

	/** One ConsentInformation per app. */
	public static ConsentInformation getConsentInformation(Context context) {
		Context application = context.getApplicationContext();
		if (consentInformation == null || consentInformation.application != application) {
			consentInformation = new ConsentInformation(application);
		}
		return consentInformation;
	}

	/** Where consent is required, the form is shown and the user's answer, consent, is taken at once. */
	public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		ConsentInformation information = getConsentInformation(activity);
		if (information.consentStatus == ConsentInformation.REQUIRED) {
			Log.i(TAG, "consent form shown: consent obtained");
			information.consentStatus = ConsentInformation.OBTAINED;
		}
		listener.onConsentFormDismissed(null);
	}

	public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		if (getConsentInformation(activity).required) {
			Log.i(TAG, "privacy options form shown");
			listener.onConsentFormDismissed(null);
		} else {
			listener.onConsentFormDismissed(new FormError(INVALID_OPERATION, "Privacy options are not required."));
		}
	}
}
