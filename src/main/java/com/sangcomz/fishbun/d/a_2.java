package com.sangcomz.fishbun.d;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class a_2 {
    Context a;
    public a_2(Context context){
        this.a = context;
    }

    @TargetApi(23)
    public boolean a() {
        int canPermission = ContextCompat.checkSelfPermission(a, Manifest.permission.READ_EXTERNAL_STORAGE);
        int canPermission2 = ContextCompat.checkSelfPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (canPermission != 0 || canPermission2 != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) a, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions((Activity) a, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
            } else {
                ActivityCompat.requestPermissions((Activity) a, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
            }
            return false;
        } else {
            return true;
        }
    }

    public void b() {
        Toast.makeText(a, "permission deny", Toast.LENGTH_SHORT).show();
    }
}
