package utils;

import android.net.Uri;

import com.a.a.b.d_2;

public class AppConfig {

    public static String serverUrl = "http://server.example/psindex.php?tag=getData";
    public static boolean isDebug = false;
    public static boolean isOffline = false;

    public static d_2 imageLoader = d_2.a();

    public static Uri selectedUri = null;
}
