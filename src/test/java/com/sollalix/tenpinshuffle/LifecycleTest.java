/*
 * Checks what the activity does on creation (two startup lines, fullscreen UI flag, orientation
 * listener) and that a full lifecycle adds no further game lines. It also checks that the state
 * saved before destroy is restored identically by a new activity, including restarting billing.
 */
package com.sollalix.tenpinshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.OrientationEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class LifecycleTest extends GameTest {
	@Test
	public void createsResumesPausesAndDestroys() {
		assertTrue(game().get(0).startsWith("SetAssetManager(android.content.res.AssetManager@"));
		// Exactly two startup lines are expected: the asset manager handoff, then the consent
		// update.
		assertEquals("AdMobConsentInformationUpdated(true, true, 3)", game().get(1));
		int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
		assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, flags & View.SYSTEM_UI_FLAG_FULLSCREEN);
		assertNotNull(ReflectionHelpers.<OrientationEventListener>getField(activity, "orientationListener"));

		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
		// The whole pause, resume, stop and destroy cycle must add nothing beyond the two startup
		// lines.
		assertEquals(2, game().size());
	}

	@Test
	public void restoresSavedState() {
		activity.AdMob_Initialize(1, 40, false);
		activity.AdMob_ShowPersonalizedAds(true);
		activity.AdMob_SetAdVolume(0.25f, true);
		activity.BillingStart("full_version");
		Bundle saved = new Bundle();
		// The state is saved before teardown so the bundle holds the values set above.
		controller.saveInstanceState(saved).pause().stop().destroy();

		MyMainActivity restored = Robolectric.buildActivity(MyMainActivity.class).setup(saved).get();
		Bundle again = new Bundle();
		restored.onSaveInstanceState(again);
		for (String key : new String[] { "BannerAdLocation", "BannerAdY", "PersonalizedAds", "VideoAdsVolume", "VideoAdsAudioMuted", "BillingProduct" }) {
			// The key doubles as the failure message, so a mismatch names the lost field.
			assertEquals(key, saved.get(key), again.get(key));
		}
		// Restoring the saved product is expected to start a billing client without a BillingStart
		// call.
		assertNotNull(ReflectionHelpers.getField(restored, "billingClient"));
	}
}
