/*
 * setUp must run before an activity or gallery load. It puts the app in the foreground, mounts
 * storage with public folders under the same root and registers the media store. It also swaps
 * ApplicationLoader.handler for a main-looper handler that releases a semaphore permit for each
 * message sent through it. awaitGallery takes one permit and then idles the main looper, so a test
 * blocks until something is posted and then runs it. photo writes blank JPEGs with a chosen
 * orientation and modified time.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import media.ApplicationLoader;

/** The device's part: the app in the foreground, mounted storage with DCIM in it, the media store, photos. */
public class Device {
    /**
     * Starts at zero and is drained in setUp, so permits left by an earlier test cannot end a
     * later wait early.
     */
    private static final Semaphore galleryPosts = new Semaphore(0);

    public static void setUp() {
        showApp(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Public folders such as DCIM then resolve under the root the media store scans.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Registered for the authority "media" so MediaStore queries reach it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        galleryPosts.drainPermits();
        ApplicationLoader.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                // The permit is released only after queuing, so once tryAcquire returns the
                // message is waiting for idle; any message through this handler counts, not only
                // the gallery's.
                boolean queued = super.sendMessageAtTime(message, uptimeMillis);
                galleryPosts.release();
                return queued;
            }
        };
    }

    public static void showApp(boolean foreground) {
        Application app = RuntimeEnvironment.getApplication();
        // Process id 1 running only this package; setProcesses replaces the whole list with this
        // one entry.
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = foreground ? RunningAppProcessInfo.IMPORTANCE_FOREGROUND : RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    }

    /** A JPEG under the storage directory, taken at that time, with that EXIF orientation (0: none). */
    public static File photo(String path, int width, int height, int orientation, long taken) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        // The media store reports this time as the date taken and sorts on it.
        file.setLastModified(taken);
        return file;
    }

    /** Waits until the gallery's thread hands its result to the main thread, then runs it there. */
    public static void awaitGallery() throws InterruptedException {
        // A wait longer than ten seconds throws AssertionError, so the test fails instead of
        // hanging.
        if (!galleryPosts.tryAcquire(10, TimeUnit.SECONDS)) throw new AssertionError("the gallery never loaded");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
