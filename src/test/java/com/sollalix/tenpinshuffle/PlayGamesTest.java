/*
 * Tests the activity's Play Games bridge. Before sign-in, show, unlock and submit calls do
 * nothing. Sign-in runs on the main looper and reports its result and player info. After sign-in,
 * calls are logged in order and the UIs are started for result, and closing them reports back to
 * the game. The last two tests cover a failed sign-in and signing in again after a restart.
 */
package com.sollalix.tenpinshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.games.PlayGames;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PlayGamesTest extends GameTest {
	/**
	 * The player line expected right after a successful authentication result.
	 */
	private static final String PLAYER = "GPGPlayerInfo({\"playerID\":\"local_player\",\"displayName\":\"Player\",\"levelNumber\":3,\"currentXP\":2500,\"levelMinXP\":2000,\"levelMaxXP\":4000})";

	@Test
	public void signsInShowsAndSubmits() {
		activity.GPG_ShowAchievements();
		activity.GPG_UnlockAchievement("first", 100);
		activity.GPG_SubmitScore("board", 300);
		idle();
		ShadowActivity shadow = shadowOf(activity);
		// Nothing started for result and nothing logged proves the three calls above were dropped
		// while signed out.
		assertNull(shadow.getNextStartedActivityForResult());
		assertTrue(logs("PlayGames").isEmpty());
		assertFalse(activity.GPG_IsAuthenticated());

		activity.GPG_SignIn();
		// Authenticating stays true until idle() runs the queued sign-in work.
		assertTrue(activity.GPG_IsAuthenticating());
		idle();
		assertEquals(Arrays.asList("GPGAuthenticationResult(true)", PLAYER), game().subList(2, game().size()));
		assertTrue(activity.GPG_IsAuthenticated());
		assertFalse(activity.GPG_DidAuthenticationFail());

		activity.GPG_UnlockAchievement("first", 100);
		activity.GPG_UnlockAchievement("second", 40);
		activity.GPG_SubmitScore("board", 300);
		// The first entry comes from sign-in, and the rest follow the unlock and submit calls in
		// order.
		assertEquals(Arrays.asList("initialize", "unlock first", "setSteps first 100", "setSteps second 40", "submitScore board 300"), logs("PlayGames"));

		activity.GPG_ShowAchievements();
		idle();
		ShadowActivity.IntentForResult achievements = shadow.getNextStartedActivityForResult();
		assertEquals(PlayGames.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
		shadow.receiveResult(achievements.intent, Activity.RESULT_CANCELED, null);
		activity.GPG_ShowLeaderboards("");
		activity.GPG_ShowLeaderboards("board");
		idle();
		// The shadow hands back the latest start first, so "one" is the "board" request and "all"
		// is the empty-id one.
		ShadowActivity.IntentForResult one = shadow.getNextStartedActivityForResult();
		ShadowActivity.IntentForResult all = shadow.getNextStartedActivityForResult();
		assertFalse(all.intent.hasExtra(PlayGames.EXTRA_LEADERBOARD_ID));
		assertEquals("board", one.intent.getStringExtra(PlayGames.EXTRA_LEADERBOARD_ID));
		shadow.receiveResult(one.intent, Activity.RESULT_CANCELED, null);
		// Each cancelled result is expected to give one closed line for its own UI kind.
		assertEquals(Arrays.asList("GPGAchievementsUIClosed()", "GPGLeaderboardsUIClosed()"), game().subList(4, game().size()));
	}

	@Test
	public void signedOutPlayerFails() {
		// This is a global static flag, so it is reset in finally to keep later tests signed in.
		PlayGames.setSignedIn(false);
		try {
			activity.GPG_SignIn();
			idle();
		} finally {
			PlayGames.setSignedIn(true);
		}
		assertEquals("GPGAuthenticationResult(false)", game().get(2));
		// A failed sign-in sends only its result line, with no player info.
		assertEquals(3, game().size());
		assertTrue(activity.GPG_DidAuthenticationFail());
		assertFalse(activity.GPG_IsAuthenticated());
	}

	@Test
	public void restartSignsInAgain() {
		activity.GPG_SignIn();
		idle();
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved).pause().stop().destroy();
		MyMainActivity restarted = Robolectric.buildActivity(MyMainActivity.class).setup(saved).get();
		assertTrue(restarted.GPG_IsAuthenticated());
		// ShadowLog keeps lines from both activities within one test, so the count covers the
		// first sign-in and the restarted activity's.
		assertEquals(3, game().stream().filter(line -> line.equals("GPGAuthenticationResult(true)")).count());
	}
}
