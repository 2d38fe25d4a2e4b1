/*
 * Wraps Google Mobile Ads loading for interstitials, native template ads and adaptive banners, all
 * built on the application context with ad unit ids read from string resources. Every load is
 * asynchronous: the SDK callbacks later put inflated ad views into containers the caller passed
 * in, and some of them hide a sibling view or hand the same container to adsFacebookHelper when
 * loading fails. Interstitials cycle through shared state: a load stores the ad, the shared
 * full-screen callback clears it once shown and requests a new one on dismiss. Native loads
 * capture title and body text views into fields that changeAdsColorAccordingToTheme recolors
 * later, and the last banner view is kept so destroyAds can release it.
 */
package com.zs.photoeditor.hindipoetry.adsmodules;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class AdMobHelper {
    /**
     * Application context used for every ad request, resource lookup and layout inflation; it is
     * final and set once in the constructor.
     */
    private final MyApplication myapplication;
    /**
     * Last loaded interstitial. It is null until a load succeeds, after a load fails, and again as
     * soon as the ad starts showing, so callers of getInterstitialAd must expect null.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    /**
     * Banner created by adMobAdaptiveBanner; each call replaces it, so only the most recent banner
     * is reachable by destroyAds.
     */
    private AdView bannerAdView;
    //native ad layout first
    TextView primary, secondary, body;

    //native ad layout second
    TextView primarySecond, secondarySecond, bodySecond;
    /**
     * Fallback loader that receives the same container when some AdMob loads fail; it is built
     * with the same application and priority.
     */
    private AdsFacebookHelper adsFacebookHelper;
    /**
     * Stored here and, in the shown code, only passed on to the fallback helper.
     */
    int adPriority;

    /**
     * The initialization completion listener is empty, so nothing in this class waits for the SDK
     * to finish initializing before loads are requested.
     */
    public AdMobHelper(MyApplication myapplication, int AdPriority) {
        this.myapplication = myapplication;
        this.adPriority = AdPriority;
        MobileAds.initialize(myapplication, initializationStatus -> {
        });
        adsFacebookHelper=new AdsFacebookHelper(myapplication,AdPriority);
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }


    /**
     * Requests a new interstitial only when checkInternet reports WIFI or MOBILE; otherwise it
     * returns at once and interstitialAd keeps whatever value it already had.
     */
    public void loadAdMobInterstitialAd() {
        if (!checkInternet()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(myapplication, myapplication.getResources().getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // Attaching the shared callback to every loaded ad is what links a show to
                // clearing the field and a dismiss to the next load.
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("urdushayari", loadAdError.getMessage());
                // Clearing on failure means getInterstitialAd returns null rather than an older ad
                // after a failed request.
                interstitialAd = null;
            }
        });
    }

    /**
     * One callback instance is shared by all interstitials loaded through this helper.
     */
    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d("urdushayari", "The ad was dismissed.");

            // Starting the next load on dismiss keeps an ad ready for the next show; this load
            // repeats the connectivity check and may silently do nothing.
            loadAdMobInterstitialAd();
        }

        // A failed show neither clears interstitialAd nor starts a reload, so the same ad object
        // remains in the field.
        @Override
        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
            // Called when fullscreen content failed to show.
            Log.d("urdushayari", "The ad failed to show.");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            interstitialAd = null;
            Log.d("urdushayari", "The ad was shown.");
        }
    };

    /**
     * Returns true only when there is an active network whose type is WIFI or MOBILE; no active
     * network, any other network type, or a missing ConnectivityManager gives false.
     */
    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) myapplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;

                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Loads one native ad, inflates native_ad_layout around it and, if nativeAdLayout is non-null,
     * replaces that layout's children with the ad and hides view. On failure nothing changes on
     * screen. The catch covers only a missing resource while the request is built, because the
     * lambda runs later on the SDK callback.
     */
    public void defaultAdMobNativeAds(LinearLayout nativeAdLayout, View view) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(myapplication, myapplication.getResources().getString(R.string.native_advanced));
            builder.forNativeAd(nativeAd -> {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();

                LayoutInflater inflater = (LayoutInflater) myapplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                // Inflating with a null root means the layout root's own layout attributes are not
                // applied when it is added to nativeAdLayout.
                LinearLayout adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, null);

                TemplateView template = adLayoutView.findViewById(R.id.my_template);
                template.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);


                // Kept in fields so changeAdsColorAccordingToTheme can recolor this ad after the
                // theme changes.
                secondary = template.findViewById(R.id.secondary);
                primary = template.findViewById(R.id.primary);
                body = template.findViewById(R.id.body);


                // With a null container the ad is still loaded and bound but never shown, and view
                // keeps its visibility.
                if (nativeAdLayout != null) {
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(adLayoutView);

                    nativeAdLayout.setVisibility(View.VISIBLE);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }

            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }
            }).build().loadAd(new AdRequest.Builder().build());

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as defaultAdMobNativeAds, but it uses native_ad_layout_black inside a FrameLayout
     * and captures no text views, so theme recoloring never touches this ad.
     */
    public void defaultAdMobNativeAdsBlack(FrameLayout nativeAdLayout, View view) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(myapplication, myapplication.getResources().getString(R.string.native_advanced));
            builder.forNativeAd(nativeAd -> {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();

                LayoutInflater inflater = (LayoutInflater) myapplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                LinearLayout adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_black, null);

                TemplateView template = adLayoutView.findViewById(R.id.my_template);
                template.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);


                if (nativeAdLayout != null) {
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(adLayoutView);

                    nativeAdLayout.setVisibility(View.VISIBLE);
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }

            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }
            }).build().loadAd(new AdRequest.Builder().build());

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reserves the banner slot before loading: the container's height is fixed and a loading
     * placeholder is added. On success the placeholder is removed and a border background is set;
     * on failure the container, placeholder included, goes to fbNativeBanner. The container must
     * already have layout params, or the first line throws NullPointerException.
     */
    public void admobNativeBanner(LinearLayout mNativeAdContainer) {
        // Example: on a density of 2.0, 70 dp gives 70 × 2.0 + 0.5 = 140.5, which truncates to 140
        // px.
        mNativeAdContainer.getLayoutParams().height = getPixelFromDp(myapplication, 70);
        addPlaceHolderTextView(mNativeAdContainer);

        try {
            AdLoader.Builder builder = new AdLoader.Builder(myapplication, myapplication.getResources().getString(R.string.native_advanced));
            builder.forNativeAd(nativeAd -> {

                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();

                LayoutInflater inflater = (LayoutInflater) myapplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout adLayoutView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_view, null);
                TemplateView template = adLayoutView.findViewById(R.id.my_template);

                template.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

                // Removing all children here clears the loading placeholder added before the
                // request.
                mNativeAdContainer.removeAllViews();
                mNativeAdContainer.addView(adLayoutView);
                mNativeAdContainer.setBackgroundResource(R.drawable.native_boarder);
                mNativeAdContainer.setVisibility(View.VISIBLE);

            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    adsFacebookHelper.fbNativeBanner(mNativeAdContainer);
                }

            }).build().loadAd(new AdRequest.Builder().build());

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dark variant with no height fix, placeholder or fallback; the broad catch covers only what
     * is thrown while building and sending the request, not what happens in the later callback.
     */
    public void admobNativeBannerBlack(ViewGroup mNativeAdContainer) {
        try {
            if (myapplication != null) {
                AdLoader.Builder builder = new AdLoader.Builder(myapplication, myapplication.getResources().getString(R.string.native_advanced));

                builder.forNativeAd(nativeAd -> {
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();

                    LayoutInflater inflater = (LayoutInflater) myapplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout adLayoutView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_view_black, null);

                    TemplateView template = adLayoutView.findViewById(R.id.my_template);

                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);

                    mNativeAdContainer.removeAllViews();
                    mNativeAdContainer.addView(adLayoutView);

                    mNativeAdContainer.setVisibility(View.VISIBLE);

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                    }
                }).build().loadAd(new AdRequest.Builder().build());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the ad arrives, the caller's list is rewritten in place and the adapter is refreshed.
     * The theme preference defaults to true, so the dark layout is used unless isDarkTheme was
     * stored as false. objectList must be mutable and should be the same list the adapter reads.
     */
    public void getdefaultAdMobNativeAds(List<Object> objectList, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {

        AdLoader.Builder builder = new AdLoader.Builder(myapplication, myapplication.getResources().getString(R.string.native_advanced));

        builder.forNativeAd(nativeAd -> {
            NativeTemplateStyle styles = new
                    NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();

            LayoutInflater inflater = (LayoutInflater) myapplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout adLayoutView;
            if (Prefs.with(myapplication).readBoolean("isDarkTheme", true)) {
                adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, null);
            } else {
                adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_light, null);

            }

            TemplateView template = adLayoutView.findViewById(R.id.my_template);

            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);

            List<Object> listWithAds = new ArrayList<>();

            // every 8th position, starting at 0, is taken by the native ad
            for (int i = 0; i < objectList.size(); i++) {
                // Positions are replaced, not inserted: with 10 items, indexes 0 and 8 both become
                // the same nativeAd object and the two items that were there are dropped, so the
                // size stays 10. An empty list stays empty, but the adapter is still notified.
                if (i % 8 == 0) {
                    listWithAds.add(nativeAd); //nativeAd refers to the Native ad
                } else {
                    listWithAds.add(objectList.get(i));
                }

            }
            // Clearing and refilling the same list object, instead of assigning a new one, lets an
            // adapter that holds a reference to it see the new contents after
            // notifyDataSetChanged.
            objectList.clear();
            objectList.addAll(listWithAds);
            adapter.notifyDataSetChanged();

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same logic as getdefaultAdMobNativeAds, including the ad at index 0 and at every index
     * divisible by 8.
     */
    public void getdefaultAdMobNativeAds8thIndex(List<Object> objectList, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {

        AdLoader.Builder builder = new AdLoader.Builder(myapplication, myapplication.getResources().getString(R.string.native_advanced));

        builder.forNativeAd(nativeAd -> {
            NativeTemplateStyle styles = new
                    NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();

            LayoutInflater inflater = (LayoutInflater) myapplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout adLayoutView;
            if (Prefs.with(myapplication).readBoolean("isDarkTheme", true)) {
                adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, null);
            } else {
                adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_light, null);

            }

            TemplateView template = adLayoutView.findViewById(R.id.my_template);

            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);

            List<Object> listWithAds = new ArrayList<>();

            // every 8th position, starting at 0, is taken by the native ad
            for (int i = 0; i < objectList.size(); i++) {
                if (i % 8 == 0) {
                    listWithAds.add(nativeAd); //nativeAd refers to the Native ad
                } else {
                    listWithAds.add(objectList.get(i));
                }

            }
            objectList.clear();
            objectList.addAll(listWithAds);
            adapter.notifyDataSetChanged();

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Computes the screen width in dp for the adaptive banner. Example: 1080 px at density 2.625
     * gives 411.43, which truncates to 411 dp, and that value is passed to the SDK to get an
     * anchored size for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager) myapplication.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Return the optimal size depending on the screen orientation for the ad container.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(myapplication, adWidth);
    }


    private void setOtherNativeBanner(ViewGroup mNativeAdContainer) {

    }

    /**
     * Creates a new AdView on each call and stores it in bannerAdView, then fixes the container
     * height to 60 dp and shows a placeholder until the load completes. On failure the same
     * container goes to fbBannerAdView. If adSize is null, no request is made and the placeholder
     * stays.
     */
    public void adMobAdaptiveBanner(ViewGroup adContainerView) {
        try {
            if (myapplication != null) {
                bannerAdView = new AdView(myapplication);

                bannerAdView.setAdUnitId(myapplication.getResources().getString(R.string.banner_ad_unit_id));

                AdSize adSize = getAdSize();
                // Example: at density 3.0, 60 dp gives 180.5, which truncates to 180 px. The
                // container must already have layout params.
                adContainerView.getLayoutParams().height = getPixelFromDp(myapplication, 60);
                addPlaceHolderTextView(adContainerView);
                if (adSize != null) {
                    bannerAdView.setAdSize(adSize);
                    bannerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Removing all children first drops the placeholder and any banner
                            // from an earlier call before the new one is added.
                            adContainerView.removeAllViews();
                            adContainerView.addView(bannerAdView);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            adsFacebookHelper.fbBannerAdView(adContainerView);
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });

                    AdRequest adRequest = new AdRequest.Builder().build();
                    bannerAdView.loadAd(adRequest);
                }
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors the captured text views white for the dark theme and black otherwise. Each group is
     * changed only when its three views are non-null, so a slot that has not loaded yet is
     * skipped. Only the views from the most recent load of each slot are affected, and a null
     * darkTheme throws when it is unboxed.
     */
    public void changeAdsColorAccordingToTheme(Boolean darkTheme) {
        if (darkTheme) {
            if (primary != null && secondary != null & body != null) {
                primary.setTextColor(myapplication.getResources().getColor(R.color.white));

                body.setTextColor(myapplication.getResources().getColor(R.color.white));
                secondary.setTextColor(myapplication.getResources().getColor(R.color.white));
            }
            if (primarySecond != null && secondarySecond != null & bodySecond != null) {
                primarySecond.setTextColor(myapplication.getResources().getColor(R.color.white));

                bodySecond.setTextColor(myapplication.getResources().getColor(R.color.white));
                secondarySecond.setTextColor(myapplication.getResources().getColor(R.color.white));
            }
        } else {
            if (primary != null && secondary != null & body != null) {
                primary.setTextColor(myapplication.getResources().getColor(R.color.black));

                body.setTextColor(myapplication.getResources().getColor(R.color.black));
                secondary.setTextColor(myapplication.getResources().getColor(R.color.black));
            }
            if (primarySecond != null && bodySecond != null & secondarySecond != null) {
                primarySecond.setTextColor(myapplication.getResources().getColor(R.color.black));

                bodySecond.setTextColor(myapplication.getResources().getColor(R.color.black));
                secondarySecond.setTextColor(myapplication.getResources().getColor(R.color.black));
            }

        }
    }

    /**
     * The placeholder is added beside any children already in the container rather than replacing
     * them, and it fills the container with centered light-gray text until a success callback
     * removes all children.
     */
    private void addPlaceHolderTextView(ViewGroup adContainerView) {

        TextView tvPlaceHolder = new TextView(myapplication);
        tvPlaceHolder.setText(R.string.ad_loading);
        tvPlaceHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvPlaceHolder.setTextColor(Color.LTGRAY);
        tvPlaceHolder.setGravity(Gravity.CENTER);
        adContainerView.addView(tvPlaceHolder);

    }

    /**
     * Same display flow as defaultAdMobNativeAds and feeds the same primary, secondary and body
     * fields. On load failure it passes nativeAdLayout and itemPicker to showFbNativeAds. There is
     * no try/catch, so a missing resource exception reaches the caller.
     */
    public void defaultAdMobNativeAdsFirst(LinearLayout nativeAdLayout, View itemPicker) {

        AdLoader.Builder builder = new AdLoader.Builder(myapplication, myapplication.getResources().getString(R.string.native_advanced));
        builder.forNativeAd(nativeAd -> {
            NativeTemplateStyle styles = new
                    NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();

            LayoutInflater inflater = (LayoutInflater) myapplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            LinearLayout adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, null);

            TemplateView template = adLayoutView.findViewById(R.id.my_template);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);


            secondary = template.findViewById(R.id.secondary);
            primary = template.findViewById(R.id.primary);
            body = template.findViewById(R.id.body);


            if (nativeAdLayout != null) {
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adLayoutView);

                nativeAdLayout.setVisibility(View.VISIBLE);
                if (itemPicker != null) {
                    itemPicker.setVisibility(View.GONE);
                }

            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The fallback receives the same possibly-null layout and picker, so any null
                // handling depends on that helper.
                adsFacebookHelper.showFbNativeAds(nativeAdLayout,itemPicker);
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Second native slot: it uses native_ad_layout inside a FrameLayout, stores its text views in
     * the Second fields so it can be recolored separately from the first slot, and has no fallback
     * on failure.
     */
    public void defaultAdMobNativeAdsSecond(FrameLayout nativeAdLayout, View itemPicker) {

        AdLoader.Builder builder = new AdLoader.Builder(myapplication, myapplication.getResources().getString(R.string.native_advanced));
        builder.forNativeAd(nativeAd -> {
            NativeTemplateStyle styles = new
                    NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();

            LayoutInflater inflater = (LayoutInflater) myapplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            LinearLayout adLayoutView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, null);

            TemplateView template = adLayoutView.findViewById(R.id.my_template);
            template.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);


            secondarySecond = template.findViewById(R.id.secondary);
            primarySecond = template.findViewById(R.id.primary);
            bodySecond = template.findViewById(R.id.body);


            if (nativeAdLayout != null) {
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adLayoutView);

                nativeAdLayout.setVisibility(View.VISIBLE);
                if (itemPicker != null) {
                    itemPicker.setVisibility(View.GONE);
                }

            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Releases only the latest banner AdView; interstitial and native ads are not touched here,
     * and earlier banners replaced in bannerAdView are not reachable.
     */
    public void destroyAds() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }

    /**
     * Converts dp to pixels using the default display's density, rounding by adding 0.5 before the
     * int cast. Example: 70 dp at density 1.5 gives 105.0 + 0.5 = 105.5, which becomes 105 px.
     */
    public static int getPixelFromDp(Application application, int dp) {
        Display display = ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return (int) (dp * outMetrics.density + 0.5f);
    }
}
