/*
 * Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.nativead), whose newer API
 * no registry here serves. The stand-in AdLoader never fills one, and the app reads nothing from
 * it.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
