/*
 * Hosts the game's native library inside a NativeActivity and bridges it to Android services:
 * screen and locale queries, system bars, ads with consent handling, in-app billing, Play Games,
 * an overlay web view, image picking, mail, SMS, clipboard and local network service discovery.
 * The game code calls the public methods, and results flow back through the static native
 * callbacks declared near the end. Much of the work is posted to the UI thread with runOnUiThread,
 * so fields such as adView, webView and the popups change later than the call that requested it.
 * onSaveInstanceState stores ad, billing, camera and Play Games settings, and onCreate and
 * GPG_onCreate re-apply them when the activity is recreated. Services only work after their start
 * call has run: AdMob_Initialize, BillingStart and GPG_SignIn.
 */
package com.sollalix.tenpinshuffle;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevelInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.unity3d.ads.metadata.MetaData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.fmod.FMOD;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because it extends NativeActivity, the window and input belong to the native library loaded in
 * the static block below. The Java code adds popups and platform calls on top of that, and it
 * reports results with static native calls instead of return values whenever the work is
 * asynchronous.
 */
public class MyMainActivity extends NativeActivity {
	/**
	 * Set in onCreate and read by the static screen-size helpers and by every posted Runnable, so
	 * none of those may run before onCreate has assigned it.
	 */
	public static MyMainActivity _activity;
	private static final String TAG = "MyMainActivity";

	/**
	 * Both picker codes go through the same decode path in onActivityResult; the camera code takes
	 * its image from camera_file_Uri rather than from the returned intent.
	 */
	private static final int kImagePickerRequestCode = 8315421;
	private static final int kCameraPickerRequestCode = 8315422;
	
    // GPG activity result request codes
	private static final int kGPGShowAchievementsCode = 500000;
	/**
	 * Used only to tell native code that the Play Games achievements or leaderboards screen was
	 * closed; the values have to stay different from the picker codes.
	 */
	private static final int kGPGShowLeaderboardsCode = 500001;
	
	/**
	 * Created in onCreate, enabled only when the sensor can report orientation, and disabled in
	 * onDestroy.
	 */
	private OrientationEventListener orientationListener;
	
	/**
	 * Consent state from the User Messaging Platform; the consent callback reads it again after
	 * the form step to report the final status.
	 */
	private ConsentInformation consentInformation;
	
	/**
	 * Set as soon as MobileAds.initialize has been issued, not when it completes, and it only
	 * gates AdMob_SetAdVolume.
	 */
	private boolean bAdMobInitialized = false;
	/**
	 * Empty layouts that become the activity content view so that showAtLocation has an anchor
	 * view in this window.
	 */
	private LinearLayout mainLayoutAdMob;
	private LinearLayout mainLayoutWebView;
	private WebView webView;
	private AdView adView;
	/**
	 * Non-null only while the banner popup is showing; hide and destroy dismiss it and clear it to
	 * null.
	 */
	private PopupWindow popUpAdmob;
	private PopupWindow popUpWebView;
	/**
	 * Holds a loaded interstitial until it is shown; once shown it is cleared, so each loaded ad
	 * is used once.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * 3 places the banner at the bottom edge; any other value places it at the top.
	 */
	private int BannerAdLocation = 3;
	/**
	 * Vertical offset in pixels from the chosen edge, passed unchanged to showAtLocation.
	 */
	private int BannerAdYPos = 0;
	/**
	 * When false, every ad request carries the npa=1 extra, and the AppLovin and Unity consent
	 * flags are set to false.
	 */
	private boolean bShowPersonalizedAds = false;
	private float fVideoAdsVolume = 1.0f;
	private boolean bVideoAdsAudioMuted = false;
	/**
	 * True from the start of an interstitial load until either load callback runs; while true,
	 * AdMob_IsInterstitialReady reports false.
	 */
	private boolean bInterstitialLoading = false;
	/**
	 * Last display rotation (a Surface.ROTATION_* value) forwarded to native code; the orientation
	 * listener compares against it to send only real changes.
	 */
	private int currentDeviceRotation;
	/**
	 * Kept in the saved state because a camera result can arrive in a recreated activity, and it
	 * is the only place the captured image location is known.
	 */
	private Uri camera_file_Uri;

	/**
	 * The single product whose localized price is queried when billing connects; if non-null in
	 * saved state, billing is restarted with it.
	 */
	private String strBillingProduct;
	private PurchasesUpdatedListener purchasesUpdatedListener;
	private BillingClient billingClient;
	/**
	 * Delay before the next billing reconnect attempt; it is reset to 1000 ms on start and on
	 * every finished setup and doubled by billingReconnect.
	 */
	private long billingReconnectMilliseconds;

	/**
	 * Kept in a field as well as passed to SetAssetManager.
	 */
	private AssetManager assetManager;
	
	/**
	 * Bundle keys shared by onSaveInstanceState, onCreate and GPG_onCreate; a renamed key makes
	 * the restore fall back to its default value.
	 */
	private static final String SAVE_KEY_BANNER_AD_LOCATION = "BannerAdLocation";
	private static final String SAVE_KEY_BANNER_AD_YPOS = "BannerAdY";
	private static final String SAVE_KEY_PERSONALIZED_ADS = "PersonalizedAds";
	private static final String SAVE_KEY_VIDEO_ADS_VOLUME = "VideoAdsVolume";
	private static final String SAVE_KEY_VIDEO_ADS_AUDIO_MUTED = "VideoAdsAudioMuted";
	private static final String SAVE_KEY_IAP_SKU = "BillingProduct";
	private static final String SAVE_KEY_CAMERA_FILE_URI = "CameraFileUri";
	private static final String SAVE_KEY_GPG_SDK_INITIALIZED = "GPGInitialized";
	
    static {
    	// Load the FMOD libraries listed in BuildConfig
    	for (String libraryName : BuildConfig.FMOD_LIBS) {
    		// Runs once at class initialization, before any native method can be called; the FMOD
    		// libraries are loaded ahead of the game library.
    		System.loadLibrary(libraryName);
    	}
    	
        System.loadLibrary("TenPinShuffle"); // Load our shared library that we created in our NDK Module
    }
    
    // Google Play Games feature allowed ?
    private boolean gpgEnabled = false;
    /**
     * True once PlayGamesSdk.initialize has run; every Play Games call below returns early until
     * then, and it is saved so a recreated activity initializes again.
     */
    private boolean gpgSDKInitialized = false;
    /**
     * True from an isAuthenticated request until GPG_IsAuthenticatedResult runs.
     */
    private boolean gpgAuthenticating = false;
    /**
     * Result of the last completed authentication check; it is only meaningful once
     * gpgAuthenticating is false.
     */
    private boolean gpgAuthenticatingFailed = false;
    
    // bonjour
    private DSBonjour bonjour = null;
    
