/*
 * Wraps the MoPub SDK for one application. The constructor starts SDK initialization, which
 * finishes asynchronously and only logs when done. loadInterstitialAd builds and loads an
 * interstitial for an activity and builds a new one after each dismissal, so getMoPubInterstitial
 * gives callers the most recent one. loadBanner sizes a container to 50dp, shows placeholder text,
 * swaps in the banner when it loads, and hides the container if loading fails. onDestroy releases
 * the current interstitial.
 */
package com.zs.photoeditor.hindipoetry.adsmodules;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

public class AdMoPubHelper {

    private final MyApplication myApplication;
    /**
     * Null until loadInterstitialAd is first called, and replaced by a new object on every call
     * after that.
     */
    private MoPubInterstitial mMoPubInterstitial;

    public AdMoPubHelper(MyApplication myApplication, int adPriority) {
        this.myApplication = myApplication;

        final SdkConfiguration.Builder builder = new SdkConfiguration.Builder("adunit");
        builder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(myApplication, builder.build(), () -> Log.d("backgroundRemove", "MoPub.initializeSdk: "));
    }

    public void loadInterstitialAd(Activity activity) {
        // The ad unit id comes from a string resource, and the activity is kept so that a reload
        // after dismissal can reuse it.
        mMoPubInterstitial = new MoPubInterstitial(activity, myApplication.getString(R.string.mopub_interstitial));
        mMoPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.d("backgroundRemove", "onMoPubInterstitialFailed: " + errorCode.toString());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // Loading a new interstitial after each dismissal keeps one ready. It replaces the
                // field, so callers must fetch it again through getMoPubInterstitial.
                loadInterstitialAd(activity);
            }
        });
        // Loading is asynchronous, and the result arrives later through the listener above.
        mMoPubInterstitial.load();
    }

    public MoPubInterstitial getMoPubInterstitial() {
        return mMoPubInterstitial;
    }

    public void loadBanner(final ViewGroup bannerView) {
        final MoPubView moPubView = new MoPubView(myApplication);
        moPubView.setAdUnitId(myApplication.getString(R.string.mopub_banner));
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        moPubView.loadAd();
        // The height is set in pixels on the container's existing layout params, so the container
        // must already have params, for example from being inflated in a layout.
        bannerView.getLayoutParams().height = getBannerHeightInPixel();
        // The placeholder stays until onBannerLoaded removes all children.
        addPlaceHolderTextView(bannerView);

        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                if (bannerView != null) {
                    // Clearing first drops the placeholder and any earlier banner, so only the new
                    // banner stays.
                    bannerView.removeAllViews();
                    bannerView.addView(moPubView);
                }
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // Banner failed to load
                Log.d("backgroundRemove", "onMoPubBannerFailed: " + errorCode);
                // The container is hidden along with its placeholder, so a failed load takes up no
                // space.
                bannerView.setVisibility(View.GONE);
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                // The user has clicked on the ad
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                // Banner expands on top of current activity
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                // Banner collapsed back to original size
            }
        });

    }

    private int getBannerHeightInPixel() {
        WindowManager wm = (WindowManager) myApplication.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts 50dp to pixels with rounding. Density 2.0 gives (int) 100.5 = 100, and density
        // 2.625 gives (int) 131.75 = 131.
        return (int) (50 * outMetrics.density + 0.5f);
    }

    private void addPlaceHolderTextView(final ViewGroup bannerView) {
        TextView textView = new TextView(myApplication);
        textView.setText("Loading Ad...");
        // MATCH_PARENT in both directions centres the placeholder text across the whole container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        bannerView.addView(textView);
    }

    /**
     * Only the interstitial is released here. The null check covers the case where
     * loadInterstitialAd was never called.
     */
    protected void onDestroy() {
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.destroy();
        }
    }

}
