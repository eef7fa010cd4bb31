/*
 * Ad listener attached by InterstitialAdManager.loadAd. It calls the base handler for each
 * interstitial lifecycle event, then logs the event under the manager's tag. It changes no state
 * and requests no new ad.
 */
package utils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdListenerLogger extends AdListener {
    final InterstitialAdManager manager;

    AdListenerLogger(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.d(manager.adTag, "AdListener  onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.d(manager.adTag, "AdListener onAdFailedToLoad");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.d(manager.adTag, "AdListener onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.d(manager.adTag, "AdListener onAdOpened");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d(manager.adTag, "AdListener onAdLoaded");
    }
}