    /**
     * The order matters: _activity must be set before anything that posts Runnables or calls the
     * static helpers, and saved-state values are restored before the consent request so the
     * mediation consent flags are already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;

        HideStatusBar();
        
        GPG_onCreate(savedInstanceState);
        
        // bonjour
        bonjour = new DSBonjour(_activity);
        
        assetManager = getApplication().getAssets();
        SetAssetManager(assetManager);

        if (savedInstanceState != null) {
	        BannerAdLocation = savedInstanceState.getInt(SAVE_KEY_BANNER_AD_LOCATION, 3);
	        BannerAdYPos = savedInstanceState.getInt(SAVE_KEY_BANNER_AD_YPOS, 0);
	        bShowPersonalizedAds = savedInstanceState.getBoolean(SAVE_KEY_PERSONALIZED_ADS, false);
	        fVideoAdsVolume = savedInstanceState.getFloat(SAVE_KEY_VIDEO_ADS_VOLUME, 1.0f);
	        bVideoAdsAudioMuted = savedInstanceState.getBoolean(SAVE_KEY_VIDEO_ADS_AUDIO_MUTED, false);
	        strBillingProduct = savedInstanceState.getString(SAVE_KEY_IAP_SKU, null);
	        camera_file_Uri = savedInstanceState.getParcelable(SAVE_KEY_CAMERA_FILE_URI);
	        	        
	        // On a fresh instance bAdMobInitialized is false, so the volume call below only stores
	        // the values; the consent call pushes the flag to the mediation SDKs straight away.
	        AdMob_ShowPersonalizedAds(bShowPersonalizedAds);
	        AdMob_SetAdVolume(fVideoAdsVolume, bVideoAdsAudioMuted);
	        
	        if (strBillingProduct != null) {
	        	// Rebuilds the billing client with the saved product, which also queries owned
	        	// purchases and the price once the connection is set up.
	        	BillingStart(strBillingProduct);
	        }
        }

        // Consent Form (GDPR)
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("45296991CED7C0E507E8646E1A6F6913")
                .build();

        // The debug settings make the consent request act as if the device were in the EEA when
        // the request comes from the listed test device.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        consentInformation =
                UserMessagingPlatform.getConsentInformation(_activity);
        // Asynchronous: the success callback decides whether a form must be shown, and the error
        // callback only logs, so native code gets no consent update when this request fails.
        consentInformation.requestConsentInfoUpdate(
                _activity,
                params,
                () -> {
                    // Shows the form only when consent is required; the callback runs either way,
                    // so native code is told the status after a form, after a skipped form and
                    // after a form error.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            _activity,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // True when the user must be offered a way to reopen the consent
                                // choices, which ShowPrivacyOptionsForm provides.
                                boolean bShowPrivacyOptionEntry = consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
                                AdMobConsentInformationUpdated(consentInformation.canRequestAds(), bShowPrivacyOptionEntry, consentInformation.getConsentStatus());

                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Init FMOD
        FMOD.init(this);
        
        // Orientation handling
        currentDeviceRotation = GetOrientation();
        
        // Sensor callbacks arrive for every small tilt, but only a change in display rotation is
        // forwarded; for example, turning from ROTATION_0 to ROTATION_90 sends
        // DeviceOrientationChanged(0, 1) once, and further tilting that does not rotate the
        // display sends nothing.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override public void onOrientationChanged(int orientation) {
            	int screenRotation = GetOrientation();
            	if (currentDeviceRotation != screenRotation) {
            		DeviceOrientationChanged(currentDeviceRotation, screenRotation);
            		currentDeviceRotation = screenRotation;
            	}
            }
        };

        // Devices without a suitable sensor never report changes through this listener.
        if (orientationListener.canDetectOrientation() == true) {
        	orientationListener.enable();
        } else {
        	orientationListener.disable();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
      // Save UI state changes to the savedInstanceState.
      // This bundle will be passed to onCreate if the process is
      // killed and restarted.
      savedInstanceState.putInt(SAVE_KEY_BANNER_AD_LOCATION, BannerAdLocation);
      savedInstanceState.putInt(SAVE_KEY_BANNER_AD_YPOS, BannerAdYPos);
      savedInstanceState.putBoolean(SAVE_KEY_PERSONALIZED_ADS, bShowPersonalizedAds);
      savedInstanceState.putFloat(SAVE_KEY_VIDEO_ADS_VOLUME, fVideoAdsVolume);
      savedInstanceState.putBoolean(SAVE_KEY_VIDEO_ADS_AUDIO_MUTED, bVideoAdsAudioMuted);
      savedInstanceState.putParcelable(SAVE_KEY_CAMERA_FILE_URI, camera_file_Uri);
      savedInstanceState.putString(SAVE_KEY_IAP_SKU, strBillingProduct);
      // Read back by GPG_onCreate, which initializes Play Games again after the process is
      // restarted.
      savedInstanceState.putBoolean(SAVE_KEY_GPG_SDK_INITIALIZED, gpgSDKInitialized);
      
      // Always call the superclass so it can save the view hierarchy state
      super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs each time the activity returns to the front: a silent Play Games check if the SDK is
     * up, bars hidden again, owned purchases queried again, and the banner and service discovery
     * resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
    	GPG_onResume();
        
        HideStatusBar();
        // Does nothing until BillingStart has created a client, so an early resume skips it.
        queryPurchases();
        
        if (adView != null) {
        	adView.resume();
        }

        bonjour.onResume();
    }
    
    @Override
    protected void onPause() {
        // The banner and service discovery are paused before super.onPause, mirroring onResume,
        // which resumes them after super.onResume.
        if (adView != null) {
        	adView.pause();
        }

        bonjour.onPause();

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
    	// Lifecycle callbacks run on the main thread, so the web view is destroyed here directly
    	// instead of through runOnUiThread.
    	FMOD.close();
        
    	if (webView != null) {
    		webView.destroy();
    		webView = null;
    	}
        
        orientationListener.disable();
        // A null ad unit means the banner is only torn down, with no reload.
        AdMob_DestroyBannerAd(null);
        bonjour.onDestroy();

        super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a null image Uri, sends nothing to native code; a decode or read
        // failure sends a null buffer with zero sizes.
        if ((requestCode == kImagePickerRequestCode) || (requestCode == kCameraPickerRequestCode)) {
        	// Result from Image / Photo Picker
            if (resultCode == Activity.RESULT_OK) {
                // The gallery returns the picked item in the intent data, while the camera writes
                // to the Uri stored in camera_file_Uri before launch.
                final Uri imageUri = ((requestCode == kImagePickerRequestCode) ? data.getData() : camera_file_Uri);
                
                if (imageUri != null) {
    				// Get EXIF rotation
    				int iExifRotation = getExifAngle(_activity, imageUri);

    				// Load bitmap
    				try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
    					Bitmap loadedBitmap = BitmapFactory.decodeStream(imageStream);
    					if (loadedBitmap != null) {
        	            	int width = loadedBitmap.getWidth();
        	            	int height = loadedBitmap.getHeight();
        	            	
        	            	// A bitmap in another pixel format is copied into ARGB_8888 first; an
        	            	// ARGB_8888 one is used as is.
        	            	Bitmap renderedBitmap = (loadedBitmap.getConfig() != Bitmap.Config.ARGB_8888 ? loadedBitmap.copy(Bitmap.Config.ARGB_8888, false) : loadedBitmap);
        	            	    					
        					// Read the ARGB pixels
        					int[] ARGB = new int[width * height];
        					// The stride equals the width, so rows are packed: pixel (x, y) sits
        					// at index y * width + x; a 4000 x 3000 photo needs 12,000,000 ints,
        					// about 48 MB.
        					renderedBitmap.getPixels(ARGB, 0, width, 0, 0, width, height);
        					
        					// Send bitmap to native
        					OnActivityResultImagePicker(ARGB, width, height, iExifRotation);
    					} else {
    						// Send bitmap to native
    						OnActivityResultImagePicker(null, 0, 0, 0);
    					}
    				} catch (IOException e) {
						// Send bitmap to native
						OnActivityResultImagePicker(null, 0, 0, 0);
    				}
                }
            }
        } else if (requestCode == kGPGShowAchievementsCode) {
    		GPGAchievementsUIClosed();
        } else if (requestCode == kGPGShowLeaderboardsCode) {
    		GPGLeaderboardsUIClosed();
        }
    }
    
    /**
     * file Uris are opened by path; content Uris need the stream constructor, available from
     * Android 7; any other Uri, or an IOException, yields null.
     */
    private ExifInterface getExifInterface(Context context, Uri uri) {
        try {
            String uriString = uri.toString();
            if (uriString.startsWith("file://")) {
                return new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uriString.startsWith("content://")) {
                try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    return new ExifInterface(inputStream);
                }
            } else {
            	// Not supported on Android < 7
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
	/**
	 * Maps the EXIF orientation tag to degrees, for example ORIENTATION_ROTATE_90 gives 90;
	 * missing Exif data, undefined, mirrored or transposed orientations and exceptions all give
	 * -1.
	 */
	private int getExifAngle(Context context, Uri uri) {
	  try {
		  int exifAngle = -1;
		  ExifInterface inf = getExifInterface(context, uri);
		  if (inf == null)
			  return -1;
		  int orientation = inf.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

		  switch (orientation) {
		  		case ExifInterface.ORIENTATION_NORMAL:
		  			exifAngle = 0;
		  			break;
		  		case ExifInterface.ORIENTATION_ROTATE_90:
		  			exifAngle = 90;
		  			break;
		  		case ExifInterface.ORIENTATION_ROTATE_180:
		  			exifAngle = 180;
		  			break;
		  		case ExifInterface.ORIENTATION_ROTATE_270:
		  			exifAngle = 270;
		  			break;

		  		default:
		  			break;
		  }
	    return exifAngle;
	  } catch (Exception e) {
	    e.printStackTrace();
	  }
	  return -1;
	}
    
    /* API */
    
    public int GetDeviceDPI() {
		// Dots per inch bucket, for example 480; GetScreenDensity returns the same scale divided
		// by 160, so 480 corresponds to 3.0.
		return getResources().getDisplayMetrics().densityDpi;		
    }

    public int GetDeviceWidth() {
        // Width in pixels for the current orientation from the resource metrics, so width and
        // height swap when the display rotates.
        return _activity.getResources().getDisplayMetrics().widthPixels;    	
    }

    public int GetDeviceHeight() {
    	return _activity.getResources().getDisplayMetrics().heightPixels;    	
    }
    
    public float GetScreenDensity() {
    	return _activity.getResources().getDisplayMetrics().density;
    }
    
    /**
     * Expects an ActivityInfo.SCREEN_ORIENTATION_* constant.
     */
    public void SetOrientation(int orientation) {
    	_activity.setRequestedOrientation(orientation);
	}
    
    public int GetOrientation() {
    	// Returns the display rotation in quarter turns, 0 to 3, matching Surface.ROTATION_*.
    	return ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
	}
    
    /**
     * FULL_SENSOR permits all four rotations; LOCKED keeps whatever rotation is current when it is
     * called.
     */
    public void AllowDeviceRotation(boolean allowRotate) {
		if(allowRotate)
			_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);	
		else {
			_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}
    }	
    
    /* Localized/Devie Info
     * Short for Internationalization as there are 18 letters between the first “i” and the last “n.
     * "i18n" */
    
    // 2-letter ISO 639-1
    public String GetLocaleLanguage() {
    	return Locale.getDefault().getLanguage();
    }

    // 2-letter ISO 3166-1 alpha-2
    public String GetLocaleCountry() {
    	return Locale.getDefault().getCountry();
    }

    public String GetDeviceModelString() {
    	// Capitalizes the manufacturer, for example "xyz" with model "M1" gives "Xyz M1".
    	return Build.MANUFACTURER.substring(0, 1).toUpperCase() + Build.MANUFACTURER.substring(1).toLowerCase() + " " + Build.MODEL;	
    }

    /* UI */
    public void HideStatusBar() {
	   // Posted to the UI thread so it can be called from any thread; it runs from onCreate and on
	   // every onResume because the system can show the bars again.
	   _activity.runOnUiThread(new Runnable() {
			public void run() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
					int bottomInset = 0;
	
					View decorView = getWindow().getDecorView();
					WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
					if (rootWindowInsets != null) {
						bottomInset = rootWindowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).top;
					}
				}
				// FULLSCREEN hides the status bar while the layout flags keep content laid out
				// behind the bars; the navigation bar is not hidden here, unlike
				// HideStatusAndNavBars.
				_activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		});
	}

    // Needed for Full Screen
    public void HideStatusAndNavBars() {
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				// Adds HIDE_NAVIGATION; with plain IMMERSIVE, a user swipe brings the bars back
				// and they stay until one of these methods runs again.
				_activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		});
    }
    
    /* Navbar Position */
    public int GetNavigationBarPosition() {
    	// Codes: 0 none, 1 bottom, 2 left, 3 right; a bar at the top is not reported by either
    	// path.
    	int navbarPosition = 0; // 0=none, 1=Bottom, 2=LEFT, 3=RIGHT
    	
		// From Android 8.1 the insets give the bar size even while it is hidden; bottom is checked
		// before the sides.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			View decorView = getWindow().getDecorView();
			WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
			if (rootWindowInsets != null) {
				Insets navInsets = rootWindowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());

				if (navInsets.bottom > 0)
					navbarPosition = 1;
				else if (navInsets.left > 0)
					navbarPosition = 2;
				else if (navInsets.right > 0)
					navbarPosition = 3;
			}
		}
		
		// Fallback method
		if (navbarPosition == 0) {
			// Fallback compares the usable size with the full size: real 2400 x 1080 and usable
			// 2232 x 1080 means a side bar, left when the rotation is ROTATION_270 on Android
			// 7.1+, otherwise right; real 1080 x 2400 and usable 1080 x 2274 means bottom.
			Point realDisplaySize = getAppUsableScreenSize();
			Point fullSize = getRealScreenSize();
			
		    if (realDisplaySize.x < fullSize.x) {
		    	// Rotation==LEFT=3
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && GetOrientation() == Surface.ROTATION_270) {
		            // Navbar is left side
		        	navbarPosition = 2;
		        } else {
		            // Default - Right
		        	navbarPosition = 3;
		        }
		    } else if (realDisplaySize.y < fullSize.y) {
		        // Bottom
		    	navbarPosition = 1;
		    } else {
		        // None
		    	navbarPosition = 0;
		    }
		}
	    
		return navbarPosition;
	}

    /**
     * Returns the bar thickness in pixels on whichever side it sits, 0 when none is found.
     */
    public int GetNavigationBarHeight() {
    	int navbarHeight = 0;
    	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			View decorView = getWindow().getDecorView();
			WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
			if (rootWindowInsets != null) {
				Insets navInsets = rootWindowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());

				if (navInsets.bottom > 0)
					navbarHeight = navInsets.bottom;
				else if (navInsets.top > 0)
					navbarHeight = navInsets.top;
				else if (navInsets.left > 0)
					navbarHeight = navInsets.left;
				else if (navInsets.right > 0)
					navbarHeight = navInsets.right;
			}
		}

		// Fallback method
		if (navbarHeight == 0) {
			Point realDisplaySize = getAppUsableScreenSize();
			Point fullSize = getRealScreenSize();
			
        	// Landscape, then portrait
    	    if (realDisplaySize.x < fullSize.x) {
    	    	// For example, a full width of 2400 and a usable width of 2232 give 168 pixels for
    	    	// a side bar.
    	    	navbarHeight = fullSize.x - realDisplaySize.x;
    	    } else if (realDisplaySize.y < fullSize.y) {
    	    	navbarHeight = fullSize.y - realDisplaySize.y;
    	    }
		}
    	
		return navbarHeight;
	}

    // Need to calculate since Android does not always list navbar areas correctly
    public static Point getAppUsableScreenSize() {
    	// getSize leaves out system decoration areas, while getRealSize below includes them; the
    	// navigation bar methods rely on the difference between the two.
    	Display display = ((WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	Point appUsableScreenSize = new Point();
    	display.getSize(appUsableScreenSize);
    	return appUsableScreenSize;
	}
    
    // Need to calculate since Android does not always list navbar areas correctly
	public static Point getRealScreenSize() {
    	Display display = ((WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	Point realScreenSize = new Point();
    	display.getRealSize(realScreenSize);
		return realScreenSize;
	}

	public String GetDeviceAndroidID() {
		// Per-device identifier string from the secure settings, returned as is.
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/* WARNING: this is the code version and NOT the public version ex: "1.0.0" */
	public int GetAppVersionCode() {
		try {
		    PackageInfo pInfo = getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
		    // Returns the integer build number, or -1 if the package lookup fails.
		    return pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		    return -1;
		}
	}
	
	/* Internal Storage: protected location not accessible by other apps */
	public String GetFilesDir() {
		// Absolute path of the app's private files directory.
		return getApplicationContext().getFilesDir().toString();
	}

	/* ConsentForm */
	public void ShowPrivacyOptionsForm() {
		// The form's error callback is empty, so a failure to show it is ignored and native code
		// is not told when the form closes.
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				UserMessagingPlatform.showPrivacyOptionsForm(
						_activity,
						formError -> {
						}
				);
			}
		});
	}

	/* ADMOB */
	public void AdMob_Initialize(int iBannerAdLocation, int iBannerAdYPos, boolean bShowTestAds) {

    	// The location settings are stored before any posting so a later AdMob_ShowBannerAd uses
    	// them, and consent is pushed to the mediation SDKs before initialization starts.
    	BannerAdLocation = iBannerAdLocation;
		BannerAdYPos = iBannerAdYPos;
        AdMob_ShowPersonalizedAds(bShowPersonalizedAds);
	    
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				// Initialize the Google Mobile Ads SDK and log the mediation adapters
				MobileAds.initialize(_activity, new OnInitializationCompleteListener() {
				    // Runs when the SDK finishes; it logs each mediation adapter's state and then
				    // calls AdMobInitComplete, which is the signal native code can wait on before
				    // loading ads.
				    public void onInitializationComplete(InitializationStatus initializationStatus) {
	                    Log.d(TAG, "--------------------------");
	                    Log.d(TAG, "AdMob_Initialize Completed");
	                    Log.d(TAG, "--------------------------");
	                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
	                    for (String adapter : statusMap.keySet()) {
	                        AdapterStatus status = statusMap.get(adapter);
	                        Log.d(
	                                TAG, String.format(
	                                        "AdMob Mediation Adapter: %s, Description: %s, Latency: %d",
	                                        adapter,
	                                        status.getDescription(),
	                                        status.getLatency()));
	                    }
	                    Log.d(TAG, "--------------------------");

	                    // Send the AdMob Init Complete callback to native
	                    AdMobInitComplete();
				    }
				});
				
				// Set right after initialize has been issued, before completion, so volume
				// settings made from here on are applied to MobileAds.
				bAdMobInitialized = true;

				// Do we show the "Test Ad" ?
				if (bShowTestAds) {
					// Test ads are served only to the listed device id; the configuration is
					// applied after initialize has been called.
					List<String> testDeviceIds = Arrays.asList("45296991CED7C0E507E8646E1A6F6913");
					RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
					MobileAds.setRequestConfiguration(configuration);
				}
			}
		});
	}
    
	public void AdMob_ShutDown() {
        // Only the banner is torn down; a loaded interstitial stays in mInterstitialAd.
        AdMob_DestroyBannerAd(null);
	}
	
	public void AdMob_ShowPersonalizedAds(boolean showPersonalizedAds) {
		// Consent is forwarded to the AppLovin and Unity Ads SDKs directly; AdMob requests get it
		// through the npa extra when the ads are built.
		bShowPersonalizedAds = showPersonalizedAds;
		// AppLovin Consent
		AppLovinPrivacySettings.setHasUserConsent(bShowPersonalizedAds, _activity);

		// UnityAds Consent
		MetaData gdprMetaData = new MetaData(_activity);
		gdprMetaData.set("gdpr.consent", bShowPersonalizedAds);
		gdprMetaData.commit();
	}
	
	public void AdMob_SetAdVolume(float ofVideoAdsVolume, boolean obVideoAdsAudioMuted) {
		// Values are always stored so a later call can apply them; MobileAds expects a volume from
		// 0.0 to 1.0.
		fVideoAdsVolume = ofVideoAdsVolume;
		bVideoAdsAudioMuted = obVideoAdsAudioMuted;
		
		if (!bAdMobInitialized)
			return;

		// Set Volumes of video ad media playback
		MobileAds.setAppVolume(fVideoAdsVolume);
		MobileAds.setAppMuted(bVideoAdsAudioMuted);		
	}

	public void AdMob_LoadBannerAd(String adUnitID) {
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				// The AdView is created only once, so a later call with a different ad unit reuses
				// the first unit; AdMob_DestroyBannerAd with a unit id is the way to switch units.
				if (adView == null) {
					/* Create an AdView on the main UI thread. */
					adView = new AdView(_activity);
					adView.setAdUnitId(adUnitID);
					    				
					/* Reports load success / failure to native. */
					adView.setAdListener(new AdListener() {
					    @Override
					    public void onAdLoaded() {
					    	Log.d(TAG, "onAdLoaded()");
					    	AdMobBannerAdLoaded();
					    }

					    @Override
					    public void onAdFailedToLoad(LoadAdError error) {
						    Log.d(TAG, "onAdFailedToLoad()");
					        Log.d(TAG, error.toString());
					    	AdMobBannerAdFailedToLoad();
					    }
					});
					
					// The adaptive size is fixed at creation from the orientation current at that
					// time.
					AdSize adSize = getAdSize();
					adView.setAdSize(adSize);
				}
				
				/* An AdRequest is used to load an ad with the AdView. */
				AdRequest adRequest;
				if (bShowPersonalizedAds) {
                    adRequest = new AdRequest.Builder().build();
				} else {
					Bundle extras = new Bundle();
					// npa=1 asks for non-personalized ads when the user has not allowed
					// personalization.
					extras.putString("npa", "1");

                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
				}
				adView.loadAd(adRequest);		
			}
		});
	}
	
	public void AdMob_ShowBannerAd() {
		// The hide is posted first, so on the UI queue it runs before the show below and detaches
		// the AdView from any previous popup.
		AdMob_HideBannerAd();
				
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				if (adView != null) {
	        		// We'll use the PopupWindow to place the Ad on top of our OpenGL Activity
		            int iXPos = 0;
		            // Shifts the popup away from a side navigation bar: positive x for a left bar,
		            // negative for a right one.
		            int navbarPosition = GetNavigationBarPosition(); // 2=LEFT, 3=RIGHT, 1=BOTTOM
		            if (navbarPosition == 2)
		            	iXPos = GetNavigationBarHeight();
		            else if (navbarPosition == 3)
		            	iXPos = -GetNavigationBarHeight();
		            
					// Get the width of the root view
	            	Display display = ((WindowManager)_activity.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();
    		        DisplayMetrics displayMetrics = new DisplayMetrics();
    		        display.getMetrics(displayMetrics);
	            	
					// Create popup
					popUpAdmob = new PopupWindow(_activity);
					AdSize adSize = getAdSize();
					// The popup is sized in pixels from the size in dp; for example, 320 x 50 dp
					// at density 2.75 gives 880 x 137, since 137.5 is cut down to 137.
					popUpAdmob.setWidth((int)(adSize.getWidth() * displayMetrics.density));
					popUpAdmob.setHeight((int)(adSize.getHeight() * displayMetrics.density));

					popUpAdmob.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, 
							WindowManager.LayoutParams.WRAP_CONTENT);
	                // Not clipped
					popUpAdmob.setClippingEnabled(false);
					
					// Lineararlayout to hold the dummy and adview
					LinearLayout layout = new LinearLayout(_activity);
				    mainLayoutAdMob = new LinearLayout(_activity);					
	            	layout.setPadding(-5, -5, -5, -5);

	            	// Layout params wrap content
	            	ViewGroup.MarginLayoutParams params = 
				    		new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	            	// Side margin to keep clear of the navbar
	    			params.setMargins(iXPos < 0 ? -iXPos : 0, 0, iXPos > 0 ? iXPos : 0, 0);
				    // Set vertical mode to make View pusher
					layout.setOrientation(LinearLayout.VERTICAL);
					// Add the Ad View
					layout.addView(adView, params);
					// Set layout as Popup content
					popUpAdmob.setContentView(layout);
					
					// The empty layout becomes the content view and provides the anchor whose
					// window token showAtLocation needs.
					_activity.setContentView(mainLayoutAdMob, params);
					
					// Location 3 anchors to the bottom edge and every other value to the top, each
					// with BannerAdYPos as the offset from that edge.
					if (BannerAdLocation == 3)
						popUpAdmob.showAtLocation(mainLayoutAdMob, Gravity.BOTTOM, iXPos, BannerAdYPos);
					else
						popUpAdmob.showAtLocation(mainLayoutAdMob, Gravity.TOP, iXPos, BannerAdYPos);

					// Update the position of the popup
					popUpAdmob.update();
				}
			}
		});		
	}
	
	public void AdMob_HideBannerAd() {
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				if (popUpAdmob != null) {
					// The AdView is detached so the next show can add it to a new layout, because
					// a view that still has a parent cannot be added elsewhere; the AdView itself
					// is kept for reuse.
					if (adView.getParent() != null) {
				        ((ViewGroup) adView.getParent()).removeView(adView);
				    }

					if (popUpAdmob != null) {
						popUpAdmob.dismiss();
						popUpAdmob = null;
					}
				}
			}
    	});
	}

	public void AdMob_DestroyBannerAd(final String adUnitID) {
		// Checked on the caller's thread, so a request made while no AdView exists is dropped,
		// even if a load has been posted but has not run yet.
		if (adView == null)
			return;
		
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				if (adView != null) {
			        // Destroy popup if it exists...
					if (popUpAdmob != null) {
						if (adView.getParent() != null) {
					        ((ViewGroup) adView.getParent()).removeView(adView);
					    }

						if (popUpAdmob != null) {
							popUpAdmob.dismiss();
							popUpAdmob = null;
						}
					}
					
					adView.destroy();
					adView = null;
					
					// A non-null unit id rebuilds the banner from scratch with that unit, the only
					// way to change units once an AdView exists.
					if (adUnitID != null) {
						// Load new Ad
						AdMob_LoadBannerAd(adUnitID);
					}
				}
			}
		});
	}
	
	public boolean AdMob_IsBannerAdLoading() {
		if (adView != null) {
			return adView.isLoading();
		} else {
			return false;
		}
	}
	
	public boolean AdMob_IsBannerAdReady() {
		// A non-null response info is taken to mean the banner has had a load response.
		if (adView != null && adView.getResponseInfo() != null)
			return true;
		return false;
	}
	
	public void AdMob_SetBannerAdLocation(int iBannerAdLocation, int iBannerAdYPos) {
		// The values are stored even when no popup is showing, so the next AdMob_ShowBannerAd uses
		// them.
		BannerAdLocation = iBannerAdLocation;
		BannerAdYPos = iBannerAdYPos;
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
	        	if (popUpAdmob != null) {
		            int iXPos = 0;
		            int navbarPosition = GetNavigationBarPosition(); // 2=LEFT, 3=RIGHT, 1=BOTTOM
		            if (navbarPosition == 2)
		            	iXPos = GetNavigationBarHeight();
		            else if (navbarPosition == 3)
		            	iXPos = -GetNavigationBarHeight();
		            
					// A showing popup ignores showAtLocation: close it to show it at the new place
					popUpAdmob.dismiss();
					if (BannerAdLocation == 3)
						popUpAdmob.showAtLocation(mainLayoutAdMob, Gravity.BOTTOM, iXPos, BannerAdYPos);
					else
						popUpAdmob.showAtLocation(mainLayoutAdMob, Gravity.TOP, iXPos, BannerAdYPos);

					// Update the position of the popup
					popUpAdmob.update();
	        	}
	        } 
	    });
	}

    public int AdMob_GetBannerHeightPortrait() {
        final Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Portrait width is the shorter side in dp: 1080 x 2400 at density 2.625 gives 1080 /
        // 2.625, about 411 dp; the returned height is in pixels.
        int deviceWidthPixels = outMetrics.widthPixels <= outMetrics.heightPixels ? outMetrics.widthPixels : outMetrics.heightPixels;
        float density = outMetrics.density;
        int adWidth = (int) (deviceWidthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth).getHeightInPixels(this);
    }

    public int AdMob_GetBannerHeightLandscape() {
	    final Display display = getWindowManager().getDefaultDisplay();
	    DisplayMetrics outMetrics = new DisplayMetrics();
	    display.getMetrics(outMetrics);
	    // Landscape width is the longer side: 2400 / 2.625, about 914 dp, for the same screen.
	    int deviceWidthPixels = outMetrics.widthPixels > outMetrics.heightPixels ? outMetrics.widthPixels : outMetrics.heightPixels;
	    float density = outMetrics.density;
	    int adWidth = (int) (deviceWidthPixels / density);
	    return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(this, adWidth).getHeightInPixels(this);
    }

    private AdSize getAdSize() {
		final Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		Point point = getAppUsableScreenSize();
		// Width in dp of the usable area, which leaves out a side navigation bar.
		int adWidth = (int) (point.x / outMetrics.density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

    public void ViewPlayStoreURL(String url) {
		try {
		    // Open in Google PlayStore
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// Restricts the intent to the Play Store app package; if it is missing or the URL
			// cannot be handled, the exception is swallowed and nothing is reported.
			intent.setPackage("com.android.vending");
			
			_activity.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/*
	Pre-caches an interstitial ad so it can be displayed immediately when needed.
	*/
	public void AdMob_LoadInterstitial(String adUnitID) {
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				AdRequest adRequest;
				if (bShowPersonalizedAds) {
					adRequest = new AdRequest.Builder().build();
				} else {
					Bundle extras = new Bundle();
					extras.putString("npa", "1");

					adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
				}
				
				// Set before the load is issued and cleared in both callbacks, so overlapping
				// loads share one flag.
				bInterstitialLoading = true;
				InterstitialAd.load(_activity, 
					adUnitID, 
					adRequest,
		            new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							// The mInterstitialAd reference will be null until
							// an ad is loaded.
							mInterstitialAd = interstitialAd;
							bInterstitialLoading = false;
							AdMobInterstitialAdLoaded();
						}
			
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							// The mInterstitialAd reference will be null until
							// an ad is loaded
							mInterstitialAd = null;
							bInterstitialLoading = false;
							AdMobInterstitialAdFailedToLoad();
						}
		    });
			}
		});
	}	
	
	public boolean AdMob_ShowInterstitial() {
		// Returns true as soon as showing has been posted, before the ad is actually on screen.
		if (!AdMob_IsInterstitialReady()) {
			return false;
	    }
		
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				// Set before show so the callbacks are in place when the ad appears.
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
				    }
				    @Override
				    public void onAdShowedFullScreenContent() {
						// The reference is cleared as soon as the ad appears, so a new
						// AdMob_LoadInterstitial is needed before the next show.
						mInterstitialAd = null;
						bInterstitialLoading = false;
				    }
				    @Override
				    public void onAdDismissedFullScreenContent() {
				    	// Native code learns here that the user closed the ad, the point where the
				    	// game can resume.
				    	AdMobInterstitialAdWasDismissed();
				    }
				});
				mInterstitialAd.show(_activity);
			}
		});
		return true;
	}
	
	public boolean AdMob_IsInterstitialLoading() {
		return bInterstitialLoading;
	}

	public boolean AdMob_IsInterstitialReady() {
		// A load in progress hides an ad that is already loaded until the new load finishes.
		if (mInterstitialAd != null && !bInterstitialLoading) {
			return true;
		}
		return false;
	}

    public boolean IsAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // A lookup without an exception counts as installed.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
	
    public void URLRequest(final String url) {
    	// Runs on a new thread so the network call stays off the UI thread; URLRequestComplete is
    	// called from that worker thread.
    	new Thread(new Runnable() {
    	    @Override
    	    public void run() {
    			StringBuilder stringBuilder = new StringBuilder();
    			String line = null;
    			HttpURLConnection httpConnection = null;
    			try {
    			    httpConnection = (HttpURLConnection) (new URL(url)).openConnection();
    			    
    			    // A response other than 200 still calls back, with an empty string; only an
    			    // exception sends null.
    			    if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
    					// Load buffered stream
    					BufferedReader reader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
    					while ((line = reader.readLine()) != null) {
    					    // Each line is given a trailing newline, so a body "a\nb" comes back
    					    // as "a\nb\n".
    					    stringBuilder.append(line).append('\n');
    					}
    			    }
    			    // Send to native 
    			    URLRequestComplete(stringBuilder.toString()); 
    			} catch (Exception e) {
    			    e.printStackTrace();
    			    // Send to native 
    			    URLRequestComplete(null);
    			} finally {
    			    if (httpConnection != null) {
    			        httpConnection.disconnect();
    			    }
    			}
    	    }
    	}).start();
	}
    
	/* Web View */
	public int WebViewCreate() {
		// Returns 0 when a web view already exists; 1 means creation has only been posted, so
		// IsWebViewCreated can still be false right after.
		if (webView != null)
			return 0;
        
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				// Create web view
				webView = new WebView(_activity);
                webView.setBackgroundColor(Color.WHITE);
				// Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
				webView.getSettings().setBuiltInZoomControls(true);
			    webView.getSettings().setDisplayZoomControls(false);
			    webView.getSettings().setSupportZoom(true);
			}
		});
		
		return 1;
    }

	public boolean IsWebViewCreated() {
		if (webView != null)
			return true;
        
		return false;
	}

	public void WebViewNavigate(int iWebViewID, String strURL) {
		// Also allow files within the APK assets folder
		if (strURL.startsWith("rom://"))
			strURL = "file:///android_asset/" + strURL.substring(6);
	    
		final String url = strURL;
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				if (webView != null) {
					// Navigate to URL
					webView.loadUrl(url);
				}
			}
		});
	}
	
	public void WebViewShow(int iWebViewID, int x, int y, int width, int height) {
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				if (webView != null)
			    {
			    	// The popup is only built on the first show; while it exists, further calls do
			    	// nothing, and WebViewUpdatePosition moves or resizes it.
			    	if (popUpWebView == null) {
				        // We'll use the PopupWindow to place the WebView on top of our OpenGL Activity
						// Create popup
						popUpWebView = new PopupWindow(_activity);
						// x, y, width and height are in pixels, with the position measured from
						// the top-left corner.
						popUpWebView.setWidth(width);
						popUpWebView.setHeight(height);
                        // Not clipped
                        popUpWebView.setClippingEnabled(false);

						// Lineararlayout to hold the dummy and webview
						LinearLayout layout = new LinearLayout(_activity);
					    mainLayoutWebView = new LinearLayout(_activity);					
		            	layout.setPadding(0, 0, 0, 0);
		            	
		            	// Layout params wrap content
		            	ViewGroup.MarginLayoutParams params = 
					    		new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		            	// No margins
		    			params.setMargins(0, 0, 0, 0);
					    // Set vertical mode to make View pusher
		       	        layout.setOrientation(LinearLayout.VERTICAL);
		       	        // Add the WebView
						layout.addView(webView, params);
						// Set layout as Popup content
						popUpWebView.setContentView(layout);
    					
						// Like the banner, an empty layout becomes the content view so the popup
						// has an anchor.
						_activity.setContentView(mainLayoutWebView, params);
						
						popUpWebView.showAtLocation(mainLayoutWebView, Gravity.LEFT | Gravity.TOP, x, y);
						// Update the position of the popup
						popUpWebView.update();						
			    	}
			    }
			}
		});
	}
	
	public void WebViewUpdatePosition(int iWebViewID, int x, int y, int width, int height) {
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				if (popUpWebView != null) {
					// Moves and resizes the showing popup in place; the final true forces the
					// update.
					popUpWebView.update(x, y, width, height, true);
				}
			}
		});
	}

	public void WebViewDestroy(int iWebViewID) {
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
		        // Destroy popup if it exists...
				if (popUpWebView != null) {
					// The web view is detached before it is destroyed; afterwards webView is null,
					// so WebViewCreate can build a new one.
					if (webView.getParent() != null) {
				        ((ViewGroup) webView.getParent()).removeView(webView);
				    }

					if (popUpWebView != null) {
						popUpWebView.dismiss();
						popUpWebView = null;
					}
				}
								
				// Close webView
				if (webView != null) {
					webView.destroy();
					webView = null;
				}
			}
		});
	}

	/* Billing */
	public void BillingStart(String strProduct) {
		// Stored so the connection callback knows which product price to query and so it survives
		// in the saved state.
		strBillingProduct = strProduct;

		// Start connection
		billingReconnectMilliseconds = 1000L;
		
		// Handles results of purchase flows: pending purchases are reported, acknowledged ones
		// reported at once, and unacknowledged ones acknowledged first and reported only when that
		// succeeds; each purchase reports only its first SKU.
		purchasesUpdatedListener = new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
				int responseCode = billingResult.getResponseCode();
				if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
					for (Purchase purchase : purchases) {
						if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
							IAPPurchasePending(purchase.getSkus().get(0));
						} else if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
							if (purchase.isAcknowledged()) {
								IAPPurchased(purchase.getSkus().get(0));
							} else {
								AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
								billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
								    @Override
								    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
								    	if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
								    	    IAPPurchased(purchase.getSkus().get(0));
								    	}
								    }
								});
							}
						}
					}
				} else {
					// Any non-OK result, or an OK result with no list, is passed on with the raw
					// billing response code, which includes a user cancel.
					IAPPurchaseFailed(responseCode);
				}
			}
		};

		// enablePendingPurchases is set on the builder, and pending purchases reach the listener
		// as PENDING.
		billingClient = BillingClient.newBuilder(_activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
		connectToBillingService();
	}
		
	private void connectToBillingService() {
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
		    public void onBillingSetupFinished(BillingResult billingResult) {
				// A finished setup resets the backoff, even when the result is not OK.
				billingReconnectMilliseconds = 1000L;
				
				// On a failed setup nothing more happens here; only a disconnect triggers a
				// reconnect.
				if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
					// Billing client ready to use
					// Check if user has purchased anything
					queryPurchases();
					
					// Now query the Google API for the localized prices
					final List<String> skuList = new ArrayList<>();
					skuList.add(strBillingProduct);
					
					SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
					params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
					billingClient.querySkuDetailsAsync(params.build(),
						new SkuDetailsResponseListener() {
							@Override
							public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList1) {
								if ((billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK)) {
									for (int i = 0; i < skuDetailsList1.size(); i++) {
										SkuDetails skuDetails = skuDetailsList1.get(i);
										// getPrice is the localized, formatted price string, sent
										// together with its SKU.
										IAPItemInfo(skuDetails.getSku(), skuDetails.getPrice());
									}
								}
							}
						});
				}
		    }

		    @Override
		    public void onBillingServiceDisconnected() {
		    	billingReconnect();
		    }
		});
	}
	
	private void billingReconnect() {
		// Each attempt waits the current delay and then doubles it while it is below 600000 ms:
		// 1000, 2000, 4000 up to 512000, then 1024000, which stays as the largest delay.
		Handler handler = new Handler();
		handler.postDelayed(
				() -> connectToBillingService(),
				billingReconnectMilliseconds);
		if (billingReconnectMilliseconds < 600000L) {
			billingReconnectMilliseconds *= 2L;
		}		
	}
	
	/**
	 * Catches purchases that are owned but were not seen through the listener, for example ones
	 * completed while the app was away; it runs on connect and on every resume.
	 */
	private void queryPurchases() {
		if (billingClient == null)
			return;
		
		// Make the call
		billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
			new PurchasesResponseListener() {
				@Override
				public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
					int responseCode = billingResult.getResponseCode();
					// A disconnected service schedules a reconnect with the same backoff as
					// onBillingServiceDisconnected.
					if (responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
						// Try to restart the connection on the next request to
						// Google Play by calling the startConnection() method.
						billingReconnect();
					} else if (responseCode == BillingClient.BillingResponseCode.OK) {
						// Did we purchase anything ?
						if (purchaseList == null || purchaseList.size() == 0) {
							return;
						}
						
						for (Purchase purchase : purchaseList) {
							// Only PURCHASED entries are reported as restored; pending ones are
							// left for the purchase listener.
							if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
								if (purchase.isAcknowledged()) {
									IAPRestored(purchase.getSkus().get(0));
								} else {
									// Acknowledge purchase
									AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
									billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
									    @Override
									    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
									    	if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
									    	    IAPRestored(purchase.getSkus().get(0));
									    	}
									    }
									});
								}
							}
						}
					}
				}
			});
	}

	/**
	 * Reports every product found in the purchase history, then the count: -1 when billing was
	 * never started and -2 when the query fails.
	 */
	private void restorePurchases() {
		if (billingClient == null) {
			IAPRestoreComplete(-1);
			return;
		}
		
		billingClient.queryPurchaseHistoryAsync(
				QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
	            new PurchaseHistoryResponseListener() {
					@Override
					public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
						int responseCode = billingResult.getResponseCode();
						if (responseCode == BillingClient.BillingResponseCode.OK) {
							int iItems = 0;
							
							if (purchaseHistoryRecordList == null) {
								// no purchases	
							} else {
								for(int i=0; i<purchaseHistoryRecordList.size(); i++) {
									List<String> products = purchaseHistoryRecordList.get(i).getProducts();
									for(int j=0; j<products.size(); j++) {
										IAPRestored(products.get(j));
										iItems++;
									}
								}
							}
							
							IAPRestoreComplete(iItems);
						} else {
							// restore failed
							IAPRestoreComplete(-2);
				        }
				    }	            
				}); 		
	}
	
	public void BillingPurchase(final String strSKU) {
		// Needs BillingStart to have run, since billingClient is used without a check; the outcome
		// arrives in purchasesUpdatedListener, not here.
		_activity.runOnUiThread(new Runnable() {
			public void run() { /* Runs on UI thread */
				// Get the sku details
				List<String> skuList = new ArrayList<>();
				skuList.add(strSKU);
				
				SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
				params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
				billingClient.querySkuDetailsAsync(
					params.build(),
					new SkuDetailsResponseListener() {
						@Override
						public void onSkuDetailsResponse(BillingResult billingResult,
								List<SkuDetails> skuDetailsList) {
							if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
								// Only the first detail is used because exactly one SKU was
								// requested.
								SkuDetails skuDetails = skuDetailsList.get(0);
								BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
										.setSkuDetails(skuDetails)
										.build();
								// launchBillingFlow returns a BillingResult
								int responseCode = billingClient.launchBillingFlow(_activity, billingFlowParams).getResponseCode();
							}
						}					
				});
			}
		});		
	}

	/* Camera */
	public boolean IsCameraAvailable() {
		// True if any camera, front or back, is present.
		return _activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
	
	public boolean ImagePicker() {
        // Get Image
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result comes back in onActivityResult under kImagePickerRequestCode; false means no
        // app can handle the pick.
        i.setType("image/*");
        
        try {
 			startActivityForResult(i, kImagePickerRequestCode);
            return true;
        } catch (android.content.ActivityNotFoundException ex) {
            return false;
        }  
	}

	/* Mail */	
	public boolean SendEMail(String strChooserTitle, String strSubject, String strMessage) {
		// Send EMail
		Intent email = new Intent(Intent.ACTION_SEND);
		// The recipient list holds one empty address, so the user enters the recipient in the mail
		// app.
		email.putExtra(Intent.EXTRA_EMAIL, new String[]{ ""});
		email.putExtra(Intent.EXTRA_SUBJECT, strSubject);
		email.putExtra(Intent.EXTRA_TEXT, strMessage);

		//need this to prompts email client only
		email.setType("message/rfc822");

		try {
			// true means the chooser was started, not that a mail was sent.
			startActivity(Intent.createChooser(email, strChooserTitle));
			return true;
		} catch (android.content.ActivityNotFoundException ex) {
		}
		return false;
	}

	public boolean SendTextMessage(String strPhoneNumber, String strMessage) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The number goes into the sms: Uri and the text into the sms_body extra to pre-fill the
		// message.
		intent.setData(Uri.parse("sms:" + strPhoneNumber));
		intent.putExtra("sms_body", strMessage);

		try {
			startActivity(intent);
			return true;
		} catch (android.content.ActivityNotFoundException ex) {
		}
		return false;
	}
	
	
	/* Miscellaneous */
	public void StringToClipboard(String strString) {
		try {
		    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		    // The label is shown to the user with the clip; any failure is swallowed.
		    ClipData clip = ClipData.newPlainText("10 Pin Shuffle", strString);
		    clipboard.setPrimaryClip(clip);
		} catch (Throwable t) {
			
		}
	}
	 
    /**
     * System.exit ends the process right away, so the cleanup in onDestroy may not get to run.
     */
    public void QuitApp() {
        // App should first call ActivityManager.finishAndRemoveTask
        // followed by kill PID
        finishAndRemoveTask();
        // Make sure our App closes up everything.
        System.exit(0);
    }
    
    public int GetUpperCutOutHeight() {
    	// Display cutouts are read only on Android 10 and later; otherwise, or with no cutout, the
    	// result is 0.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		    final WindowManager windowManager = ((WindowManager)getSystemService(Context.WINDOW_SERVICE));
			Display display = windowManager.getDefaultDisplay();
			DisplayCutout cutout = display.getCutout();
			if (cutout != null) {
				// Safe top inset in pixels, the height the game should keep clear at the top edge.
				return cutout.getSafeInsetTop();
			}
    	}

    	return 0;
    }

	/* Google Play Games */
	
	// Call in onCreate()
	private void GPG_onCreate(Bundle savedInstanceState) {
		// Assume it's on
		gpgEnabled = true;
		
		// App was terminated and restarted ? Re-initialize if GPG was initialized before
		if (savedInstanceState != null) {
			// Clearing gpgSDKInitialized first makes sure the guard in GPG_Initialize lets the
			// restart go through.
			boolean bLastGPGStateEnabled = savedInstanceState.getBoolean(SAVE_KEY_GPG_SDK_INITIALIZED, false);
	        if (bLastGPGStateEnabled) {
        		// Initialize GPG
	        	gpgSDKInitialized = false;
        		GPG_Initialize();
	        }
		}
	}

	// Call in onResume()
	private void GPG_onResume() {
		// On a first launch with no saved state nothing happens here until native code calls
		// GPG_SignIn.
		if (gpgSDKInitialized) {
			GPG_SignInSilently();
		}
	}
	
	private void GPG_Initialize() {
		// Both guards make repeated calls harmless: the SDK is set up and checked only once per
		// activity instance.
		if (!gpgEnabled) return;
		if (gpgSDKInitialized) return;
		
		PlayGamesSdk.initialize(_activity);
		gpgSDKInitialized = true;
		
		GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(_activity);
		
		// Manually set that we are authicating
		gpgAuthenticating = true;
		// A failed task counts as not authenticated, the same as a negative answer.
		gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
			boolean isAuthenticated =
					(isAuthenticatedTask.isSuccessful() &&
							isAuthenticatedTask.getResult().isAuthenticated());
			GPG_IsAuthenticatedResult(isAuthenticated);
		});
	}

	// Call in onResume()
	private void GPG_SignInSilently() {
		// Play Games sdk already initialized ? Sign in an already authenticated user
		GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(_activity);

		// Manually set that we are authicating
		gpgAuthenticating = true;
		// Only the existing sign-in state is checked; no interactive sign-in is requested here.
		gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
			boolean isAuthenticated =
					(isAuthenticatedTask.isSuccessful() &&
							isAuthenticatedTask.getResult().isAuthenticated());
			GPG_IsAuthenticatedResult(isAuthenticated);
		});
	}
	
	private void GPG_IsAuthenticatedResult(boolean isAuthenticated) {
		// Authentication finished
		gpgAuthenticating = false;
		
		// GPGAuthenticationResult(true) is sent before the asynchronous player lookup finishes, so
		// native code gets the player info later, or not at all if the lookup fails.
		if (isAuthenticated) {
			gpgAuthenticatingFailed = false;
	    	
			PlayGames.getPlayersClient(_activity)
				.getCurrentPlayer()
				.addOnCompleteListener(task -> {
					if (task.isSuccessful()) {
			        	Player player = task.getResult();
			        	
		              	// Build player info JSON
			        	JSONObject object = new JSONObject();
			        	try {
			        		object.put("playerID", player.getPlayerId());
			        		object.put("displayName", player.getDisplayName());

			        		PlayerLevelInfo levelInfo = player.getLevelInfo();
			        		if (levelInfo != null) {
			        			// Level fields are added only when level info exists, so native
			        			// code has to accept JSON with just playerID and displayName.
			        			object.put("levelNumber", levelInfo.getCurrentLevel().getLevelNumber());
			        			object.put("currentXP", levelInfo.getCurrentXpTotal());
			        			object.put("levelMinXP", levelInfo.getCurrentLevel().getMinXp());
			        			object.put("levelMaxXP", levelInfo.getCurrentLevel().getMaxXp());
			        		}
			        	} catch  (JSONException e) {
			    			Log.w(TAG, "Error parsing player info!");
			        		// A JSON error drops only the player info; the authentication result
			        		// is still sent.
			        		return;
			        	}
	              	    GPGPlayerInfo(object.toString());
					}
			    });		
		
		    // Notify native
		    GPGAuthenticationResult(true);
		} else {
			gpgAuthenticatingFailed = true;
			// Notify native
			GPGAuthenticationResult(false);
		}
	}

	public void GPG_SignIn() {
		// Once the SDK is initialized further calls do nothing; the state is checked again on each
		// resume.
		if (!gpgSDKInitialized) {
			// Enable GPG
			gpgEnabled = true;
			GPG_Initialize();
		}
	}

	public boolean GPG_IsAuthenticating() {
		// Before initialization all three state queries return false; while a check runs,
		// IsAuthenticated and DidAuthenticationFail are both false.
		if (gpgSDKInitialized) 
			return gpgAuthenticating;
		else
			return false;
	}

	public boolean GPG_IsAuthenticated() {
		// After a check finishes exactly one of IsAuthenticated and DidAuthenticationFail is true.
		if (gpgSDKInitialized && !gpgAuthenticating) 
			return !gpgAuthenticatingFailed;
		else
			return false;
	}

	public boolean GPG_DidAuthenticationFail() {
		if (gpgSDKInitialized && !gpgAuthenticating) 
			return gpgAuthenticatingFailed;
		else
			return false;
	}
	
	public void GPG_ShowAchievements() {
		if (!gpgSDKInitialized) return;

		PlayGames.getAchievementsClient(this).getAchievementsIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						// Closing this screen comes back through onActivityResult as
						// GPGAchievementsUIClosed; if the intent request fails, nothing is
						// reported.
						startActivityForResult(intent, kGPGShowAchievementsCode);
					}
				});
	}

	public void GPG_UnlockAchievement(String achievementID, int progress) {
		if (!gpgSDKInitialized) return;

		// progress 100 or more unlocks and sets 100 steps; for example, 40 only sets 40 steps.
		if (progress >= 100) {
			PlayGames.getAchievementsClient(this).unlock(achievementID);
			PlayGames.getAchievementsClient(this).setSteps(achievementID, 100);
		} else {
			PlayGames.getAchievementsClient(this).setSteps(achievementID, progress);
		}
	}

	public void GPG_ShowLeaderboards(String leaderboardID) {
		if (!gpgSDKInitialized) return;

		// An empty id opens the list of all leaderboards, any other value that single leaderboard;
		// both report closing as GPGLeaderboardsUIClosed.
		if (leaderboardID.isEmpty()) {
			PlayGames.getLeaderboardsClient(this).getAllLeaderboardsIntent()
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							startActivityForResult(intent, kGPGShowLeaderboardsCode);
						}
					});
		} else {
			PlayGames.getLeaderboardsClient(this)
					.getLeaderboardIntent(leaderboardID)
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							startActivityForResult(intent, kGPGShowLeaderboardsCode);
						}
					});
		}
	}

	public void GPG_SubmitScore(String leaderboardID, int score) {
		if (!gpgSDKInitialized) return;

		// The score is submitted without a completion callback, so native code gets no result.
		PlayGames.getLeaderboardsClient(this).submitScore(leaderboardID, score);
	}

	
	// native calls to AdMob
    public static native void SetAssetManager(AssetManager assetManager);
	/**
	 * iConsentStatus is the ConsentInformation status constant, passed unchanged.
	 */
	public static native void AdMobConsentInformationUpdated(boolean bCanRequestAds, boolean bShowPrivacyOptions, int iConsentStatus);
	public static native void AdMobInitComplete();
	public static native void AdMobBannerAdLoaded();
	public static native void AdMobBannerAdFailedToLoad();
	public static native void AdMobInterstitialAdLoaded();
	public static native void AdMobInterstitialAdFailedToLoad();
	public static native void AdMobInterstitialAdWasDismissed();
	
	// native init call to device orientation changes
	public static native void DeviceOrientationChanged(int previousOrientation, int newOrientation);
	
	// native call to Billing
	public static native void IAPItemInfo(String sku, String localizedPriceString);
	public static native void IAPPurchased(String purchasedID);
	public static native void IAPRestored(String purchasedID);
	public static native void IAPNoPurchases();
	/**
	 * A count of restored items, or -1 when billing is not started and -2 when the history query
	 * fails.
	 */
	public static native void IAPRestoreComplete(int iRestoredItems);
	public static native void IAPPurchasePending(String pendingID);
	/**
	 * Receives the raw billing response code from a failed purchase flow.
	 */
	public static native void IAPPurchaseFailed(int iResponseCode);
	
	// native call to google data
	public static native void GPGAchievementsUIClosed();
	public static native void GPGLeaderboardsUIClosed();
	public static native void GPGAuthenticationResult(boolean bAuthenticated);
	/**
	 * JSON with playerID and displayName, plus the level fields when available.
	 */
	public static native void GPGPlayerInfo(String jsonPlayerInfo);
	
	// native call to open document results
	public static native void OnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	// native call to image
    public static native void OnActivityResultImagePicker(int[] pixelsBuffer, int width, int height, int iEXIFAngle);
    // native call URL request
    public static native void URLRequestComplete(String htmlString);       

    public void BillingStop() {
		// After this queryPurchases becomes a no-op and BillingPurchase has no client, so
		// BillingStart must run again before billing is used.
		if (billingClient != null) {
			billingClient.endConnection();
			billingClient = null;
		}
	}

    // ds: bonjour
	private void DSBonjourPublish(String serviceName, String serviceType, int port) {
		// Each of these forwards to the DSBonjour helper created in onCreate; the null check
		// covers calls made before it exists.
		if (bonjour == null)
			return;
		
		bonjour.Publish(port, serviceName, serviceType, "10 Pin Shuffle Android");
	}

	private void DSBonjourUnPublish() {
		if (bonjour == null)
			return;
		
		bonjour.UnPublish();
	}

	private void DSBonjourStartSearch(String serviceType) {
		if (bonjour == null)
			return;
		
		bonjour.StartSearch(serviceType);
	}

	private void DSBonjourStopSearch() {
		if (bonjour == null)
			return;
		
		bonjour.StopSearch();
	}

	public void CrashlyticsNativeError(String strTitle) {
		// Records a non-fatal report whose message is the title with a prefix, for example "Native
		// Error: Foo"; the stack trace is the Java one at this call.
		FirebaseCrashlytics.getInstance().recordException(new Throwable("Native Error: " + strTitle));
	}
}
