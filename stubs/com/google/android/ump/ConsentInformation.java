/* Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves: no network, no real form. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * The app's consent: the debug geography of the last request decides whether consent and privacy
 * options are required (the EEA) or not (elsewhere).
 */
public final class ConsentInformation {
	// consent status values, as the game receives them
	static final int NOT_REQUIRED = 1;
	static final int REQUIRED = 2;
	static final int OBTAINED = 3;

	public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED }

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError error);
	}

	final Context application;
	boolean required = false;
	int consentStatus = 0;

	ConsentInformation(Context application) {
		this.application = application;
	}

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
		ConsentDebugSettings debugSettings = parameters.consentDebugSettings;
		required = debugSettings != null && debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
		if (!required) {
			consentStatus = NOT_REQUIRED;
		} else if (consentStatus != OBTAINED) {
			consentStatus = REQUIRED;
		}
		onSuccess.onConsentInfoUpdateSuccess();
	}

	public boolean canRequestAds() {
		return consentStatus == OBTAINED || consentStatus == NOT_REQUIRED;
	}

	public int getConsentStatus() {
		return consentStatus;
	}

	public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
		return required ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
	}
}
