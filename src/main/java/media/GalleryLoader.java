/*
 * Reads every external image row from MediaStore on a low-priority background thread and groups
 * the rows into albums. An "All Photos" album comes first, the DCIM Camera album second when
 * present, then the other buckets in order of their newest photo. Results go into the static
 * albums list, which each load clears and refills in place. The static listener is told on the UI
 * thread once the cursor is done, even if reading stopped early, so albums should be read after
 * onLoaded.
 */
package media;

import android.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import utils.AppState;

public class GalleryLoader {
    public static Photo lastPhoto = null;
    /**
     * Columns requested for each image row in LoadImagesTask's query.
     */
    private static final String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.ORIENTATION};
    /**
     * Static, so one listener serves every loader instance; it is read on the UI thread when
     * notification runs.
     */
    public static Listener listener = null;
    /**
     * Result of the latest load, filled in place by the worker thread, so it is only complete once
     * onLoaded has fired.
     */
    public static ArrayList<Album> albums = new ArrayList<Album>();
    Context context;
    ArrayList<R.integer> selectedIds = new ArrayList<R.integer>();

    /**
     * Returns at once; each call starts its own thread that clears and refills the same static
     * albums list. The query itself uses ApplicationLoader.context, so the Application's onCreate
     * must already have run.
     */
    public void load(Context context) {
        this.context = context;

        Thread loadThread = new Thread(new LoadImagesTask());
        loadThread.setPriority(Thread.MIN_PRIORITY);
        loadThread.start();
    }


    /**
     * Reads the _ID column of the cursor's current row by name and returns it as decimal text for
     * building that image's content URI.
     */
    private static String getImageId(Cursor cursor) {
        int columnIndex = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        long imageId = cursor.getLong(columnIndex);
        return String.valueOf(imageId);
    }

    /**
     * Group of photos sharing one MediaStore bucket, or every photo when bucketId is 0. photos
     * keeps insertion order, which is newest first because of the query's sort, and photoById
     * looks photos up by image id.
     */
    public static class Album {
        public int bucketId;
        public String name;
        public Photo cover;
        public ArrayList<Photo> photos = new ArrayList<Photo>();
        public HashMap<Integer, Photo> photoById = new HashMap<>();
        public boolean checked = false;
        public int count;

        public Album() {
        }

        public Album(int bucketId, String name, Photo cover, boolean checked, int count) {
            this.bucketId = bucketId;
            this.name = name;
            this.cover = cover;
            this.checked = checked;
            this.count = count;

        }

        /**
         * Keeps both collections in step; a duplicate id appends a second list entry but replaces
         * the map entry.
         */
        public void add(Photo photo) {
            this.photos.add(photo);
            this.photoById.put(photo.id, photo);
        }
    }

    /**
     * One image row: bucket and image id, DATE_TAKEN in milliseconds, file path, orientation,
     * selection flag and content URI.
     */
    public static class Photo {

        public int bucketId;
        public int id;
        public long dateTaken;
        public String path;
        public int orientation;
        public boolean selected;
        public Uri uri;

        public Photo(int bucketId, int id, long dateTaken, String path,
                     int orientation, boolean selected, Uri uri) {
            this.bucketId = bucketId;
            this.id = id;
            this.dateTaken = dateTaken;
            this.path = path;
            this.orientation = orientation;
            this.selected = selected;
            this.uri = uri;
        }
    }


     /**
      * Worker body for load: queries all external images sorted by DATE_TAKEN descending and
      * builds every album in one pass over the cursor.
      */
     class LoadImagesTask implements Runnable {
        @SuppressLint({"NewApi", "ShowToast"})
        @Override
        public void run() {
            HashMap<Integer, Album> albumByBucketId = new HashMap<>();
            File cameraFolder = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
            // Paths under this prefix mark the camera album; e.g.
            // /storage/emulated/0/DCIM/Camera/IMG_1.jpg matches when DCIM resolves to
            // /storage/emulated/0/DCIM.
            String cameraPath = cameraFolder.getAbsolutePath() + "/" + "Camera/";
            // Set to the first bucket found under cameraPath, so at most one album is placed at
            // index 1.
            Integer cameraAlbumId = null;
            albums.clear();
            System.out.println("1111111111111111111");
            Cursor cursor = null;
            try {


                albumByBucketId.clear();

                // A null selection returns every image, newest first, so each album's cover (its
                // first photo) is its most recent image.
                cursor = MediaStore.Images.Media.query(ApplicationLoader.context
                                .getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        null, null, MediaStore.Images.Media.DATE_TAKEN
                                + " DESC");


                // A null cursor skips grouping but still reaches the notification below, leaving
                // albums empty.
                if (cursor != null) {
                    int imageIdIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media._ID);
                    int albumIdIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int albumNameIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int imagePathIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    int imageDateTakenIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);


                    // Created from the first usable row, so a gallery with no usable rows gets no
                    // All Photos album.
                    Album allAlbum = null;
                    while (cursor.moveToNext()) {
                        int imageId = cursor.getInt(imageIdIndex);
                        int albumId = cursor.getInt(albumIdIndex);
                        String albumName = cursor.getString(albumNameIndex);
                        String imagePath = cursor.getString(imagePathIndex);
                        long takenDate = cursor.getLong(imageDateTakenIndex);

                        // Rows without a file path are left out of every album and do not advance
                        // AppState.step.
                        if (imagePath == null || imagePath.length() == 0)
                            continue;

                        // The URI appends the row's _ID to the external images content URI; e.g.
                        // id 42 gives .../images/media/42.
                        Photo p = new Photo(albumId, imageId, takenDate, imagePath,
                                0, false, Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                getImageId(cursor)));

                        if (allAlbum == null) {
                            allAlbum = new Album(0, "All Photos",
                                    p, false, 11111);
                            // Inserted before any bucket album exists, so it holds index 0.
                            albums.add(0, allAlbum);
                        }

                        if (allAlbum != null)
                            allAlbum.add(p);

                        // Buckets are keyed by BUCKET_ID; the first photo of a new bucket becomes
                        // its cover and fixes its place in albums.
                        Album album = albumByBucketId.get(albumId);
                        if (album == null) {
                            album = new Album(albumId, albumName,
                                    p, false, 11111);
                            albumByBucketId.put(albumId, album);

                            // Only the first bucket whose first photo lies under cameraPath is
                            // moved up. E.g. with All Photos at 0 and two buckets already added,
                            // the camera album goes to 1 and those two shift to 2 and 3.
                            if ((cameraAlbumId == null)
                                    && (cameraPath != null)
                                    && (imagePath.startsWith(cameraPath))) {

                                cameraAlbumId = albumId;
                                albums.add(1, album);
                            } else {
                                albums.add(album);
                            }

                            album.add(p);
                        } else {

                            album.add(p);




                        }

                        // Shared counter raised from the worker thread once for each photo kept.
                        AppState.step++;
                    }

                }
            } catch (Throwable e) {
                // loading stops here; the albums read so far are kept
            } finally {
                // Runs on every path out of the try, so the cursor is closed even after an
                // exception; close failures are ignored.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }

            }
            try {
                // Posted on every path, including after an exception or a null cursor, so onLoaded
                // marks the end of the attempt rather than success.
                UiThreadRunner.runOnUiThread(new ListenerNotifier());
            } catch (Exception ex) {
            }
        }

        /**
         * Reads the static listener at run time, so whichever listener is set when this runs is
         * the one notified.
         */
        class ListenerNotifier implements Runnable {
            @Override
            public void run() {
                if (listener != null)
                    listener.onLoaded();

            }
        }

    }
}
