/*
 * Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads), whose newer API no
 * registry here serves. Only the members the app calls. There is nothing to set up, so
 * initialization completes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
