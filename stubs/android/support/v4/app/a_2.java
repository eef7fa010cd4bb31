// Stand-in for the support library's activity helper: the rationale question and the permission request, handed on to the framework.
package android.support.v4.app;

import android.app.Activity;

public class a_2 {
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
