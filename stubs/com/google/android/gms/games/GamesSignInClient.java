/* Stand-in for Play Games v2 (com.google.android.gms.games), which no registry here serves: one local player, no sign-in service. */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GamesSignInClient {
	GamesSignInClient() {
	}

	public Task<AuthenticationResult> isAuthenticated() {
		return Tasks.forResult(new AuthenticationResult(PlayGames.signedIn));
	}

	public static final class AuthenticationResult {
		private final boolean authenticated;

		AuthenticationResult(boolean authenticated) {
			this.authenticated = authenticated;
		}

		public boolean isAuthenticated() {
			return authenticated;
		}
	}
}
