package com.zs.photoeditor.hindipoetry.adsmodules;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

/**
 * Loads Facebook Audience Network interstitial, banner, native and native banner ads, shown with
 * the network's own templates.
 */
public class AdsFacebookHelper {
    private final MyApplication myapplication;
    private InterstitialAd fbInterstitialAd;
    private AdView fbAdView;
    private NativeAd fbNativeAd;
    private NativeBannerAd fbNativeBannerAd;
    int adPriority;

    public AdsFacebookHelper(MyApplication myapplication, int adPriority) {
        this.myapplication = myapplication;
        this.adPriority = adPriority;
        AudienceNetworkAds.initialize(myapplication);
    }

    /**
     * Null until loadFbInterstitial has run once. Callers check isAdLoaded before show.
     */
    public InterstitialAd getFbInterstitialAd() {
        return fbInterstitialAd;
    }

    public void loadFbInterstitial() {
        if (fbInterstitialAd == null) {
            fbInterstitialAd = new InterstitialAd(myapplication, myapplication.getString(R.string.fb_interstitial));
        }
        fbInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("urdushayari", "fb interstitial: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads the next ad once this one closes, as the AdMob helper does.
                loadFbInterstitial();
            }
        });
        fbInterstitialAd.loadAd();
    }

    /**
     * The banner is added to the container only once it has loaded; until then the container
     * keeps whatever it holds.
     */
    public void fbBannerAdView(ViewGroup adContainerView) {
        AdView adView = new AdView(myapplication, myapplication.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        fbAdView = adView;
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("urdushayari", "fb banner: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainerView.removeAllViews();
                adContainerView.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    public void fbNativeBanner(LinearLayout mNativeAdContainer) {
        customNativeBanner(mNativeAdContainer, null);
    }

    /**
     * Shows a native banner in the container once it loads, with the same border as the AdMob
     * native banner, and hides the other view if one is given.
     */
    public void customNativeBanner(LinearLayout mNativeAdContainer, View view) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(myapplication, myapplication.getString(R.string.fb_native_banner));
        fbNativeBannerAd = nativeBannerAd;
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("urdushayari", "fb native banner: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adLayoutView = NativeBannerAdView.render(mNativeAdContainer.getContext(), nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                mNativeAdContainer.removeAllViews();
                mNativeAdContainer.addView(adLayoutView);
                mNativeAdContainer.setBackgroundResource(R.drawable.native_boarder);
                mNativeAdContainer.setVisibility(View.VISIBLE);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Shows a native ad in the layout once it loads and hides the other view. On failure both
     * keep their current state.
     */
    public void showFbNativeAds(LinearLayout nativeAdLayout, View view) {
        NativeAd nativeAd = new NativeAd(myapplication, myapplication.getString(R.string.fb_native));
        fbNativeAd = nativeAd;
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("urdushayari", "fb native: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAdLayout != null) {
                    View adLayoutView = NativeAdView.render(nativeAdLayout.getContext(), nativeAd);
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(adLayoutView);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Destroys the latest banner and native ads. The interstitial is kept for the next show.
     */
    public void destroyAds() {
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }
        if (fbNativeBannerAd != null) {
            fbNativeBannerAd.destroy();
        }
    }
}
