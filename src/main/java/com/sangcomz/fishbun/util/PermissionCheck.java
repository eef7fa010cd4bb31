/*
 * Checks read and write external storage permission for an activity. If either is missing, it asks
 * for both with request code 28 and reports false. The activity then gets the answer in its
 * onRequestPermissionsResult. showPermissionDenied shows a short toast.
 */
package com.sangcomz.fishbun.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class PermissionCheck {
    Context context;
    public PermissionCheck(Context context){
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both permissions must be granted; one missing triggers a request for both, as
        // MainActivityTest checks.
        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            // The context must be an Activity here, or the cast throws ClassCastException; both
            // branches send the same request.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
            }
            // False means a request is pending, not that it was refused.
            return false;
        } else {
            return true;
        }
    }

    public void showPermissionDenied() {
        Toast.makeText(context, "permission deny", Toast.LENGTH_SHORT).show();
    }
}
