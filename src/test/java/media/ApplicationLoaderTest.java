/*
 * Tests ApplicationLoader's start-up and ad timer by reading the AD_NETWORK log. The application
 * object is an ApplicationLoader whose static context and main-looper handler are set. The ad
 * loads once the main looper runs. The timer shows it in the foreground and shows nothing in the
 * background.
 */
package media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationLoaderTest {
    private final ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Device.showApp(true);
    }

    private static boolean logged(String message) {
        // Messages must match exactly, so spacing in the expected strings must follow the log.
        return ShadowLog.getLogsForTag("AD_NETWORK").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void startSetsContextAndHandlerAndLoadsTheAd() {
        assertEquals(app, ApplicationLoader.context);
        assertEquals(Looper.getMainLooper(), ApplicationLoader.handler.getLooper());
        assertFalse(logged("AdListener onAdLoaded"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("AdListener onAdLoaded"));
    }

    @Test
    public void timerShowsTheLoadedAdAfterOneSecond() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Sleeps past the one-second timer, then idles the main looper to run what the timer
        // posted.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("interstitialAdMobModel.showInterstitialAd();"));
        assertTrue(logged("AdListener onAdOpened"));
        assertTrue(logged("AdListener  onAdClosed"));
    }

    @Test
    public void timerShowsNoAdInTheBackground() {
        Device.showApp(false);
        // Clearing the log first keeps an earlier show from passing the check.
        ShadowLog.reset();
        new AdTimerTask(app).run();
        assertFalse(logged("interstitialAdMobModel.showInterstitialAd();"));
    }
}
