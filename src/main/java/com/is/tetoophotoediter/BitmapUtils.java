/*
 * Decodes image files at a reduced power-of-two sample size and turns bitmaps to match an EXIF
 * orientation. decodeFile first reads only the image bounds. It then asks sampleSize for the
 * factor and decodes the pixels in a second pass. rotate maps the three rotation tags to degrees
 * and builds a rotated copy through a Matrix.
 */
package com.is.tetoophotoediter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

public class BitmapUtils {

    public static Bitmap decodeFile(File file, int reqHeight, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options.outHeight, options.outWidth, reqHeight, reqWidth);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    static int sampleSize(int height, int width, int reqHeight, int reqWidth) {
        int inSampleSize = 1;
        // The factor doubles only while one more halving still leaves both sides at least the
        // requested size. For 1000 wide by 800 high, asking 200 high and 150 wide: 2 and 4 pass
        // (800/4 = 200), 8 fails (800/8 = 100), giving 4.
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap rotate(Bitmap bitmap, int exifOrientation) {
        int degrees;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            default: return bitmap;
        }
        // Null is checked only for the three rotations; any other orientation returns the argument
        // unchanged, null included.
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the turned pixels; for 90 and 270 degrees the width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
