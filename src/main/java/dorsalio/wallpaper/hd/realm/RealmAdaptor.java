/*
 * Opens the app's Realm database under a fixed file name at schema version 0, initializing the
 * Realm library first.
 */
package dorsalio.wallpaper.hd.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmAdaptor
{
    public static Realm getInstance(Context context) {
        // Realm requires init before a configuration is built or a realm is opened.
        Realm.init(context);

        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("CoupenApp.realm")
                        .schemaVersion(0)
                        .deleteRealmIfMigrationNeeded()
                        .build();

        return Realm.getInstance(config);
    }
}
