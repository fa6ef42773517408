/* Stand-in for Play Games v2 (com.google.android.gms.games), which no registry here serves: one local player, no sign-in service. */
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

public final class PlayGamesSdk {
	public static void initialize(Context context) {
		Log.i(PlayGames.TAG, "initialize");
	}
}
