/*
 * Stand-in for Google Mobile Ads' InitializationStatus, whose newer API no registry here serves.
 * The app reads nothing from it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
