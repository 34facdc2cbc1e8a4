/*
 * Tests the viewer and favorites by tapping grid cells in a real MainActivity, capturing the
 * intent each tap starts and building WallpaperActivity from that intent. Favorite state is read
 * back from the resource id the shadow records for the icon's drawable, and it is toggled by
 * clicking the icon and idling. The Realm stub keeps favorites in memory, so marks made in the
 * viewer are seen by the favorites grid later in the same test.
 */
package dorsalio.wallpaper.hd;

import static dorsalio.wallpaper.hd.MainActivityTest.grid;
import static dorsalio.wallpaper.hd.MainActivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import dorsalio.wallpaper.hd.activity.MainActivity;
import dorsalio.wallpaper.hd.activity.WallpaperActivity;
import dorsalio.wallpaper.hd.model.Wallpaper;
import dorsalio.wallpaper.hd.realm.RealmHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The full-screen viewer and favourites. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    /** Taps the grid cell at position and opens the viewer that the tap starts. */
    private static WallpaperActivity openViewer(MainActivity activity, int position) {
        // The grid's click listener sits on the image view of the cell, so the click goes there
        // and not to the row.
        grid(activity).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.row_item_img_wallpaper).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer is built with the captured intent, so its "List" and "Position" extras reach
        // onCreate.
        WallpaperActivity viewer = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static int favoriteShown(WallpaperActivity viewer) {
        // getCreatedFromResId gives the drawable resource the icon was set from, which is compared
        // with favorite_on and favorite_off.
        return shadowOf(((ImageView) viewer.findViewById(R.id.imgFavorite)).getDrawable()).getCreatedFromResId();
    }

    private static void toggleFavorite(WallpaperActivity viewer) {
        viewer.findViewById(R.id.imgFavorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void gridTapOpensTheViewerOnThatWallpaper() throws InterruptedException {
        MainActivity activity = MainActivityTest.startApp();
        WallpaperActivity viewer = openViewer(activity, 4);

        ArrayList<Wallpaper> list = (ArrayList<Wallpaper>) viewer.getIntent().getSerializableExtra("List");
        assertEquals(23, list.size());
        // In the sample list, position 4 holds soy_luna_wallpaper5.
        assertEquals("soy_luna_wallpaper5", list.get(4).getName());
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(23, pager.getAdapter().getCount());
        // The page on screen is added first, and Glide fills it with the wallpaper's drawable.
        MainActivityTest.waitForImage((ImageView) pager.getChildAt(0).findViewById(R.id.imageView));
    }

    @Test
    public void markedWallpapersShowInFavorites() {
        SplashScreenActivityTest.launch();
        // The controller is kept so that MainActivity can be paused and resumed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        WallpaperActivity viewer = openViewer(activity, 0);
        assertEquals(R.drawable.favorite_off, favoriteShown(viewer));
        toggleFavorite(viewer);
        assertEquals("Add To Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_on, favoriteShown(viewer));
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.favorite_off, favoriteShown(viewer));
        toggleFavorite(viewer);

        menu(activity, R.id.nav_favorites);
        assertEquals(2, grid(activity).getAdapter().getItemCount());

        // The favourites grid opens the viewer over the favourites; unmarking one removes it.
        viewer = openViewer(activity, 1);
        assertEquals(R.drawable.favorite_on, favoriteShown(viewer));
        toggleFavorite(viewer);
        assertEquals("Remove From Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_off, favoriteShown(viewer));
        // The count drops to 1 only after MainActivity is paused and resumed, so the favorites
        // grid is expected to reload on resume.
        controller.pause().resume();
        assertEquals(1, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void aNameEndingInAnotherIsAFavoriteOfItsOwn() {
        RealmHelper realmHelper = new RealmHelper(RuntimeEnvironment.getApplication());
        // Ids 11 and 1 differ and the second name only ends like the first, so the second
        // wallpaper is not yet a favorite; adding it gives two stored favorites.
        assertTrue(realmHelper.addFavorite(RuntimeEnvironment.getApplication(), new Wallpaper(11, "soy_luna_wallpaper11")));
        Wallpaper other = new Wallpaper(1, "wallpaper11");
        assertFalse(realmHelper.isFavorite(other));
        assertTrue(realmHelper.addFavorite(RuntimeEnvironment.getApplication(), other));
        assertEquals(2, realmHelper.getAllFavorite().size());
    }
}
