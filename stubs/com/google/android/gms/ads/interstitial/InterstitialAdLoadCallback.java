/*
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback, whose newer API no registry here
 * serves. Only the members the app overrides.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
