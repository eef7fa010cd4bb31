// Stand-in for the support library's context helper: the permission check, handed on to the framework.
package android.support.v4.b;

import android.content.Context;

public class b {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
