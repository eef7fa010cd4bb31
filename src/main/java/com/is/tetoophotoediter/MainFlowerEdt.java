/*
 * Shows whatever bitmap the crop screen left in CropResultHolder; a null there leaves the image
 * view empty.
 */
package com.is.tetoophotoediter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import croper.CropResultHolder;

public class MainFlowerEdt extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.flower_edt);
        ((ImageView) findViewById(R.id.edited_image)).setImageBitmap(CropResultHolder.croppedImage);
    }
}
