/*
 * Process-wide static settings: a server endpoint, debug and offline flags, the shared image
 * loader singleton and the currently selected image URI.
 */
package utils;

import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AppConfig {

    public static String serverUrl = "http://server.example/psindex.php?tag=getData";
    public static boolean isDebug = false;
    public static boolean isOffline = false;

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    public static Uri selectedUri = null;
}
