/* Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves: no network, no real form. */
package com.google.android.ump;

public final class ConsentRequestParameters {
	final ConsentDebugSettings consentDebugSettings;

	private ConsentRequestParameters(ConsentDebugSettings consentDebugSettings) {
		this.consentDebugSettings = consentDebugSettings;
	}

	public static class Builder {
		private ConsentDebugSettings consentDebugSettings;

		public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
			this.consentDebugSettings = consentDebugSettings;
			return this;
		}

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters(consentDebugSettings);
		}
	}
}
