// Stand-in for com.gun0912.tedpermission 2.x (TedPermission, not served by any registry here):
// check() hands the request on to Dexter, which asks the user for what isn't granted, and
// answers the listener with the user's answer.
package com.gun0912.tedpermission;

import android.content.Context;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder stores the permissions and listener; check() has Dexter request them, calls
 * onPermissionGranted only when all are granted, else passes the denied names to
 * onPermissionDenied, and continues past any rationale without showing one.
 */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private PermissionListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public void check() {
            Dexter.withContext(context).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        listener.onPermissionGranted();
                    } else {
                        List<String> deniedPermissions = new ArrayList<>();
                        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                            deniedPermissions.add(response.getPermissionName());
                        }
                        listener.onPermissionDenied(deniedPermissions);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).check();
        }
    }
}
