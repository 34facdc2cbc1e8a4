/*
 * Tests the splash screen's launch and its Start button against the stubbed database and ads.
 * launch builds the splash and idles the main looper so the database read posted at launch is
 * delivered. setOnline swaps the active network of the shadow ConnectivityManager, which
 * ConstantMethod.isConnected checks. interstitialShown reads the log that the stubbed ad writes on
 * each show. The static helpers are reused by MainActivityTest and WallpaperActivityTest.
 */
package dorsalio.wallpaper.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import dorsalio.wallpaper.hd.activity.MainActivity;
import dorsalio.wallpaper.hd.activity.SplashScreenActivity;
import dorsalio.wallpaper.hd.model.AppConfig;
import dorsalio.wallpaper.hd.realm.RealmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The launch and the Start button. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Must match the app's offline toast text exactly, since the assertions compare whole strings.
     */
    static final String OFFLINE = "Please connect to the Internet before continue.";

    static SplashScreenActivity launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isConnected false; the connected wifi network makes it true.
        shadowOf(cm).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
    }

    static boolean interstitialShown() {
        // Each show writes one line under this tag, so any entry means at least one ad was shown
        // since the log was last cleared.
        return ShadowLog.getLogsForTag("InterstitialAd").size() > 0;
    }

    private static void tapStart(SplashScreenActivity splash) {
        splash.findViewById(R.id.btnStart).performClick();
        // The click can post work, such as the database read and the start of MainActivity, so the
        // looper is idled before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchStoresTheSampleConfig() {
        launch();

        AppConfig config = new RealmHelper(RuntimeEnvironment.getApplication()).getAppConfig();
        // These values come from the sample JSON through the read the splash makes at launch, and
        // are cached in Realm.
        assertEquals("sample-interstitial-unit", config.getInterstitial_id());
        assertEquals("sample-banner-unit", config.getBanner_id());
        assertEquals(2, config.getNo_of_click_interstitial_menu());
        assertTrue(config.isIs_show_intersititial_home());
        assertTrue(config.isIs_show_interstitial_menu());
    }

    @Test
    public void startOpensMainActivityAndShowsTheHomeInterstitial() {
        SplashScreenActivity splash = launch();
        // Nothing is started before Start is tapped.
        assertNull(shadowOf(splash).getNextStartedActivity());

        tapStart(splash);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The splash finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing());
        assertEquals("show sample-interstitial-unit", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void offlineLaunchToastsAndStartWaitsForTheConfig() {
        setOnline(false);
        SplashScreenActivity splash = launch();
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        // Offline, nothing is cached after launch.
        assertNull(new RealmHelper(splash).getAppConfig());

        // Resets the toasts so the next assertion sees the toast from the tap, not the one from
        // launch.
        ShadowToast.reset();
        tapStart(splash);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Back online with nothing cached: Start reads the database first and opens the app when
        // the data arrives.
        setOnline(true);
        tapStart(splash);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(interstitialShown());
    }

    @Test
    public void unreadableDatabaseToastsWhy() {
        String file = System.getProperty("firebase.database.file");
        // Points the stub at a missing file so the read fails and onCancelled receives a message
        // that names the file.
        System.setProperty("firebase.database.file", "target/no-such-database.json");
        try {
            launch();
        } finally {
            System.setProperty("firebase.database.file", file);
        }
        // The toast carries the DatabaseError message, which the stub builds from the file path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no-such-database.json"));
    }
}
