package dorsalio.wallpaper.hd.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.fragment.FavoriteFragment;
import dorsalio.wallpaper.hd.fragment.MoreAppsFragment;
import dorsalio.wallpaper.hd.fragment.WallpaperFragment;
import dorsalio.wallpaper.hd.model.AppConfig;
import dorsalio.wallpaper.hd.realm.RealmHelper;
import dorsalio.wallpaper.hd.utility.SharePref;

/**
 * Hosts the wallpaper grid, the favorites and the more-apps list, switched from the options menu.
 */
public class MainActivity extends AppCompatActivity {

    private AppConfig appConfig;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appConfig = new RealmHelper(this).getAppConfig();
        // Without a cached config, no interstitial is made and mInterstitialAd stays null. The
        // menu handler tests appConfig first, so it never touches the ad then.
        if (appConfig != null) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(appConfig.getInterstitial_id());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // After a recreation the fragment manager restores the fragment on screen, so a new one is
        // added only on the first creation.
        if (savedInstanceState == null) {
            // WallpaperFragment shows category 0 when its view is created.
            showFragment(new WallpaperFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu tap counts towards the interstitial, whichever item it is.
        if (SharePref.isShowFullScreenAds(this) && appConfig != null && appConfig.isIs_show_interstitial_menu()) {
            // When the ad has not loaded yet, this tap shows nothing and the menu action still
            // runs.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // A shown interstitial is used up, so the next one is requested at once.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }

        switch (item.getItemId()) {
            case R.id.nav_category_1:
                showWallpapers(0);
                return true;
            case R.id.nav_category_2:
                showWallpapers(1);
                return true;
            case R.id.nav_favorites:
                showFragment(new FavoriteFragment());
                return true;
            case R.id.nav_more_apps:
                showFragment(new MoreAppsFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * idcat 0 and 1 come from the nav_category_1 and nav_category_2 items.
     */
    private void showWallpapers(int idcat) {
        WallpaperFragment wallpaperFragment = new WallpaperFragment();
        showFragment(wallpaperFragment);
        // commitNow has created the fragment's view, so loadData can fill its grid.
        wallpaperFragment.loadData(idcat);
    }

    /**
     * commitNow finishes the replace before returning, which showWallpapers needs. Like commit, it
     * throws once the activity state has been saved.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow();
    }
}
