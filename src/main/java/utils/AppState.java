/*
 * Mutable static state shared across screens; any class reads and writes the fields directly, with
 * no synchronization. The static initializer runs on first use of the class. It sets the lists to
 * empty, the counters to zero and the strings to empty, and sets mode to 1, so those fields start
 * non-null. imageUri, needsExifRotation and isUriSource carry the chosen image into CroperView,
 * which clears the two flags after using them.
 */
package utils;

import android.graphics.Typeface;
import android.net.Uri;

import app.model.ImageItem;
import app.model.AlbumItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppState {

    public static int maxSize;
    public static int rotation;
    /**
     * Boxed, so it stays null until assigned, unlike the primitive fields, which default to 0.
     */
    public static Float scale;
    public static boolean needsExifRotation;
    public static boolean isUriSource;
    /**
     * Raised by GalleryLoader's worker once per photo it keeps; a new load does not reset it.
     */
    public static int step = 0;
    public static Uri imageUri;
    public static String cameraPath;
    public static String stringOne = null;
    public static String stringTwo = null;
    public static String stringThree = null;
    public static String stringFour = null;
    public static String stringFive = null;
    public static String stringSix = null;
    public static String stringSeven = null;

    public static ArrayList<ImageItem> fishbunImages = null;
    public static ArrayList<AlbumItem> fishbunAlbums = null;
    /**
     * Typefaces by key, held in one plain HashMap that every caller shares.
     */
    public static Map<String, Typeface> fontCache = new HashMap<String, Typeface>();
    public static int countE;
    public static int countY;
    public static ArrayList<Integer> selectedIndexes;
    public static String textValue;
    public static int mode;
    public static int countS;
    public static ArrayList<Uri> uriList;
    public static ArrayList<String> pathList;
    public static boolean flagT;
    public static boolean flagU;
    public static boolean flagV;
    public static int countR;
    public static int countW;

    static {
        AppState.stringSix = "";
        AppState.fishbunImages = new ArrayList<ImageItem>();
        AppState.countE = 0;
        AppState.countY = 0;
        AppState.selectedIndexes = new ArrayList<Integer>();
        AppState.fishbunAlbums = new ArrayList<AlbumItem>();
        AppState.textValue = "";
        AppState.mode = 1;
        AppState.countS = 0;
        AppState.uriList = new ArrayList<Uri>();
        AppState.pathList = new ArrayList<String>();
        AppState.flagT = false;
        AppState.flagU = false;
        AppState.flagV = false;
        AppState.countR = 0;
        AppState.countW = 0;
        AppState.stringOne = "";
        AppState.stringTwo = "";
        AppState.stringThree = "";
        AppState.stringFour = "";
        AppState.stringFive = "";
        AppState.stringSeven = "";
    }

}
