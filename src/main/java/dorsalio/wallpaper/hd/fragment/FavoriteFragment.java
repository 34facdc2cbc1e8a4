/*
 * Shows wallpapers saved as favorites in a three-column grid, read from local storage through
 * RealmHelper. onViewCreated wires the swipe-to-refresh control and the grid, then loads the list.
 * Each refresh, whether from a swipe or from onResume, rereads all favorites and installs a new
 * AdapterFavorite over the fresh list, which also stops the refresh spinner.
 */
package dorsalio.wallpaper.hd.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.adapter.AdapterFavorite;
import dorsalio.wallpaper.hd.model.AppConfig;
import dorsalio.wallpaper.hd.model.Wallpaper;
import dorsalio.wallpaper.hd.realm.RealmHelper;

public class FavoriteFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private String TAG = FavoriteFragment.class.getName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private DatabaseReference mDatabase;
    private AdapterFavorite adapterFavorite;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<Wallpaper> favoriteArrayList;
    private RelativeLayout adMobView;
    private AppConfig appConfig;
    private boolean isFragmentLoaded = false;
    private RecyclerView recyclerView;
    private RealmHelper realmHelper;

    public FavoriteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        favoriteArrayList = new ArrayList<>();
        adMobView = view.findViewById(R.id.adMobView);
        realmHelper = new RealmHelper(getActivity());
        // The returned list is handed to the adapter as is, so it is the grid's data until the
        // next refresh replaces it.
        favoriteArrayList = realmHelper.getAllFavorite();
        appConfig = realmHelper.getAppConfig();
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        // Progress bar Initialization
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(this);

        // Three columns; since each row is 30% of the screen high in AdapterFavorite, about three
        // rows fit on one screen.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        setAdapter();
    }

    /**
     * Creating a new adapter makes the grid redraw from whatever list favoriteArrayList now points
     * to. Clearing the refresh flag here ends the spinner after a swipe.
     */
    private void setAdapter() {
        adapterFavorite = new AdapterFavorite(getActivity(), favoriteArrayList);
        recyclerView.setAdapter(adapterFavorite);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper, container, false);
    }

    @Override
    public void onRefresh() {
        favoriteArrayList = realmHelper.getAllFavorite();
        setAdapter();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onResume() {
        // Refreshing here rereads favorites each time the fragment comes back to the front. On
        // first display it runs just after onViewCreated, so the list is read a second time.
        onRefresh();
        super.onResume();
    }
}
