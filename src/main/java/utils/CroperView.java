/*
 * Crop screen: chooses a source bitmap, shows it in a CropImageView and, on save, hands the
 * cropped result to MainFlowerEdt through the static CropResultHolder. The source is
 * AppState.imageUri when set, decoded with EXIF rotation or through ImageFileLoader depending on
 * AppState's flags. Otherwise it is temp.jpg on external storage or in app files. Both back paths
 * return to MainActivity and finish this activity.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.is.tetoophotoediter.BitmapUtils;
import com.is.tetoophotoediter.ImageFileLoader;
import com.is.tetoophotoediter.MainActivity;
import com.is.tetoophotoediter.MainFlowerEdt;
import com.is.tetoophotoediter.R;
import croper.CropResultHolder;

import java.io.File;
import java.io.IOException;

public class CroperView extends Activity {
    Bitmap bitmap;
    ImageView btnBack;
    Uri imageUri;
    ImageView saveButton;
    private CropImageView cropImageView;
    int screenWidth;
    int screenHeight;
    private File tempFile;
    Boolean isFromMain = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.crop_image);

        btnBack = findViewById(R.id.btnback);
        saveButton = findViewById(R.id.save);
        TextView text = findViewById(R.id.txt_top_crop);

        // Font for the title text, loaded from the app's assets folder.
        String fontPath = "AvenirLTStd-Medium.otf";
        Typeface tf = Typeface.createFromAsset(this.getAssets(), fontPath);
        text.setTypeface(tf);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Keeps the display on while cropping; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cropImageView = findViewById(R.id.cropImageView);
        // Screen size in pixels is passed to the decoders below as the target size.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
        // Stores the intent's "camera" extra in shared state; it is null when the extra is absent.
        AppState.cameraPath = getIntent().getStringExtra("camera");
        // A URI in AppState takes priority over the temp file path below.
        if (AppState.imageUri != null) {
            this.imageUri = AppState.imageUri;
            // The URI's string form is used as a file path here. Clearing the flag afterwards
            // keeps a later launch from rotating again.
            if(AppState.needsExifRotation){
                String path = AppState.imageUri.toString();
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(path);
                } catch (Exception e) {
                }
                // Falls back to ORIENTATION_UNDEFINED when the EXIF reader could not be created.
                int orientation = exif != null
                        ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        : ExifInterface.ORIENTATION_UNDEFINED;
                bitmap = BitmapUtils.decodeFile(new File(path), this.screenHeight, this.screenWidth);
                this.bitmap = BitmapUtils.rotate(bitmap, orientation);
                AppState.needsExifRotation = false;
            }

            // Loads from the content URI through ImageFileLoader. On IOException the user sees a
            // toast and the activity finishes; the flag is reset on either path.
            if (AppState.isUriSource) {
                try {
                    bitmap = ImageFileLoader.load(getApplicationContext(), this.imageUri, this.screenHeight);
                    bitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
                    finish();
                }
                AppState.isUriSource = false;
            }
        } else {
            // "mounted" is the value of Environment.MEDIA_MOUNTED; without mounted external
            // storage, temp.jpg is read from internal app storage.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                this.tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            } else {
                this.tempFile = new File(getFilesDir(), "temp.jpg");
            }
            bitmap = ImageFileLoader.decodeFile(this.tempFile, this.screenHeight, this.screenWidth);
            bitmap = ImageFileLoader.applyOrientation(this.tempFile, bitmap);

            // Copies to a mutable ARGB_8888 bitmap before it goes to the crop view.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        this.cropImageView.setImageBitmap(bitmap);
        this.saveButton.setOnClickListener(new SaveClickListener());
        this.btnBack.setOnClickListener(new BackButtonListener());
    }

    /**
     * Returns to MainActivity with a plain intent, unlike onBackPressed, which adds NEW_TASK and
     * CLEAR_TOP so that an existing MainActivity comes forward with the activities above it
     * removed.
     */
    class BackButtonListener implements View.OnClickListener {
        BackButtonListener() {
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(CroperView.this, MainActivity.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }
    class SaveClickListener implements View.OnClickListener {
        SaveClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The cropped bitmap travels through the static CropResultHolder rather than the
            // intent, so MainFlowerEdt has to read it from there.
            CropResultHolder.croppedImage = CroperView.this.cropImageView.getCroppedImage();
            CroperView.this.startActivity(new Intent(CroperView.this, MainFlowerEdt.class));
            CroperView.this.finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Removes the keep-screen-on flag set in onCreate before the window goes away.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    public static final String NULL_STRING = null;
    public static final String UNSET_STRING = null;
    public static final String MISSING_STRING = null;
}
