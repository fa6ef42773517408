/* Stand-in for the User Messaging Platform (com.google.android.ump), which no registry here serves: no network, no real form. */
package com.google.android.ump;

public class FormError {
	private final int errorCode;
	private final String message;

	FormError(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}
}
