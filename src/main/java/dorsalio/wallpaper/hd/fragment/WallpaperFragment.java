/*
 * Shows a three-column grid of wallpapers for a numeric category and reloads it when the user
 * swipes to refresh. onViewCreated sets up the swipe layout and the grid, then loads category 0.
 * Outside callers use loadData and swipes call onRefresh; both go through getWallpaperData, which
 * records the category, refills the one shared list in place and hands it to a newly built adapter
 * through setAdapter. The views and the list only exist after onViewCreated has run, so every load
 * depends on that call having happened first.
 */
package dorsalio.wallpaper.hd.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.adapter.AdapterWallpaper;
import dorsalio.wallpaper.hd.model.Wallpaper;
import dorsalio.wallpaper.hd.realm.RealmHelper;

/**
 * Acts as its own refresh listener, so a swipe on the layout calls straight into onRefresh.
 */
public class WallpaperFragment  extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The log tag is the fully qualified class name, used by loadData when a load fails.
     */
    private String TAG = WallpaperFragment.class.getName();
    private RecyclerView recyclerView;
    private AdapterWallpaper adapterWallpaper;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter reads this list, and getWallpaperData clears and refills it on every load rather
     * than replacing it.
     */
    private ArrayList<Wallpaper> wallpaperArrayList;
    private RealmHelper realmHelper;
    /**
     * Category last passed to getWallpaperData. A refresh reloads this one, so the grid stays on the
     * same category after a swipe.
     */
    private int currentSelected=0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realmHelper = new RealmHelper(getActivity());
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        wallpaperArrayList = new ArrayList<>();
        // Sets the colour of the refresh spinner from the app palette; this needs an attached
        // activity for getColor.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Without this registration a swipe would show the spinner but never reload or stop it.
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        // Three items per row, so a category of 23 wallpapers fills 8 rows, with the last row
        // holding 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        wallpaperArrayList = new ArrayList<>();
        // Each new view starts on category 0, so currentSelected goes back to 0 whenever the view
        // is recreated.
        getWallpaperData(0);
    }
    /**
     * Builds a new adapter over the same list on each load and installs it, which redraws the
     * whole grid. It then stops the spinner that a swipe started; on a load that no swipe started,
     * this call has no visible effect.
     */
    private void setAdapter() {
        adapterWallpaper = new AdapterWallpaper(getActivity(), wallpaperArrayList);
        recyclerView.setAdapter(adapterWallpaper);
        swipeRefreshLayout.setRefreshing(false);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wallpaper, container, false);
    }

    @Override
    public void onRefresh() {
        // Reloads the category stored by the last load, so a swipe never changes the category.
        getWallpaperData(currentSelected);
    }
    /**
     * Returns true when the ConnectivityManager reports an active network, because
     * getActiveNetworkInfo returns null when there is none. It needs an attached activity to reach
     * the system service.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Public entry point for switching category; a failure is logged and not thrown. For example,
     * a call made before onViewCreated meets a null list and throws a NullPointerException, which
     * ends up in the log.
     */
    public void loadData(int idcat) {
        try {
            getWallpaperData(idcat);
        } catch (Exception e) {
            Log.e(TAG, "loadData: " + e);
        }
    }
    private void getWallpaperData(int idcat) {
        // Stored before the list is filled, so a later refresh repeats this category.
        currentSelected = idcat;
        wallpaperArrayList.clear();
        // Ids 0 and 1 each add the same 23 entries, numbered 1 to 23 with matching names. Any
        // other id leaves the list empty, and the grid then shows nothing.
        switch (currentSelected){
            case 0:
                wallpaperArrayList.add(new Wallpaper(1,"soy_luna_wallpaper1"));
                wallpaperArrayList.add(new Wallpaper(2,"soy_luna_wallpaper2"));
                wallpaperArrayList.add(new Wallpaper(3,"soy_luna_wallpaper3"));
                wallpaperArrayList.add(new Wallpaper(4,"soy_luna_wallpaper4"));
                wallpaperArrayList.add(new Wallpaper(5,"soy_luna_wallpaper5"));
                wallpaperArrayList.add(new Wallpaper(6,"soy_luna_wallpaper6"));
                wallpaperArrayList.add(new Wallpaper(7,"soy_luna_wallpaper7"));
                wallpaperArrayList.add(new Wallpaper(8,"soy_luna_wallpaper8"));
                wallpaperArrayList.add(new Wallpaper(9,"soy_luna_wallpaper9"));
                wallpaperArrayList.add(new Wallpaper(10,"soy_luna_wallpaper10"));
                wallpaperArrayList.add(new Wallpaper(11,"soy_luna_wallpaper11"));
                wallpaperArrayList.add(new Wallpaper(12,"soy_luna_wallpaper12"));
                wallpaperArrayList.add(new Wallpaper(13,"soy_luna_wallpaper13"));
                wallpaperArrayList.add(new Wallpaper(14,"soy_luna_wallpaper14"));
                wallpaperArrayList.add(new Wallpaper(15,"soy_luna_wallpaper15"));
                wallpaperArrayList.add(new Wallpaper(16,"soy_luna_wallpaper16"));
                wallpaperArrayList.add(new Wallpaper(17,"soy_luna_wallpaper17"));
                wallpaperArrayList.add(new Wallpaper(18,"soy_luna_wallpaper18"));
                wallpaperArrayList.add(new Wallpaper(19,"soy_luna_wallpaper19"));
                wallpaperArrayList.add(new Wallpaper(20,"soy_luna_wallpaper20"));
                wallpaperArrayList.add(new Wallpaper(21,"soy_luna_wallpaper21"));
                wallpaperArrayList.add(new Wallpaper(22,"soy_luna_wallpaper22"));
                wallpaperArrayList.add(new Wallpaper(23,"soy_luna_wallpaper23"));
                break;
            case 1:
                wallpaperArrayList.add(new Wallpaper(1,"soy_luna_wallpaper1"));
                wallpaperArrayList.add(new Wallpaper(2,"soy_luna_wallpaper2"));
                wallpaperArrayList.add(new Wallpaper(3,"soy_luna_wallpaper3"));
                wallpaperArrayList.add(new Wallpaper(4,"soy_luna_wallpaper4"));
                wallpaperArrayList.add(new Wallpaper(5,"soy_luna_wallpaper5"));
                wallpaperArrayList.add(new Wallpaper(6,"soy_luna_wallpaper6"));
                wallpaperArrayList.add(new Wallpaper(7,"soy_luna_wallpaper7"));
                wallpaperArrayList.add(new Wallpaper(8,"soy_luna_wallpaper8"));
                wallpaperArrayList.add(new Wallpaper(9,"soy_luna_wallpaper9"));
                wallpaperArrayList.add(new Wallpaper(10,"soy_luna_wallpaper10"));
                wallpaperArrayList.add(new Wallpaper(11,"soy_luna_wallpaper11"));
                wallpaperArrayList.add(new Wallpaper(12,"soy_luna_wallpaper12"));
                wallpaperArrayList.add(new Wallpaper(13,"soy_luna_wallpaper13"));
                wallpaperArrayList.add(new Wallpaper(14,"soy_luna_wallpaper14"));
                wallpaperArrayList.add(new Wallpaper(15,"soy_luna_wallpaper15"));
                wallpaperArrayList.add(new Wallpaper(16,"soy_luna_wallpaper16"));
                wallpaperArrayList.add(new Wallpaper(17,"soy_luna_wallpaper17"));
                wallpaperArrayList.add(new Wallpaper(18,"soy_luna_wallpaper18"));
                wallpaperArrayList.add(new Wallpaper(19,"soy_luna_wallpaper19"));
                wallpaperArrayList.add(new Wallpaper(20,"soy_luna_wallpaper20"));
                wallpaperArrayList.add(new Wallpaper(21,"soy_luna_wallpaper21"));
                wallpaperArrayList.add(new Wallpaper(22,"soy_luna_wallpaper22"));
                wallpaperArrayList.add(new Wallpaper(23,"soy_luna_wallpaper23"));
                break;
        }
        // Runs even when the list is empty, so the old items disappear instead of staying on
        // screen.
        setAdapter();
    }

}
