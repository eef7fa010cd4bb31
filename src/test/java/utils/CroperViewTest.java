/*
 * Tests CroperView and BitmapUtils on the simulated device. The cases are opening a path with EXIF
 * rotation, opening a Uri subsampled, saving a camera crop for the editor, the decode and rotate
 * rules, and both ways back to the main screen.
 */
package utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;

import com.is.tetoophotoediter.BitmapUtils;
import com.is.tetoophotoediter.MainActivity;
import com.is.tetoophotoediter.MainFlowerEdt;
import com.is.tetoophotoediter.R;

import croper.CropResultHolder;
import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CroperViewTest {

    @Before
    public void setUp() {
        Device.setUp();
        // imageUri is static and outlives a test, so it is reset before each one.
        AppState.imageUri = null;
    }

    /**
     * Each open passes only isFromMain, so AppState picks the image: a path, a Uri, or with
     * imageUri null the temp.jpg in the storage root.
     */
    private static CroperView open(int width, int height) {
        CroperView croper = Robolectric.buildActivity(CroperView.class, new Intent().putExtra("isFromMain", true)).setup().get();
        assertEquals(width, croper.bitmap.getWidth());
        assertEquals(height, croper.bitmap.getHeight());
        return croper;
    }

    @Test
    public void opensAPathWithItsExifOrientation() throws Exception {
        // 400 wide by 200 high turned 90 degrees must load as 200 by 400, and the flag is reset
        // once used.
        File photo = Device.photo("DCIM/Camera/turned.jpg", 400, 200, ExifInterface.ORIENTATION_ROTATE_90, 1000L);
        AppState.imageUri = Uri.parse(photo.getPath());
        AppState.needsExifRotation = true;
        open(200, 400);
        assertFalse(AppState.needsExifRotation);
    }

    @Test
    public void opensAUriSubsampledToTheScreen() throws Exception {
        // 1200 by 600 opening at 600 by 300 means one halving.
        AppState.imageUri = Uri.fromFile(Device.photo("Pictures/wide.jpg", 1200, 600, 0, 1000L));
        AppState.isUriSource = true;
        open(600, 300);
        assertFalse(AppState.isUriSource);
    }

    @Test
    public void savesTheCropOfTheCameraFileForTheEditor() throws Exception {
        // temp.jpg in the storage root is the file loaded when imageUri is null; turned 270
        // degrees it opens as 100 by 300.
        Device.photo("temp.jpg", 300, 100, ExifInterface.ORIENTATION_ROTATE_270, 1000L);
        CroperView croper = open(100, 300);
        croper.findViewById(R.id.save).performClick();
        assertNotNull(CropResultHolder.croppedImage);
        assertTrue(croper.isFinishing());
        // Save must finish the crop screen and start the editor, which shows the very bitmap kept
        // in CropResultHolder.
        Intent next = shadowOf(croper).getNextStartedActivity();
        assertEquals(MainFlowerEdt.class.getName(), next.getComponent().getClassName());

        MainFlowerEdt editor = Robolectric.buildActivity(MainFlowerEdt.class, next).setup().get();
        ImageView shown = editor.findViewById(R.id.edited_image);
        assertSame(CropResultHolder.croppedImage, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void decodingHalvesWhileBothSidesStayAtLeastTheRequestedSizeAndTurnsOnlyForRotations() throws Exception {
        File photo = Device.photo("big.jpg", 1000, 800, 0, 1000L);
        // Asking 200 high and 150 wide gives factor 4 and width 250; asking 2000 high fails the
        // first halving, so width stays 1000.
        assertEquals(250, BitmapUtils.decodeFile(photo, 200, 150).getWidth());
        assertEquals(1000, BitmapUtils.decodeFile(photo, 2000, 150).getWidth());
        Bitmap bitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        // 180 degrees keeps the sides; a flip is no rotation and returns the same object; null
        // stays null.
        assertEquals(40, BitmapUtils.rotate(bitmap, ExifInterface.ORIENTATION_ROTATE_180).getWidth());
        assertSame(bitmap, BitmapUtils.rotate(bitmap, ExifInterface.ORIENTATION_FLIP_HORIZONTAL));
        assertNull(BitmapUtils.rotate(null, ExifInterface.ORIENTATION_ROTATE_90));
    }

    @Test
    public void backReturnsToTheMainScreen() throws Exception {
        Device.photo("temp.jpg", 300, 200, 0, 1000L);
        CroperView croper = open(300, 200);
        // The back button and system back must both start MainActivity; system back must also
        // finish.
        croper.findViewById(R.id.btnback).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(croper).getNextStartedActivity().getComponent().getClassName());

        croper = open(300, 200);
        croper.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(croper).getNextStartedActivity().getComponent().getClassName());
        assertTrue(croper.isFinishing());
    }
}
