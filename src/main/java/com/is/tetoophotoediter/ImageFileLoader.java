/*
 * Loads bitmaps either from a content Uri, scaled so the longer side fits a limit, or from a file
 * at a requested size, and turns a file's bitmap by its EXIF orientation. load opens the stream
 * twice, once for the bounds and once to decode with the chosen sample size. The file methods hand
 * their work to BitmapUtils.
 */
package com.is.tetoophotoediter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileLoader {

    public static Bitmap load(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes the stream, so a second stream is opened for the real decode.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Passing the longer side as both height and width makes the limit apply to that side:
        // 4000 with maxSize 1000 gives 4 (4000/4 = 1000), since 8 would leave 500.
        options.inSampleSize = BitmapUtils.sampleSize(longSide, longSide, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) throw new IOException("Cannot decode " + uri);
            return bitmap;
        }
    }

    public static Bitmap decodeFile(File file, int reqHeight, int reqWidth) {
        return BitmapUtils.decodeFile(file, reqHeight, reqWidth);
    }

    public static Bitmap applyOrientation(File file, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            return BitmapUtils.rotate(bitmap, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED));
        } catch (IOException e) {
            return bitmap;
        }
    }
}
