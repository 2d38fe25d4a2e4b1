package com.zs.photoeditor.hindipoetry.utils.appupdation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zs.photoeditor.hindipoetry.R;

/**
 * Asks the version server for the minimum app version and posts its answer to a LiveData that
 * the calling activity observes. A failed request is reported to that activity instead.
 */
public class AppVersionCheckHandling {
    private static AppVersionCheckHandling instance;
    private final Activity activity;
    private final OnErrorCallBack onErrorCallBack;
    private final MutableLiveData<ApiResponseModel> responseModelMutableLiveData = new MutableLiveData<>();

    private AppVersionCheckHandling(Activity activity) {
        this.activity = activity;
        this.onErrorCallBack = (OnErrorCallBack) activity;
    }

    /**
     * Starts a new check for this activity, which must implement OnErrorCallBack. The static
     * members below then refer to this check.
     */
    public static AppVersionCheckHandling getInstance(Activity activity) {
        instance = new AppVersionCheckHandling(activity);
        return instance;
    }

    public static MutableLiveData<ApiResponseModel> getResponseModelMutableLiveData() {
        return instance.responseModelMutableLiveData;
    }

    /**
     * The answer is JSON with "minversion", "title" and "message". A missing minversion gives -9,
     * which the splash treats as a server error.
     */
    public void latestVersionRequest() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, activity.getString(R.string.version_url), null,
                response -> responseModelMutableLiveData.setValue(new ApiResponseModel(response.optInt("minversion", -9),
                        response.optString("title"), response.optString("message"))),
                error -> onErrorCallBack.errorVolley());
        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * Shows the update dialog on the checking activity. It can't be dismissed; its button opens
     * the app's store page.
     */
    public static void updateVersionDialog(String title, String message) {
        Activity activity = instance.activity;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .show();
    }

    public interface OnErrorCallBack {
        void errorVolley();
    }
}
