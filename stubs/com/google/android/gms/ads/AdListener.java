/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), whose newer API no
 * registry here serves. Only the members the app overrides or calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClosed() {
    }
}
