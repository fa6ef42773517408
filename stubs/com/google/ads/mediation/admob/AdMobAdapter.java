/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no network, blank ads. */
package com.google.ads.mediation.admob;

/** Names the AdMob network whose extras a request carries. */
public final class AdMobAdapter {
}
