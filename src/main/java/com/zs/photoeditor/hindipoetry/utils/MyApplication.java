/*
 * Holds the process-wide Application instance and the three ad helpers, and routes every ad
 * request through static methods. onCreate reads the premium flag once from SharedPrefs and
 * creates the helpers only for non-premium users, so premium bought during a session affects ads
 * only after the next process start. The show methods try networks in a fixed order chosen by
 * adPriority: the first one with a ready ad is shown, and each network found empty is asked to
 * load so that a later call can succeed.
 */
package com.zs.photoeditor.hindipoetry.utils;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zs.photoeditor.hindipoetry.adsmodules.AdMoPubHelper;
import com.zs.photoeditor.hindipoetry.adsmodules.AdMobHelper;
import com.zs.photoeditor.hindipoetry.adsmodules.AdsFacebookHelper;
import com.zs.photoeditor.hindipoetry.adsmodules.ConnectionChecker;

import es.dmoral.prefs.Prefs;

public class MyApplication extends Application {
    private static MyApplication instance;
    public static AdMobHelper adMobUtil;
    public static AdMoPubHelper adMoPubUtils;
    public static AdsFacebookHelper adsFacebookUtil;
    /**
     * Cached from SharedPrefs in onCreate only; later writes to the premium preference do not
     * change it.
     */
    private static boolean ispremium;
    /**
     * Selects the network order in showInterstitial, showBanner, showNativeBanner and
     * showDefaultNativeAd, and is passed to each helper's constructor; a value the switches do not
     * list shows nothing.
     */
    static int adPriority = 1;
    private static boolean isShowAdMob;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() { return instance; }

    public MyApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so that getInstance returns this object for the rest of the process.
        instance = this;
        ispremium = new SharedPrefs(this).isPremium();

        Prefs.with(this).readBoolean("isDarkTheme", true);

