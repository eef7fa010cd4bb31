// Stand-in for the support library's multidex entry: hands on to MultiDex of multidex 1.0.3.
package android.support.b;

import android.content.Context;
import android.support.multidex.MultiDex;

public class a_2 {
    public static void a(Context context) {
        MultiDex.install(context);
    }
}
