/*
 * Wraps a BillingProcessor for subscription purchases and stores the outcome in SharedPrefs. The
 * constructor builds the processor from the license key resource and starts it only when the
 * billing service and a network are available. applyForSubscription then launches a purchase and
 * remembers a flag, which onProductPurchased writes as the selected package together with the
 * premium setting before notifying the CallBack. Purchases and errors reach this object through
 * the IBillingHandler callbacks that the processor invokes.
 */
package com.zs.photoeditor.hindipoetry.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.zs.photoeditor.hindipoetry.R;

import java.util.ArrayList;
import java.util.List;

public class InappBillingModule implements BillingProcessor.IBillingHandler {

    private BillingProcessor bp;
    private SkuDetails subscriptionDetail;
    private Context context;
    private SharedPrefs prefs;
    private boolean isSplash;
    /**
     * Set by applyForSubscription; it stays empty if a purchase callback arrives without a prior
     * call on this instance, and that empty string is then stored as the package.
     */
    private String flag = "";
    private CallBack listner;

    public InappBillingModule(Context context, CallBack listner, boolean isSplash) {
        try {
            this.context = context;
            this.listner = listner;
            this.isSplash = isSplash;
            prefs = new SharedPrefs(context);

            // If the license key resource is missing, the NotFoundException skips everything after
            // this point and bp stays null, which the null check in applyForSubscription guards
            // against.
            bp = new BillingProcessor(context, context.getResources().getString(R.string.license_key), this);
            // With no billing service, or with no Wi-Fi or mobile connection, the processor is
            // built but never initialized.
            if (BillingProcessor.isIabServiceAvailable(context) && checkConnection()) {
                if (bp != null)
                    bp.initialize();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    public BillingProcessor getBilling() {
        return bp;
    }

    public void applyForSubscription(Activity context, String flag, String skuid) {
        // The flag must be stored before subscribe starts the purchase flow, since
        // onProductPurchased reads it to record the package.
        this.flag = flag;
        if (bp != null)
            bp.subscribe(context, skuid);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Premium is written before the callback, so the listener already sees the new state when
        // it reads SharedPrefs.
        prefs.setpremium(true);
        prefs.setPackage(flag);
        listner.purchasedSuccess();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        if(isSplash) {

            new Runnable() {
                @Override
                public void run() {
                    List arr = new ArrayList();
                    arr.add(context.getString(R.string.one_year_id));
                    arr.add(context.getString(R.string.one_month_id));
                    arr.add(context.getString(R.string.six_month_id));
                    if (bp != null) {
                        subscriptionDetail = bp.getPurchaseListingDetails(String.valueOf(arr));
                        if (subscriptionDetail != null) {
                            prefs.setpremium(true);
                        } else {
                            subscriptionDetail = bp.getSubscriptionListingDetails(arr.toString());
                            if (subscriptionDetail != null) {
                                prefs.setpremium(true);
                            } else {
                                prefs.setpremium(false);

                            }
                        }

                    }
                }
            };
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Errors are only logged; the premium preference and the callback are left untouched.
        Log.e("errorcode", "Error while purchasing app " + errorCode);
    }

    @Override
    public void onBillingInitialized() {
        if (!isSplash) {
            new Runnable() {
                @Override
                public void run() {
                    List arr = new ArrayList();
                    arr.add(context.getString(R.string.one_year_id));
                    arr.add(context.getString(R.string.one_month_id));
                    arr.add(context.getString(R.string.six_month_id));
                    if (bp != null) {
                        subscriptionDetail = bp.getPurchaseListingDetails(String.valueOf(arr));
                        if (subscriptionDetail != null) {
                            prefs.setpremium(true);
                        } else {
                            subscriptionDetail = bp.getSubscriptionListingDetails(arr.toString());
                            prefs.setpremium(subscriptionDetail != null);

                        }
                    }
                }
            };
        }
    }

    public interface CallBack {
        void purchasedSuccess();
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile; no active network, a null
     * ConnectivityManager or any other type, such as Ethernet, gives false.
     */
    public boolean checkConnection() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;


                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    isConnected = true;
                }
            } else {
                isConnected = false;
            }
        }

        return isConnected;
    }
}
