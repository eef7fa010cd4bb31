package com.sangcomz.fishbun.d;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.v4.b.b;
import android.widget.Toast;

public class a_2 {
    Context a;
    public a_2(Context context){
        this.a = context;
    }

    @TargetApi(23)
    public boolean a() {
        int canPermission = b.a(a, Manifest.permission.READ_EXTERNAL_STORAGE);
        int canPermission2 = b.a(a, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (canPermission != 0 || canPermission2 != 0) {
            if (android.support.v4.app.a_2.a((Activity) a, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                android.support.v4.app.a_2.a((Activity) a, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
            } else {
                android.support.v4.app.a_2.a((Activity) a, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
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
