/*
 * Reports whether this app's package is not in the foreground. Above KITKAT_WATCH it checks the
 * running processes; on older versions it checks the top task. It returns true unless a foreground
 * match is found, so any exception, such as a null process list, also yields true.
 */
package utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import java.util.List;

public class ForegroundChecker {
    public static int STATE_BACKGROUND = 2;
    public static int STATE_FOREGROUND = 1;
    public static int STATE_NONE = 0;

    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        try {
            String packageName;
            List<RunningTaskInfo> tasks;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (VERSION.SDK_INT > VERSION_CODES.KITKAT_WATCH) {
                List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                for (RunningAppProcessInfo process : processes) {
                    // A foreground process may host several packages, so every name in pkgList is
                    // compared with this app's package.
                    if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : process.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            } else {
                // Only the topmost task is fetched; the app counts as foreground when that task's
                // top activity belongs to this package.
                tasks = am.getRunningTasks(1);
                packageName = context.getPackageName();
                if (tasks.get(0).topActivity.getPackageName().equals(packageName)) {
                    isInBackground = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInBackground;
    }
}
