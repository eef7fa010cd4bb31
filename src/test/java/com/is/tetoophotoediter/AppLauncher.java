/*
 * Runs the app under Robolectric on the simulated device from Device. It copies the files of a
 * given folder into DCIM/Camera, grants storage permission and starts whatever activity the
 * manifest launches. It then waits for the gallery and prints the screen's class and each listed
 * photo name.
 */
package com.is.tetoophotoediter;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The start, left out of the test run: mvn test -Dtest=AppLauncher [-Dphotos=DIR]. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Device.setUp();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        // listFiles gives null when the path is not a readable folder, and that case copies
        // nothing.
        File[] photos = new File(System.getProperty("photos", "")).listFiles(File::isFile);
        for (File photo : photos == null ? new File[0] : photos) {
            // COPY_ATTRIBUTES keeps the modified time, which the media store reports as the date
            // taken and sorts on; a name already in Camera makes the copy throw, since existing
            // files are not replaced.
            Files.copy(photo.toPath(), new File(camera, photo.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is read from the package's launch intent, so the start follows the
        // manifest.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Blocks until the gallery posts its result and runs it, so the list is filled before it
        // is read.
        Device.awaitGallery();
        ListView list = screen.findViewById(R.id.photos);
        System.out.println("Screen: " + screen.getClass().getName() + ", photos listed: " + list.getCount());
        for (int i = 0; i < list.getCount(); i++) System.out.println("  " + list.getItemAtPosition(i));
    }
}
