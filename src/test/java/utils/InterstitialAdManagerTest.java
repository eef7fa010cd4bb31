/*
 * Checks that ShowAdTask uses up a loaded interstitial, and that a later run, with none loaded,
 * starts a reload that completes once the main looper runs.
 */
package utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import device.Device;
import media.ApplicationLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @Test
    public void showingTheAdUsesItUpAndTheNextTurnReloadsIt() {
        Device.showApp(true);
        InterstitialAdManager manager = ApplicationLoader.interstitialManager;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.interstitialAd.isLoaded());
        new ShowAdTask(manager).run();
        assertFalse(manager.interstitialAd.isLoaded());
        new ShowAdTask(manager).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.interstitialAd.isLoaded());
    }
}
