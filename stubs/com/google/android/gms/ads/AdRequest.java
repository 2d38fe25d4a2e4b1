/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), whose newer API no
 * registry here serves. Only the members the app calls; a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
