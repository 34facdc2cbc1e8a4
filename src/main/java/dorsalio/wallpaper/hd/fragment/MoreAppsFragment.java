/*
 * Loads the list of other apps from the MoreApps node of Firebase Realtime Database and shows it
 * in a vertical list through AdapterMoreApp. getMoreAppData empties the list, shows the spinner
 * and drops any earlier listener. When a network is active, it registers a value listener whose
 * callbacks refill the list, rebuild the adapter and stop the spinner; without a network it stops
 * the spinner and shows a toast. moreAppsListener and mDatabase are the shared state that lets a
 * refresh or onDestroyView unregister that listener.
 */
package dorsalio.wallpaper.hd.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.adapter.AdapterMoreApp;
import dorsalio.wallpaper.hd.model.AppConfig;
import dorsalio.wallpaper.hd.model.MoreApps;
import dorsalio.wallpaper.hd.realm.RealmHelper;

public class MoreAppsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private String TAG = MoreAppsFragment.class.getName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private DatabaseReference mDatabase;
    private ValueEventListener moreAppsListener;
    private AdapterMoreApp adapterMoreApp;
    private AppConfig appConfig;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<MoreApps> moreAppsArrayList;
    private RelativeLayout adMobView;
    private boolean isFragmentLoaded = false;
    private RealmHelper realmHelper;

    public MoreAppsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        moreAppsArrayList = new ArrayList<>();
        adMobView = view.findViewById(R.id.adMobView);
        realmHelper = new RealmHelper(getActivity());
        appConfig = realmHelper.getAppConfig();
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        // Progress bar Initialization
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Data arrives asynchronously, so right after these calls the list is empty and the
        // spinner runs until onDataChange fills it.
        getMoreAppData();
        setAdapter();
    }

    /**
     * Each call builds a fresh adapter and layout manager over moreAppsArrayList, so the screen
     * shows whatever that shared list holds at the time of the call.
     */
    private void setAdapter() {
        adapterMoreApp = new AdapterMoreApp(getActivity(), moreAppsArrayList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterMoreApp);
        recyclerView.setNestedScrollingEnabled(false);
    }


    private void getMoreAppData() {
        // Clearing and rebinding first empties the list on screen, so old rows are not shown while
        // the new query runs or when offline.
        moreAppsArrayList.clear();
        setAdapter();
        swipeRefreshLayout.setRefreshing(true);
        // The reference is stored before any listener is added, so whenever moreAppsListener is
        // non-null mDatabase is set and onDestroyView can use it.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        if (moreAppsListener != null) {
            mDatabase.child("MoreApps").removeEventListener(moreAppsListener);
        }
        if (isNetworkConnected()) {
            // addValueEventListener stays registered after the first result, so every change
            // refills the list; a refresh first removes the previous listener.
            moreAppsListener = mDatabase.child("MoreApps").getRef().addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    swipeRefreshLayout.setRefreshing(false);
                    moreAppsArrayList.clear();
                    for (DataSnapshot postDataSnapShot : dataSnapshot.getChildren()) {
                        // Children with no children of their own, such as a plain value stored
                        // directly under MoreApps, are skipped; only nested records are mapped.
                        if (postDataSnapShot.getChildrenCount() != 0) {
                            // getValue fills a MoreApps instance from the child's fields, matched
                            // by name.
                            MoreApps moreApps = postDataSnapShot.getValue(MoreApps.class);
                            moreAppsArrayList.add(moreApps);
                        }
                    }
                    setAdapter();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // The listener is removed with the view, so this runs only while attached.
                    Toast.makeText(getActivity(), databaseError.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // Offline, any earlier listener has already been removed and the list emptied, so the
            // screen stays empty until a refresh with a network.
            Toast.makeText(getActivity(), "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moreapps, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (moreAppsListener != null) {
            // Removal needs the exact listener instance that getMoreAppData registered on this
            // same MoreApps path.
            mDatabase.child("MoreApps").removeEventListener(moreAppsListener);
        }
    }

    @Override
    public void onRefresh() {
        getMoreAppData();
    }

    private boolean isNetworkConnected() {
        // Any active network counts as connected; whether the database itself can be reached is
        // not tested.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
