/*
 * Splash screen that reads a cached configuration from RealmHelper, preloads an interstitial ad
 * from it, and listens for changes to the remote "AppConfig" database node. A tap continues to
 * MainActivity when a configuration is present and the device is online. If no configuration is
 * present, the tap asks the listener to fetch one and navigate when it arrives. Each remote
 * delivery replaces the cached configuration, the saved counters and the ad object. onDestroy
 * detaches the listener.
 */
package dorsalio.wallpaper.hd.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dorsalio.wallpaper.hd.R;
import dorsalio.wallpaper.hd.constant.ConstantMethod;
import dorsalio.wallpaper.hd.model.AppConfig;
import dorsalio.wallpaper.hd.realm.RealmHelper;
import dorsalio.wallpaper.hd.utility.SharePref;

public class SplashScreenActivity extends AppCompatActivity {

    private RealmHelper realmHelper;
    /**
     * Null until either the local store or a remote delivery supplies a configuration; onClick
     * uses this to choose between continuing and fetching.
     */
    private AppConfig appConfig;
    /**
     * Replaced by every loadAds call and null until the first one.
     */
    private InterstitialAd mInterstitialAd;
    private DatabaseReference mDatabase;
    /**
     * Kept so the previous listener can be detached before a new one is added, and again in
     * onDestroy.
     */
    private ValueEventListener configListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        realmHelper = new RealmHelper(this);
        appConfig = realmHelper.getAppConfig();

        // loadAds reads the ad unit id from appConfig, so it runs here only when a cached
        // configuration exists.
        if (appConfig != null) {
            loadAds();
        }

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // false registers the listener for updates without navigating when data arrives.
        getDataFromApi(false);
    }

    public void onClick(View view) {
        if (ConstantMethod.isConnected(this)) {
            if (appConfig != null) {
                // startActivity finishes this screen before the ad is shown. The ad appears only
                // if the configuration enables it and loading has completed; otherwise the user
                // moves on without an ad.
                startActivity();
                if (appConfig.isIs_show_intersititial_home()) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            } else {
                // true makes the listener navigate once the configuration arrives.
                getDataFromApi(true);
            }

        } else {
            Toast.makeText(this, "Please connect to the Internet before continue.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns its argument unchanged, so the result says nothing about whether the fetch started.
     */
    private boolean getDataFromApi(final boolean startWhenLoaded) {
        if (isNetworkConnected()) {
            // The listener stays registered after the first delivery, so this callback runs again
            // on every later change under "AppConfig" until it is replaced or the activity is
            // destroyed. Each run stores the config, resets the saved counters and builds a new
            // interstitial.
            if (configListener != null) {
                mDatabase.child("AppConfig").removeEventListener(configListener);
            }
            configListener = mDatabase.child("AppConfig").getRef().addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        // Children that have no children of their own are skipped. When several
                        // qualify, the last one read stays in appConfig.
                        if(postSnapshot.getChildrenCount()!=0){

                            appConfig = postSnapshot.getValue(AppConfig.class);
                            realmHelper.addConfigList(appConfig);

                            SharePref.saveAllCounters(SplashScreenActivity.this,appConfig);
                            if (mInterstitialAd == null)
                                loadAds();

                            loadAds();
                            // The isFinishing check stops a later update from navigating again
                            // after the first navigation has already finished this activity.
                            if (startWhenLoaded && !isFinishing()) {
                                startActivity();
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }
                            }
                            Log.d("TAG", "onDataChange: ");
                        }
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Toast.makeText(SplashScreenActivity.this, databaseError.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }


            });
        } else {
            Toast.makeText(this, "Please connect to the Internet before continue.", Toast.LENGTH_SHORT).show();
        }
        return startWhenLoaded;
    }

    public void loadAds() {
        mInterstitialAd = new InterstitialAd(this);
        // appConfig must be non-null here; the ad unit id comes from the current configuration.
        mInterstitialAd.setAdUnitId(appConfig.getInterstitial_id());

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        mInterstitialAd.loadAd(request);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retry with a fresh request
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                // Nothing counts attempts, so every failure issues another load right away.
                mInterstitialAd.loadAd(request);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (configListener != null) {
            // Detaching here stops database callbacks from reaching an activity that has been
            // destroyed.
            mDatabase.child("AppConfig").removeEventListener(configListener);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; the code doesn't check whether it can actually
        // reach the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    private void startActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in MainActivity
        // doesn't return here.
        finish();
    }
}
