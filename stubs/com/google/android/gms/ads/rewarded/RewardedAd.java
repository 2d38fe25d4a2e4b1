/*
 * Stand-in for Google Mobile Ads' RewardedAd, whose newer API no registry here serves. The app
 * only declares a field of this type.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
