/*
 * Keeps the cropped bitmap in a static field that MainFlowerEdt shows when created.
 */
package croper;

import android.graphics.Bitmap;

public class CropResultHolder {
    public static Bitmap croppedImage;
}
