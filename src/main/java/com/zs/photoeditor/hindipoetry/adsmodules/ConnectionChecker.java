package com.zs.photoeditor.hindipoetry.adsmodules;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zs.photoeditor.hindipoetry.utils.MyApplication;

public class ConnectionChecker {

    /**
     * True when the app's ConnectivityManager has no active network, or the active one is not
     * connected.
     */
    public static boolean isNotConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork == null || !activeNetwork.isConnected();
    }
}
