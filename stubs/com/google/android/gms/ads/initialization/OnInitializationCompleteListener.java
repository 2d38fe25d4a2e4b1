/*
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener, whose newer API no registry
 * here serves.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
