/*
 * TimerTask run by ApplicationLoader's repeating timer on the timer's own thread. It checks
 * whether the app is in front, and only then asks the shared interstitial manager to show an ad.
 */
package media;

import android.util.Log;

import java.util.TimerTask;

import utils.ForegroundChecker;

class AdTimerTask extends TimerTask {
    final ApplicationLoader loader;

    AdTimerTask(ApplicationLoader loader) {
        this.loader = loader;
    }


    @Override
    public void run() {
        if (!ForegroundChecker.isAppInBackground(loader.getApplicationContext())) {
            ApplicationLoader.interstitialManager.showAd();
            Log.d(loader.adTag, "interstitialAdMobModel.showInterstitialAd();");

        }
    }
}
