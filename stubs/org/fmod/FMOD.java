/* Stand-in for the Java side of the FMOD audio engine (org.fmod), which no registry here serves; its native engine is the empty libfmod.so. */
package org.fmod;

import android.content.Context;

/** Keeps the context from init to close. */
public class FMOD {
	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static void close() {
		context = null;
	}
}
