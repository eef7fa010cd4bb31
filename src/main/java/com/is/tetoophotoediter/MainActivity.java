/*
 * Lists the photos of GalleryLoader's first album by file name and opens the crop screen on a
 * tapped photo or on a fresh camera capture. The gallery loads once storage permission is held: at
 * once in onCreate, or after the answer arrives in onRequestPermissionsResult. GalleryLoader
 * reports back through onLoaded, which refills the list. A tap hands its photo over through the
 * static AppState fields. The camera writes to temp.jpg, and that path goes to the crop screen as
 * an extra.
 */
package com.is.tetoophotoediter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sangcomz.fishbun.util.PermissionCheck;

import java.io.File;
import java.util.ArrayList;

import media.GalleryLoader;
import media.Listener;
import utils.AppState;
import utils.CroperView;

public class MainActivity extends Activity implements Listener {
    /**
     * Must equal the request code 28 that PermissionCheck uses when it asks for storage, or
     * answers are dropped.
     */
    static final int REQUEST_PERMISSIONS = 28;
    static final int REQUEST_CAMERA = 1;
    /**
     * Kept parallel to the adapter's names: list position i maps to photos.get(i), so both are
     * cleared and filled together.
     */
    private final ArrayList<GalleryLoader.Photo> photos = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.photos);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> openPhoto(photos.get(position)));
        findViewById(R.id.camera).setOnClickListener(view -> openCamera());
        // When permission is missing, the check has already sent the request; loading then happens
        // in onRequestPermissionsResult.
        if (new PermissionCheck(this).checkStoragePermission()) {
            loadGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) return;
        // An empty result counts as denied; otherwise one denied entry, such as read granted and
        // write denied, shows the toast.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            loadGallery();
        } else {
            new PermissionCheck(this).showPermissionDenied();
        }
    }

    private void loadGallery() {
        // The listener is a static field, so it must be set before load and holds this activity
        // until replaced.
        GalleryLoader.listener = this;
        new GalleryLoader().load(this);
    }

    @Override
    public void onLoaded() {
        photos.clear();
        adapter.clear();
        // Only the first album is listed; with no albums the list stays empty.
        if (!GalleryLoader.albums.isEmpty()) {
            for (GalleryLoader.Photo photo : GalleryLoader.albums.get(0).photos) {
                photos.add(photo);
                adapter.add(new File(photo.path).getName());
            }
        }
    }

    private void openPhoto(GalleryLoader.Photo photo) {
        // photo.path is a plain file path parsed into a Uri; the flag asks the crop screen to
        // apply the file's EXIF turn.
        AppState.imageUri = Uri.parse(photo.path);
        AppState.needsExifRotation = true;
        startActivity(new Intent(this, CroperView.class).putExtra("isFromMain", true));
    }

    private File tempFile() {
        // Capture and result must resolve the same file, so both call this with the same storage
        // state.
        File folder = "mounted".equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : getFilesDir();
        return new File(folder, "temp.jpg");
    }

    private void openCamera() {
        // With imageUri null the crop screen loads temp.jpg, as CroperViewTest exercises.
        AppState.imageUri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile()));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture starts nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            startActivity(new Intent(this, CroperView.class).putExtra("isFromMain", true)
                    .putExtra("camera", tempFile().getPath()));
        }
    }
}