        // Premium users get no helpers, so for them the three static helper fields remain null.
        if (!ispremium) {
            adsFacebookUtil = new AdsFacebookHelper(this, adPriority);
            adMobUtil = new AdMobHelper(this, adPriority);
            adMoPubUtils = new AdMoPubHelper(this, adPriority);
        }
    }

    public static void loadInt() {
        if (!ispremium) {
            adMobUtil.loadAdMobInterstitialAd();
            adsFacebookUtil.loadFbInterstitial();
        }
    }

    /**
     * Tries the adsFacebookUtil interstitial first and falls back to adMoPubUtils; when the first
     * is not loaded it is asked to load before the fallback is tried, so one call can show the
     * fallback ad and also queue the next first-choice one.
     */
    public static void showFbInterstial(Activity activity) {
        if (!ConnectionChecker.isNotConnectedToInternet()) {
            if (adsFacebookUtil.getFbInterstitialAd() != null && adsFacebookUtil.getFbInterstitialAd().isAdLoaded()) {
                adsFacebookUtil.getFbInterstitialAd().show();
                isShowAdMob = true;
            } else {
                adsFacebookUtil.loadFbInterstitial();
                if (adMoPubUtils.getMoPubInterstitial() != null && adMoPubUtils.getMoPubInterstitial().isReady()) {
                    adMoPubUtils.getMoPubInterstitial().show();
                    isShowAdMob = true;
                } else {
                    adMoPubUtils.loadInterstitialAd(activity);
                }
            }

        }

    }

    /**
     * Same chain with adMobUtil placed between the other two: adsFacebookUtil, then adMobUtil,
     * then adMoPubUtils, and each empty one is told to load; a non-null adMobUtil interstitial
     * counts as ready.
     */
    public static void showFbFirstInterstial(Activity activity) {

        if (!ConnectionChecker.isNotConnectedToInternet() && !ispremium) {
            if (adsFacebookUtil.getFbInterstitialAd() != null && adsFacebookUtil.getFbInterstitialAd().isAdLoaded()) {
                adsFacebookUtil.getFbInterstitialAd().show();
                isShowAdMob = true;
            } else {
                adsFacebookUtil.loadFbInterstitial();
                if (adMobUtil.getInterstitialAd() != null) {
                    adMobUtil.getInterstitialAd().show(activity);
                    isShowAdMob = true;
                } else {
                    adMobUtil.loadAdMobInterstitialAd();
                    if (adMoPubUtils.getMoPubInterstitial() != null && adMoPubUtils.getMoPubInterstitial().isReady()) {
                        adMoPubUtils.getMoPubInterstitial().show();
                        isShowAdMob = true;
                    } else {
                        adMoPubUtils.loadInterstitialAd(activity);
                    }
                }
            }

        }

    }

    public static void showInterstitial(Activity activity) {
        if (!ConnectionChecker.isNotConnectedToInternet() && !ispremium) {
            // With priority 1 the order is adMobUtil, adsFacebookUtil, adMoPubUtils; with 2 it is
            // adsFacebookUtil, adMobUtil, adMoPubUtils. If none has an ad ready, nothing is shown
            // and each has been asked to load.
            switch (adPriority) {
                case 1:
                    if (adMobUtil.getInterstitialAd() != null) {
                        adMobUtil.getInterstitialAd().show(activity);
                        isShowAdMob = true;

                    } else {
                        adMobUtil.loadAdMobInterstitialAd();
                        if (adsFacebookUtil.getFbInterstitialAd() != null && adsFacebookUtil.getFbInterstitialAd().isAdLoaded()) {
                            adsFacebookUtil.getFbInterstitialAd().show();
                            isShowAdMob = true;


                        } else {
                            adsFacebookUtil.loadFbInterstitial();
                            if (adMoPubUtils.getMoPubInterstitial() != null && adMoPubUtils.getMoPubInterstitial().isReady()) {
                                adMoPubUtils.getMoPubInterstitial().show();
                                isShowAdMob = true;
                            } else {
                                adMoPubUtils.loadInterstitialAd(activity);
                            }
                        }

                    }
                    break;
                case 2:
                    if (adsFacebookUtil.getFbInterstitialAd() != null && adsFacebookUtil.getFbInterstitialAd().isAdLoaded()) {
                        adsFacebookUtil.getFbInterstitialAd().show();
                        isShowAdMob = true;
                    } else {
                        adsFacebookUtil.loadFbInterstitial();
                        if (adMobUtil.getInterstitialAd() != null) {
                            adMobUtil.getInterstitialAd().show(activity);
                            isShowAdMob = true;
                        } else {
                            adMobUtil.loadAdMobInterstitialAd();
                            if (adMoPubUtils.getMoPubInterstitial() != null && adMoPubUtils.getMoPubInterstitial().isReady()) {
                                adMoPubUtils.getMoPubInterstitial().show();
                                isShowAdMob = true;
                            } else {
                                adMoPubUtils.loadInterstitialAd(activity);
                            }
                        }
                    }
                    break;
            }
        }
    }

    public static void showBanner(FrameLayout container) {

        if (!ConnectionChecker.isNotConnectedToInternet() && !ispremium) {
            // Priority 1 places an adaptive banner from adMobUtil into the container and priority
            // 2 a banner from adsFacebookUtil; offline, premium or any other priority leaves the
            // container as it is.
            switch (adPriority) {
                case 1:
                    adMobUtil.adMobAdaptiveBanner(container);
                    break;
                case 2:
                    adsFacebookUtil.fbBannerAdView(container);
                    break;
            }
        }
    }

    public static void showFbBanner(FrameLayout container) {
        if (!ConnectionChecker.isNotConnectedToInternet() && !ispremium) {
            adsFacebookUtil.fbBannerAdView(container);
        }
    }

    public static void showNativeBanner(LinearLayout container) {
        if (!ConnectionChecker.isNotConnectedToInternet() && !ispremium) {
            switch (adPriority) {
                // Priorities 1 and 3 share the adMobUtil native banner.
                case 1:
                case 3:
                    adMobUtil.admobNativeBanner(container);
                    break;
                case 2:
                    adsFacebookUtil.customNativeBanner(container, null);
                    break;
            }
        }
    }

    public static void showDefaultNativeAd(LinearLayout container, View separator) {
        if (!ConnectionChecker.isNotConnectedToInternet() && !ispremium) {
            // The separator view is handed on with the container to whichever helper the priority
            // picks.
            switch (adPriority) {
                case 1:
                    adMobUtil.defaultAdMobNativeAdsFirst(container, separator);
                    break;
                case 2:
                    adsFacebookUtil.showFbNativeAds(container, separator);
                    break;
            }
        }

    }

    /**
     * Releases the ads held by adsFacebookUtil and adMobUtil; adMoPubUtils is not touched.
     */
    public static void destroyAd() {
        adsFacebookUtil.destroyAds();
        adMobUtil.destroyAds();
    }

    /**
     * Only adMobUtil receives the theme change.
     */
    public static void changeAdsColorAccordingToTheme(Boolean checked) {
        if (!ispremium) {
            adMobUtil.changeAdsColorAccordingToTheme(checked);
        }
    }

}
