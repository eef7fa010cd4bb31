/*
 * Posts a runnable to ApplicationLoader's shared handler, so it runs later on that handler's
 * looper.
 */
package media;

public class UiThreadRunner {
    public static void runOnUiThread(Runnable runnable) {
        ApplicationLoader.handler.post(runnable);
    }
}
