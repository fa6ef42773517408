/*
 * Stand-in for the native game (libTenPinShuffle.so), which is not rebuilt here.
 * It implements every native method that MyMainActivity and DSBonjour declare; each one logs
 * its name and arguments through android.util.Log under the tag "TenPinShuffle".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define GAME(name) JNIEXPORT void JNICALL Java_com_sollalix_tenpinshuffle_MyMainActivity_##name
#define B(b) ((b) ? "true" : "false")

static void say(JNIEnv *env, const char *format, ...) {
	va_list args;
	va_start(args, format);
	int length = vsnprintf(NULL, 0, format, args);
	va_end(args);
	char *line = malloc(length + 1);
	va_start(args, format);
	vsnprintf(line, length + 1, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "TenPinShuffle"), (*env)->NewStringUTF(env, line));
	free(line);
}

/* String.valueOf(object), copied; the caller frees it */
static char *text(JNIEnv *env, jobject object) {
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	jstring value = (*env)->CallStaticObjectMethod(env, string, valueOf, object);
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	char *copy = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	return copy;
}

#define NO_ARGS(name) GAME(name)(JNIEnv *env, jclass c) { say(env, #name "()"); }
#define ONE_OBJECT(name) GAME(name)(JNIEnv *env, jclass c, jobject o) { char *s = text(env, o); say(env, #name "(%s)", s); free(s); }
#define ONE_INT(name) GAME(name)(JNIEnv *env, jclass c, jint i) { say(env, #name "(%d)", i); }

ONE_OBJECT(SetAssetManager)
NO_ARGS(AdMobInitComplete)
NO_ARGS(AdMobBannerAdLoaded)
NO_ARGS(AdMobBannerAdFailedToLoad)
NO_ARGS(AdMobInterstitialAdLoaded)
NO_ARGS(AdMobInterstitialAdFailedToLoad)
NO_ARGS(AdMobInterstitialAdWasDismissed)
ONE_OBJECT(IAPPurchased)
ONE_OBJECT(IAPRestored)
NO_ARGS(IAPNoPurchases)
ONE_INT(IAPRestoreComplete)
ONE_OBJECT(IAPPurchasePending)
ONE_INT(IAPPurchaseFailed)
NO_ARGS(GPGAchievementsUIClosed)
NO_ARGS(GPGLeaderboardsUIClosed)
ONE_OBJECT(GPGPlayerInfo)
ONE_OBJECT(URLRequestComplete)

GAME(AdMobConsentInformationUpdated)(JNIEnv *env, jclass c, jboolean canRequestAds, jboolean showPrivacyOptions, jint consentStatus) {
	say(env, "AdMobConsentInformationUpdated(%s, %s, %d)", B(canRequestAds), B(showPrivacyOptions), consentStatus);
}

GAME(DeviceOrientationChanged)(JNIEnv *env, jclass c, jint previous, jint current) {
	say(env, "DeviceOrientationChanged(%d, %d)", previous, current);
}

GAME(IAPItemInfo)(JNIEnv *env, jclass c, jstring sku, jstring price) {
	char *s = text(env, sku), *p = text(env, price);
	say(env, "IAPItemInfo(%s, %s)", s, p);
	free(s);
	free(p);
}

GAME(GPGAuthenticationResult)(JNIEnv *env, jclass c, jboolean authenticated) {
	say(env, "GPGAuthenticationResult(%s)", B(authenticated));
}

GAME(OnActivityResult)(JNIEnv *env, jclass c, jobject activity, jint requestCode, jint resultCode, jobject data) {
	char *d = text(env, data);
	say(env, "OnActivityResult(%d, %d, %s)", requestCode, resultCode, d);
	free(d);
}

/* the pixel buffer as its length and its first pixels in hex */
GAME(OnActivityResultImagePicker)(JNIEnv *env, jclass c, jintArray pixels, jint width, jint height, jint angle) {
	jsize length = pixels ? (*env)->GetArrayLength(env, pixels) : 0, shown = length < 16 ? length : 16;
	jint argb[16];
	char hex[16 * 9 + 1] = "", *end = hex;
	if (shown)
		(*env)->GetIntArrayRegion(env, pixels, 0, shown, argb);
	for (jsize i = 0; i < shown; i++)
		end += sprintf(end, i ? " %08x" : "%08x", (unsigned) argb[i]);
	say(env, "OnActivityResultImagePicker(%d [%s], %d, %d, %d)", length, hex, width, height, angle);
}

JNIEXPORT void JNICALL Java_com_sollalix_tenpinshuffle_DSBonjour_DSBonjourAddedService(JNIEnv *env, jclass c, jstring json) {
	char *s = text(env, json);
	say(env, "DSBonjourAddedService(%s)", s);
	free(s);
}
