/*
 * Checks the activity's device queries against Robolectric's default screen, display shadows,
 * locale, build fields, secure settings and package manager. It also checks that orientation
 * requests set the activity's requested orientation, and that display rotation changes reach the
 * game through the private orientation listener.
 */
package com.sollalix.tenpinshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

public class DeviceTest extends GameTest {
	@Test
	public void readsScreenAndSetsOrientation() {
		// The default configuration is a 320x470dp mdpi screen, so dpi is 160, density is 1.0 and
		// pixel sizes equal dp.
		assertEquals(160, activity.GetDeviceDPI());
		assertEquals(320, activity.GetDeviceWidth());
		assertEquals(470, activity.GetDeviceHeight());
		assertEquals(1.0f, activity.GetScreenDensity(), 0f);
		assertEquals(0, activity.GetUpperCutOutHeight());

		activity.SetOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		activity.AllowDeviceRotation(false);
		// Disallowing rotation locks the current orientation, and allowing it switches to full
		// sensor, not back to the landscape set earlier.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
		activity.AllowDeviceRotation(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
	}

	@Test
	public void findsTheNavigationBarFromTheScreenSizes() {
		assertEquals(0, activity.GetNavigationBarPosition());
		assertEquals(0, activity.GetNavigationBarHeight());
		ShadowDisplay display = shadowOf(activity.getWindowManager().getDefaultDisplay());
		display.setRealHeight(520);
		// The real height of 520 against 470 usable leaves a 50-pixel bar, reported as position 1.
		assertEquals(1, activity.GetNavigationBarPosition());
		assertEquals(50, activity.GetNavigationBarHeight());
		display.setRealHeight(470);
		display.setRealWidth(360);
		// With the height equal again and width 360 against 320, the 40-pixel gap is reported as
		// position 3.
		assertEquals(3, activity.GetNavigationBarPosition());
		assertEquals(40, activity.GetNavigationBarHeight());
		display.setRotation(Surface.ROTATION_270);
		// The same width gap under ROTATION_270 is reported as position 2.
		assertEquals(2, activity.GetNavigationBarPosition());
	}

	@Test
	public void orientationChangeReachesTheGame() {
		OrientationEventListener listener = ReflectionHelpers.getField(activity, "orientationListener");
		// At the unchanged rotation 0 this sends nothing, and 95 at ROTATION_90 sends nothing
		// either. Only the call that meets the new display rotation adds a line, carrying the
		// values 0 and 1.
		listener.onOrientationChanged(0);
		shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		listener.onOrientationChanged(90);
		listener.onOrientationChanged(95);
		assertEquals(Arrays.asList("DeviceOrientationChanged(0, 1)"), game().subList(2, game().size()));
	}

	@Test
	public void readsLocaleAndIdentity() throws Exception {
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.CANADA_FRENCH);
		// The default locale is JVM-wide, so it is restored in finally to keep other tests
		// unaffected.
		try {
			assertEquals("fr", activity.GetLocaleLanguage());
			assertEquals("CA", activity.GetLocaleCountry());
		} finally {
			Locale.setDefault(saved);
		}
		ShadowBuild.setManufacturer("sAMSUNG");
		ShadowBuild.setModel("SM-G991B");
		// The manufacturer is written with its first letter upper case and the rest lower case,
		// then a space and the model.
		assertEquals("Samsung SM-G991B", activity.GetDeviceModelString());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", activity.GetDeviceAndroidID());
		assertEquals(BuildConfig.VERSION_CODE, activity.GetAppVersionCode());
		assertEquals(activity.getFilesDir().toString(), activity.GetFilesDir());

		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		// Installs a bare package in the shadow package manager so the lookup finds it by name.
		shadowOf(activity.getPackageManager()).installPackage(other);
		assertTrue(activity.IsAppInstalled("com.example.other"));
		assertFalse(activity.IsAppInstalled("com.example.missing"));
	}
}
