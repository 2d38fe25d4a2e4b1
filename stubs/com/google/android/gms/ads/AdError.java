/*
 * Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads), whose newer API no
 * registry here serves. Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
