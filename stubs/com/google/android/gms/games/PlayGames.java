/* Stand-in for Play Games v2 (com.google.android.gms.games), which no registry here serves: one local player, no sign-in service. */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The clients of the one local player; what they are given is logged under the tag "PlayGames". */
public final class PlayGames {
	static final String TAG = "PlayGames";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	static boolean signedIn = true;

	/** For a test's own call: signs the local player out, or back in. */
	public static void setSignedIn(boolean isSignedIn) {
		signedIn = isSignedIn;
	}

	public static GamesSignInClient getGamesSignInClient(Activity activity) {
		return new GamesSignInClient();
	}

	public static PlayersClient getPlayersClient(Activity activity) {
		return new PlayersClient();
	}

	public static AchievementsClient getAchievementsClient(Activity activity) {
		return new AchievementsClient();
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
		return new LeaderboardsClient();
	}

	public static final class PlayersClient {
		public Task<Player> getCurrentPlayer() {
			if (!signedIn) {
				return Tasks.forException(new IllegalStateException("The player is not signed in."));
			}
			// A fixed local player, level 3 with 2500 XP, is returned here, where Play Games would
			// fetch the signed-in player from its service.
			return Tasks.forResult(new Player("local_player", "Player", new PlayerLevelInfo(2500, new PlayerLevelInfo.PlayerLevel(3, 2000, 4000))));
		}
	}

	public static final class AchievementsClient {
		public Task<Intent> getAchievementsIntent() {
			return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
		}

		/**
		 * Unlocking, setting steps and submitting a score only log in this stub, while Play Games
		 * sends them to its service.
		 */
		public void unlock(String id) {
			Log.i(TAG, "unlock " + id);
		}

		public void setSteps(String id, int numSteps) {
			Log.i(TAG, "setSteps " + id + " " + numSteps);
		}
	}

	public static final class LeaderboardsClient {
		public Task<Intent> getAllLeaderboardsIntent() {
			return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS));
		}

		public Task<Intent> getLeaderboardIntent(String leaderboardId) {
			return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
		}

		public void submitScore(String leaderboardId, long score) {
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}
	}
}
