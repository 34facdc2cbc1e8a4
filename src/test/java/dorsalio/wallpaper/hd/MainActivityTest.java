/*
 * Robolectric tests of MainActivity drive the app through its menu as a user would. startApp runs
 * the splash first so the sample config is cached in the Realm store, then builds MainActivity.
 * menu clicks an item and idles the main looper so posted database callbacks are delivered, and
 * grid reads the container's RecyclerView after idling. Interstitials are counted from
 * "InterstitialAd" log entries, which the stubbed ad writes on each show, so startApp clears the
 * log before the menu is touched.
 */
package dorsalio.wallpaper.hd;

import static dorsalio.wallpaper.hd.SplashScreenActivityTest.interstitialShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dorsalio.wallpaper.hd.activity.MainActivity;
import dorsalio.wallpaper.hd.fragment.MoreAppsFragment;
import dorsalio.wallpaper.hd.fragment.WallpaperFragment;
import dorsalio.wallpaper.hd.model.AppConfig;
import dorsalio.wallpaper.hd.utility.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper grid, more apps and the menu interstitial. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Opens the app as the Start button does, after the splash has cached the sample config. */
    static MainActivity startApp() {
        SplashScreenActivityTest.launch();
        // Clears the log so the home interstitial shown during the splash is not counted by the
        // menu tests.
        ShadowLog.clear();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static RecyclerView grid(MainActivity activity) {
        // Idles first because fragment data arrives through callbacks posted to the main looper,
        // so a count read earlier would miss it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyclerView);
    }

    static void menu(MainActivity activity, int itemId) {
        // clickMenuItem goes through onOptionsItemSelected, so each call here also counts as a
        // menu tap towards the interstitial.
        shadowOf(activity).clickMenuItem(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide decodes on its own threads and hands the result to the main looper. */
    static void waitForImage(ImageView imageView) throws InterruptedException {
        // Polls up to 500 rounds of 10 ms, about five seconds, before the assertion gives up.
        for (int i = 0; i < 500 && imageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(imageView.getDrawable());
    }

    @Test
    public void wallpaperGridShowsEachCategory() throws InterruptedException {
        MainActivity activity = startApp();
        RecyclerView grid = grid(activity);
        // The sample data gives 23 wallpapers for category 0, and for category 1 below.
        assertEquals(23, grid.getAdapter().getItemCount());
        waitForImage((ImageView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_item_img_wallpaper));

        menu(activity, R.id.nav_category_2);
        assertEquals(23, grid(activity).getAdapter().getItemCount());

        WallpaperFragment fragment = (WallpaperFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Category 7 has no entries in the sample data, so the grid empties; the refresh that
        // follows must keep category 7 and stay empty.
        fragment.loadData(7);
        assertEquals(0, grid(activity).getAdapter().getItemCount());
        // A pull to refresh reloads the category on screen, not category 0.
        fragment.onRefresh();
        assertEquals(0, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void moreAppsListsTheEntriesAndInstallOpensTheirUrl() throws InterruptedException {
        MainActivity activity = startApp();
        menu(activity, R.id.nav_more_apps);
        RecyclerView list = grid(activity);
        assertEquals(3, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("City Wallpapers", ((TextView) row.itemView.findViewById(R.id.row_item_txt_name)).getText().toString());
        waitForImage((ImageView) row.itemView.findViewById(R.id.row_item_imageView));
        row.itemView.findViewById(R.id.btnInstall).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // Tapping Install starts a view intent on the store page of that row's entry.
        assertEquals("https://play.google.com/store/apps/details?id=dorsalio.wallpaper.city", browse.getDataString());

        // Offline, reopening more apps shows the toast and leaves the list empty.
        SplashScreenActivityTest.setOnline(false);
        menu(activity, R.id.nav_more_apps);
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void moreAppsListsEachAppOnceAndLeavesNoReadBehind() {
        MainActivity activity = startApp();
        // There is no idle between the click and onRefresh, so the refresh starts a second read
        // while the first is still pending; a count of 3 rather than 6 shows the rows are not
        // added twice.
        shadowOf(activity).clickMenuItem(R.id.nav_more_apps);
        // A pull to refresh before the first data arrives.
        ((MoreAppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        assertEquals(3, grid(activity).getAdapter().getItemCount());

        // Leaving the screen before its read fails reports nothing on the screen left behind.
        String file = System.getProperty("firebase.database.file");
        // With an unreadable file the second read's failure is posted. Switching to favorites
        // before that callback runs replaces the fragment, and the missing toast shows that the
        // failure is dropped once the fragment has gone.
        System.setProperty("firebase.database.file", "target/no-such-database.json");
        try {
            shadowOf(activity).clickMenuItem(R.id.nav_more_apps);
            menu(activity, R.id.nav_favorites);
        } finally {
            // The property is restored in finally, so later tests read the sample file even if a
            // click throws.
            System.setProperty("firebase.database.file", file);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuInterstitialShowsOnTheConfiguredTap() {
        MainActivity activity = startApp();
        // The sample asks for 2 taps: the third one shows the ad, then the count starts again.
        menu(activity, R.id.nav_favorites);
        menu(activity, R.id.nav_category_1);
        assertFalse(interstitialShown());
        menu(activity, R.id.nav_category_2);
        assertEquals("show sample-interstitial-unit", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        menu(activity, R.id.nav_favorites);
        menu(activity, R.id.nav_favorites);
        menu(activity, R.id.nav_favorites);
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void aClickCountOfZeroShowsEveryTime() {
        // 0, as a config may give it, makes every menu tap show the ad.
        AppConfig config = new AppConfig();
        // A fresh AppConfig with no values set is saved as the counters; both checks in a row must
        // pass, so a count of zero shows the ad on every call.
        SharePref.saveAllCounters(RuntimeEnvironment.getApplication(), config);
        assertTrue(SharePref.isShowFullScreenAds(RuntimeEnvironment.getApplication()));
        assertTrue(SharePref.isShowFullScreenAds(RuntimeEnvironment.getApplication()));
    }
}
