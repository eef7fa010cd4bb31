/*
 * Application subclass that stores the app context and a main-looper Handler in static fields. It
 * creates the shared interstitial manager and starts a repeating Timer that runs AdTimerTask.
 */
package media;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import java.util.Timer;
import java.util.TimerTask;

import utils.InterstitialAdManager;

public class ApplicationLoader extends Application {
    static public volatile Context context;
    static public volatile Handler handler;
    String adTag = "AD_NETWORK";
    private Timer adTimer;

    public static InterstitialAdManager interstitialManager;

    private TimerTask adTask = new AdTimerTask(this);

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(context.getMainLooper());

        interstitialManager = new InterstitialAdManager(getApplicationContext());
        if (adTimer == null) {
            adTimer = new Timer();
            // The first run comes after 1 s, then one every 80 s. The null check keeps a second
            // Timer from being started for this instance.
            adTimer.schedule(adTask, 1 * 1000, 80 * 1000);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
