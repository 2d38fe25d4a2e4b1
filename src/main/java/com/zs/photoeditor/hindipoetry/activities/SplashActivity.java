/*
 * Decides where the app goes after the splash screen. onCreate sets up billing, calls
 * MyApplication.loadInt, asks AppVersionCheckHandling for the minimum supported version and
 * observes its LiveData for the answer. When the installed versionCode is at least that minimum,
 * or the check fails, startingactivity schedules the move onward. Otherwise an update dialog is
 * shown and the splash stays. A failure reported through errorVolley also leads to
 * startingactivity.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.zs.photoeditor.hindipoetry.utils.InappBillingModule;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;
import com.zs.photoeditor.hindipoetry.utils.SharedPrefs;
import com.zs.photoeditor.hindipoetry.utils.appupdation.AppVersionCheckHandling;

public class SplashActivity extends AppCompatActivity implements AppVersionCheckHandling.OnErrorCallBack, InappBillingModule.CallBack {
    SharedPrefs sharedPrefs;
    /**
     * One handler holds every posted route, so a second startingactivity call queues a second
     * delayed route rather than replacing the first.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefs = new SharedPrefs(this);

        new InappBillingModule(this, this, true);

        MyApplication.loadInt();

        AppVersionCheckHandling.getInstance(this).latestVersionRequest();

        // observe ties the callback to this activity's lifecycle, so an answer is delivered only
        // while the splash is started.
        AppVersionCheckHandling.getResponseModelMutableLiveData().observe(this, apiResponseModel -> {
            try {
                PackageInfo pInfo = SplashActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
                // A minversion of -9 is logged as a server error and routing proceeds. Example:
                // with versionCode 14, a minversion of 12 routes on, while 15 shows the update
                // dialog.
                if (apiResponseModel.getMinversion() == -9) {
                    startingactivity();
                    Log.e("server", "Server Error");

                } else {
                    if (pInfo.versionCode >= apiResponseModel.getMinversion())
                        startingactivity();
                    else {
                        if (!isFinishing())
                            AppVersionCheckHandling.updateVersionDialog(apiResponseModel.getTitle(), apiResponseModel.getMessage());
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {

                // If the app's own package info cannot be read, routing proceeds as if the check
                // had passed.
                startingactivity();
                e.printStackTrace();
            }
        });


    }

    /**
     * Routes after 1500 ms on the main thread: non-premium users go to PremiumActivity, the rest
     * to WelcomeActivity. finish() keeps the splash out of the back stack. Leaving the splash
     * before then (back, or a recreation that routes on its own) cancels it in onDestroy.
     */
    private void startingactivity() {
        handler.postDelayed(() -> {
            if (!sharedPrefs.isPremium()) {
                startActivity(new Intent(this, PremiumActivity.class));
            } else {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
            finish();
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void errorVolley() {
        // Error callback from AppVersionCheckHandling; it routes onward the same way as a failed
        // check.
        startingactivity();
    }

    @Override
    public void purchasedSuccess() {

    }
}
