/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads), whose
 * newer API no registry here serves. Only the members the app overrides.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
