/*
 * Wraps one Realm instance for reading and writing the stored app configuration and the favorite
 * wallpapers. The constructor opens the realm through RealmAdaptor, and each method then queries
 * or writes through that same instance. Favorites are matched by wallpaper name: addFavorite
 * toggles an entry, isFavorite checks for one, and getAllFavorite returns detached copies.
 */
package dorsalio.wallpaper.hd.realm;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

import dorsalio.wallpaper.hd.model.AppConfig;
import dorsalio.wallpaper.hd.model.Wallpaper;

public class RealmHelper {
    private static final String TAG = "RealmHelper";
    public Realm realm;
    private static RealmHelper instance;
    public Context context;

    public RealmHelper(Context context) {

        realm = RealmAdaptor.getInstance(context);
        this.context = context;
    }




    /**
     * Returns the first stored AppConfig, or null when none is stored or the query throws; the
     * exception is only logged.
     */
    public AppConfig getAppConfig() {

        try {
            return realm.where(AppConfig.class)
                 .findFirst();
        } catch (Exception e) {
            Log.e(RealmHelper.TAG, "getContentRealmList Data Exception : " + e.toString());
        }
        return null;
    }

    public void addConfigList(AppConfig appConfig) {
        realm.beginTransaction();
        RealmList<AppConfig> datas = new RealmList<>();
        datas.add(appConfig);
        // copyToRealmOrUpdate overwrites a row with the same primary key instead of adding a
        // duplicate.
        realm.copyToRealmOrUpdate(datas);
        realm.commitTransaction();
    }


    /**
     * Toggles the favorite: if a wallpaper with the same name is stored it is deleted and false
     * returned, otherwise the given item is stored and true returned, with a toast reporting which
     * happened.
     */
    public boolean addFavorite(Context context, Wallpaper imageItem) {
        Wallpaper model = realm.where(Wallpaper.class)
                .equalTo("name", imageItem.getName())
                .findFirst();
        if (model != null) {
            realm.beginTransaction();
            model.deleteFromRealm();
            realm.commitTransaction();

            Toast.makeText(context,"Remove From Favorites",Toast.LENGTH_SHORT).show();

            return false;
        } else {

            realm.beginTransaction();
            RealmList<Wallpaper> datas = new RealmList<>();
            datas.add(imageItem);
            realm.copyToRealmOrUpdate(datas);
            realm.commitTransaction();

            Toast.makeText(context,"Add To Favorites",Toast.LENGTH_SHORT).show();
            return true;
        }

    }
    /**
     * Uses the same name match as addFavorite, so both agree on what counts as a favorite.
     */
    public boolean isFavorite(Wallpaper imageItem) {
         return realm.where(Wallpaper.class)
                .equalTo("name", imageItem.getName())
                .findFirst() !=null;

    }
    public ArrayList<Wallpaper> getAllFavorite() {
        try {
            RealmResults results = realm.where(Wallpaper.class)
              .findAll();
            // copyFromRealm returns unmanaged copies, so the list stays usable apart from this
            // realm; on any exception the error is logged and null returned.
            return (ArrayList<Wallpaper>) realm.copyFromRealm(results);
        } catch (Exception e) {
            Log.e(RealmHelper.TAG, "getContentRealmList Data Exception : " + e.toString());
        }
        return null;
    }



}
