/*
 * Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads), whose newer API no
 * registry here serves. Only the members the app calls.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
