/*
 * Shows a pager of full-screen wallpapers taken from the serializable "List" extra, starting at
 * the "Position" extra, and keeps the favorite icon in step with whichever page is current. The
 * icon is set on three paths: once at creation for the start page, on each page selection through
 * the listener, and after each tap, which hands the current wallpaper to RealmHelper.addFavorite
 * and shows the boolean it returns as the new state. The list, the pager and the helper are shared
 * by all three paths.
 */
package dorsalio.wallpaper.hd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.adapter.WallpaperFullScreenAdapter;
import dorsalio.wallpaper.hd.model.Wallpaper;
import dorsalio.wallpaper.hd.realm.RealmHelper;

/**
 * Full-screen viewer: pages through the "List" extra from "Position", with a favorite toggle for
 * the wallpaper on screen.
 */
public class WallpaperActivity extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<Wallpaper> wallpaperArrayList;
    private ViewPager viewPager;
    private ImageView imgFavorite;
    private RealmHelper realmHelper;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        realmHelper = new RealmHelper(this);
        // The intent must carry "List", because every favorite lookup below indexes into it; the
        // cast is unchecked, hence the annotation on onCreate.
        wallpaperArrayList = (ArrayList<Wallpaper>) getIntent().getSerializableExtra("List");

        imgFavorite = findViewById(R.id.imgFavorite);
        imgFavorite.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new WallpaperFullScreenAdapter(this, wallpaperArrayList));
        // The listener is added before setCurrentItem, so a start position other than the current
        // page also refreshes the icon through it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showFavorite(realmHelper.isFavorite(wallpaperArrayList.get(position)));
            }
        });
        // Without a "Position" extra the viewer opens on the first wallpaper.
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
        // Setting the page that is already current dispatches no selection, so for position 0 only
        // this call sets the icon.
        showFavorite(realmHelper.isFavorite(wallpaperArrayList.get(viewPager.getCurrentItem())));
    }

    @Override
    public void onClick(View v) {
        // Only imgFavorite has this class as its click listener, so the view is not checked.
        showFavorite(realmHelper.addFavorite(this, wallpaperArrayList.get(viewPager.getCurrentItem())));
    }

    private void showFavorite(boolean isFavorite) {
        imgFavorite.setImageResource(isFavorite ? R.drawable.favorite_on : R.drawable.favorite_off);
    }
}
