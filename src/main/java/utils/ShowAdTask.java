/*
 * Runs on the main thread through InterstitialAdManager.showAd. It shows the ad only when one is
 * loaded and the app is in the foreground; otherwise it requests a new ad.
 */
package utils;

import android.util.Log;

class ShowAdTask implements Runnable {
    final InterstitialAdManager manager;

    ShowAdTask(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        if (manager.interstitialAd.isLoaded() && !ForegroundChecker.isAppInBackground(manager.context)) {
            Log.d(manager.adTag, "mInterstitialAd.show();");
            manager.interstitialAd.show();
        } else {
            manager.loadAd();
            Log.d(manager.adTag, "requestNewInterstitial();");
        }
    }
}
