/*
 * Checks GalleryLoader end to end on the simulated media store. It must build "All Photos" newest
 * first, then the Camera album, then the other folders. It must skip a row whose path is null and
 * call its listener on the main thread.
 */
package media;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import device.Device;
import device.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryLoaderTest {
    /** A store that also holds a row without a path. */
    public static class StoreWithPathlessRow extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, sortOrder);
            // Values must follow the order of the columns the loader asks for; the fourth, the
            // path, is null.
            cursor.addRow(new Object[]{99, 7, "Lost", null, 9000L, 0});
            return cursor;
        }
    }

    /**
     * Set by the listener: true only if onLoaded ran on the main looper's thread.
     */
    private boolean notifiedOnMain;

    private static List<String> names(List<GalleryLoader.Photo> photos) {
        List<String> names = new ArrayList<>();
        for (GalleryLoader.Photo photo : photos) names.add(photo.path.substring(photo.path.lastIndexOf('/') + 1));
        return names;
    }

    @Test
    public void loadsAllPhotosThenTheCameraThenOtherFoldersAndSkipsRowsWithoutAPath() throws Exception {
        // setUp registers the plain provider; the next line replaces it under the same authority.
        Device.setUp();
        Robolectric.buildContentProvider(StoreWithPathlessRow.class).create("media");
        // Modified times in ms give the newest-first order p1 5000, c1 3000, d1 2000, c2 1000,
        // which the all-photos album keeps.
        Device.photo("DCIM/Camera/c1.jpg", 40, 30, 0, 3000_000L);
        Device.photo("Pictures/p1.jpg", 40, 30, 0, 5000_000L);
        Device.photo("DCIM/Camera/c2.jpg", 40, 30, 0, 1000_000L);
        Device.photo("Download/d1.jpg", 40, 30, 0, 2000_000L);
        // The listener is static, so it must be set before load.
        GalleryLoader.listener = () -> notifiedOnMain = Looper.myLooper() == Looper.getMainLooper();
        new GalleryLoader().load(RuntimeEnvironment.getApplication());
        Device.awaitGallery();

        assertTrue(notifiedOnMain);
        List<String> albums = new ArrayList<>();
        for (GalleryLoader.Album album : GalleryLoader.albums) albums.add(album.name);
        assertEquals(List.of("All Photos", "Camera", "Pictures", "Download"), albums);
        assertEquals(List.of("p1.jpg", "c1.jpg", "d1.jpg", "c2.jpg"), names(GalleryLoader.albums.get(0).photos));
        assertEquals(List.of("c1.jpg", "c2.jpg"), names(GalleryLoader.albums.get(1).photos));
    }
}
