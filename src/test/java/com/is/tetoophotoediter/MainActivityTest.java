/*
 * Tests MainActivity on the simulated device from Device: the photo list and a tap on it, the
 * camera round trip into the crop screen, and the permission request with its denial toast. Each
 * test begins from Device.setUp. startGranted grants storage before the activity is built, so the
 * gallery loads during setup.
 */
package com.is.tetoophotoediter;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import utils.AppState;
import utils.CroperView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    /**
     * Granting must come before setup because onCreate checks permission; awaitGallery then runs
     * the posted result so the list is filled.
     */
    private static MainActivity startGranted() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.awaitGallery();
        return activity;
    }

    /**
     * Takes the next started intent and checks that it targets the crop screen with isFromMain
     * set.
     */
    private static Intent nextCrop(Activity activity) {
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CroperView.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("isFromMain", false));
        return crop;
    }

    @Test
    public void listsThePhotosAndATapOpensTheCropScreenOnIt() throws Exception {
        // Times are in milliseconds; the newer photo lists first though it is in another folder,
        // because the first album holds all photos newest first.
        File older = Device.photo("DCIM/Camera/older.jpg", 40, 30, 0, 1000_000L);
        Device.photo("Pictures/newer.jpg", 40, 30, 0, 2000_000L);
        MainActivity activity = startGranted();
        ListView list = activity.findViewById(R.id.photos);
        assertEquals(2, list.getCount());
        assertEquals("newer.jpg", list.getItemAtPosition(0));
        assertEquals("older.jpg", list.getItemAtPosition(1));

        // Position 1 is older.jpg, so its path must reach AppState.imageUri.
        list.performItemClick(null, 1, 1);
        nextCrop(activity);
        assertEquals(older.getPath(), AppState.imageUri.getPath());
        assertTrue(AppState.needsExifRotation);
    }

    @Test
    public void cameraOpensTheCropScreenOnTheCapturedFile() throws Exception {
        MainActivity activity = startGranted();
        assertEquals(0, ((ListView) activity.findViewById(R.id.photos)).getCount());
        activity.findViewById(R.id.camera).performClick();
        // The camera click clears any earlier gallery choice.
        assertNull(AppState.imageUri);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Delivers RESULT_OK to onActivityResult; storage is mounted by Device.setUp, so the temp
        // file sits under external storage.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        assertEquals(temp.getPath(), nextCrop(activity).getStringExtra("camera"));
    }

    @Test
    public void asksForBothPermissionsWhenEitherIsMissingAndADenialShowsTheToast() {
        // Only read is granted, so the check asks for both, returns false and the gallery never
        // loads, which is why nothing awaits it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(28, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // One denied entry counts as denied, so the toast appears.
        activity.onRequestPermissionsResult(28, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("permission deny", ShadowToast.getTextOfLatestToast());
    }
}
