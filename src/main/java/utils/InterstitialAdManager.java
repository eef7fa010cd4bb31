/*
 * Owns one interstitial ad. The constructor sets the ad unit id and starts the first load. showAd
 * posts a ShowAdTask to the main looper, which shows a loaded ad or requests a new one. The
 * Handler lets callers on other threads, such as the ad timer, reach the ad on the main thread.
 */
package utils;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.is.tetoophotoediter.R;

public class InterstitialAdManager {

    String adTag = "AD_NETWORK";
    Context context;
    private Handler handler;
    InterstitialAd interstitialAd;
    private boolean isLoading = false;


    public InterstitialAdManager(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper());
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_random_full_screen));
        loadAd();
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd .loadAd( adRequest);
        // Each load request attaches a new logging listener.
        interstitialAd .setAdListener(new AdListenerLogger(this));
    }

    public void showAd() {
        runOnUi(new ShowAdTask(this ));
    }

    private void runOnUi(Runnable runnable) {
        handler.post(runnable);
    }
}
