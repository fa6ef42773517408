/*
 * Drives MyMainActivity's ad methods and checks what they leave behind: log lines, private fields
 * read by reflection, and the layout of the banner's window. Three helpers fetch the banner view,
 * its vertical gravity and the newest game line. Where a result arrives through queued main-looper
 * work, the tests call idle() before asserting. The tests cover consent, the personalized-ads
 * choice reaching other ad libraries, the full banner lifecycle, banner heights and the
 * interstitial flow.
 */
package com.sollalix.tenpinshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.metadata.MetaData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends GameTest {
	/**
	 * Looks the field up by name, so renaming it in the activity breaks these tests only at run
	 * time. It returns null once the banner has been destroyed.
	 */
	private AdView adView() {
		return ReflectionHelpers.getField(activity, "adView");
	}

	private int bannerGravity() {
		View root = adView().getRootView();
		// The banner lives in its own window, so its root's params are WindowManager.LayoutParams.
		// Masking keeps only the vertical bits, so the result compares directly with Gravity.TOP
		// or Gravity.BOTTOM whatever horizontal gravity is set.
		return ((WindowManager.LayoutParams) root.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
	}

	private String lastGameLine() {
		// Throws on an empty log; callers use it only after setup() has already sent the startup
		// lines.
		return game().get(game().size() - 1);
	}

	@Test
	public void consentReachesTheGameAndPrivacyOptionsShow() {
		// The activity sends this line during setup() itself, so no call is needed before checking
		// for it.
		assertTrue(game().contains("AdMobConsentInformationUpdated(true, true, 3)"));
		activity.ShowPrivacyOptionsForm();
		// The test expects the form line as the second entry under this tag, after one entry
		// already logged.
		assertEquals("privacy options form shown", logs("UserMessagingPlatform").get(1));
	}

	@Test
	public void personalizedChoiceReachesTheAdNetworks() {
		activity.AdMob_ShowPersonalizedAds(true);
		assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
		activity.AdMob_ShowPersonalizedAds(false);
		assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
		assertEquals("false", activity.getSharedPreferences(MetaData.PREFERENCES, 0).getString("gdpr.consent", null));
	}

	@Test
	public void bannerLoadsShowsMovesHidesAndDestroys() {
		activity.AdMob_SetAdVolume(0.5f, true);
		// Before AdMob_Initialize, a volume call must leave nothing under MobileAds.
		assertTrue(logs("MobileAds").isEmpty());
		activity.AdMob_Initialize(3, 0, true);
		activity.AdMob_SetAdVolume(0.5f, true);
		idle();
		assertEquals("AdMobInitComplete()", lastGameLine());
		// Exactly three entries are expected: the configuration from initialize, then volume and
		// mute from the second volume call. This proves the first, pre-initialize call was dropped
		// rather than queued.
		assertEquals(Arrays.asList("setRequestConfiguration RequestConfiguration{testDeviceIds=[457F10AD330917253456A32109E159D4]}",
				"setAppVolume 0.5", "setAppMuted true"), logs("MobileAds"));

		activity.AdMob_LoadBannerAd("banner");
		assertTrue(activity.AdMob_IsBannerAdLoading());
		assertFalse(activity.AdMob_IsBannerAdReady());
		// 320 is the default screen width in dp, and 53 is the portrait height asserted in
		// bannerHeightsFollowTheShortAndLongSide.
		assertEquals("loadAd banner 320x53 AdRequest{AdMobAdapter=Bundle[{npa=1}]}", logs("AdView").get(0));
		idle();
		assertEquals("AdMobBannerAdLoaded()", lastGameLine());
		assertFalse(activity.AdMob_IsBannerAdLoading());
		assertTrue(activity.AdMob_IsBannerAdReady());

		activity.AdMob_ShowBannerAd();
		assertEquals(Gravity.BOTTOM, bannerGravity());
		// Location 1 moves the banner to the top with a y offset of 10 in the window params.
		activity.AdMob_SetBannerAdLocation(1, 10);
		assertEquals(Gravity.TOP, bannerGravity());
		assertEquals(10, ((WindowManager.LayoutParams) adView().getRootView().getLayoutParams()).y);
		activity.AdMob_HideBannerAd();
		// Hiding detaches the view from its window, but the view itself is kept.
		assertNull(adView().getParent());

		activity.AdMob_ShowBannerAd();
		// Destroying with a new ad unit starts another load at once, while a null unit only
		// destroys, leaving the adView field null.
		activity.AdMob_DestroyBannerAd("banner2");
		assertTrue(activity.AdMob_IsBannerAdLoading());
		idle();
		activity.AdMob_DestroyBannerAd(null);
		assertNull(adView());
		assertFalse(activity.AdMob_IsBannerAdReady());
	}

	@Test
	public void bannerWithoutAdUnitFailsToLoad() {
		// An empty ad unit reports a load failure only after idle(), not synchronously.
		activity.AdMob_LoadBannerAd("");
		idle();
		assertEquals("AdMobBannerAdFailedToLoad()", lastGameLine());
		assertFalse(activity.AdMob_IsBannerAdReady());
	}

	@Test
	public void bannerHeightsFollowTheShortAndLongSide() {
		// The defaults give 53 for portrait and 50 for landscape; with a 400x800dp hdpi screen
		// they become 99 and 120.
		assertEquals(53, activity.AdMob_GetBannerHeightPortrait());
		assertEquals(50, activity.AdMob_GetBannerHeightLandscape());
		RuntimeEnvironment.setQualifiers("w400dp-h800dp-hdpi");
		assertEquals(99, activity.AdMob_GetBannerHeightPortrait());
		assertEquals(120, activity.AdMob_GetBannerHeightLandscape());
	}

	@Test
	public void interstitialLoadsShowsAndIsDismissed() {
		// Showing before any load returns false and sends no line.
		assertFalse(activity.AdMob_ShowInterstitial());
		activity.AdMob_LoadInterstitial("");
		idle();
		assertEquals("AdMobInterstitialAdFailedToLoad()", lastGameLine());

		activity.AdMob_LoadInterstitial("interstitial");
		assertFalse(activity.AdMob_IsInterstitialReady());
		idle();
		assertEquals("AdMobInterstitialAdLoaded()", lastGameLine());
		assertTrue(activity.AdMob_IsInterstitialReady());
		// Showing reports the dismissal before the call returns, so no idle() is needed between
		// the show and the check.
		assertTrue(activity.AdMob_ShowInterstitial());
		assertEquals("AdMobInterstitialAdWasDismissed()", lastGameLine());
		assertFalse(activity.AdMob_IsInterstitialReady());
	}
}
