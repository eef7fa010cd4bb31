// Stand-in for the device's media store: answers MediaStore.Images.Media queries, newest first,
// from the image files under the device's external storage directory, and scans a file into its
// content Uri. The start and the tests register it for the authority "media", as the device has its own.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * query ignores selection, its arguments and sortOrder, always returning every image under the
     * storage root newest first, while the real media store applies them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), images);
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File image : images) {
            File folder = image.getParentFile();
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(ImageColumns._ID, idOf(image));
            row.add(ImageColumns.BUCKET_ID, folder.getAbsolutePath().toLowerCase().hashCode());
            row.add(ImageColumns.BUCKET_DISPLAY_NAME, folder.getName());
            row.add(ImageColumns.DATA, image.getAbsolutePath());
            row.add(ImageColumns.DATE_TAKEN, image.lastModified());
            row.add(ImageColumns.ORIENTATION, degrees(image));
        }
        return cursor;
    }

    private synchronized long idOf(File file) {
        if (!paths.contains(file.getAbsolutePath())) paths.add(file.getAbsolutePath());
        return paths.indexOf(file.getAbsolutePath()) + 1;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if (MediaStore.SCAN_FILE_CALL.equals(method)) {
            out.putParcelable(Intent.EXTRA_STREAM,
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idOf(new File(arg))));
        }
        return out;
    }

    private static void collect(File folder, List<File> images) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, images);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                images.add(file);
            }
        }
    }

    private static int degrees(File image) {
        try {
            switch (new ExifInterface(image).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    /**
     * insert, delete and update throw here, while the real media store supports them.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
