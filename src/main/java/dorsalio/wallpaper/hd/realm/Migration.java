/*
 * Implements Realm's migration callback without changing the schema, and keeps the version passed
 * in plus a helper that finds a column index by name.
 */
package dorsalio.wallpaper.hd.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.internal.Table;

public class Migration implements RealmMigration {
    int newVersion;

    public Migration(int newVersion){
        this.newVersion=newVersion;
    }
    /**
     * Scans columns in order and returns the first index whose name matches exactly, or -1 when no
     * column has that name.
     */
    private long getIndexForProperty(Table table, String columnName){
        for (long i = 0, c = table.getColumnCount(); i < c; i++) {
            if (table.getColumnName(i).equals(columnName)) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // No schema steps; the realm is recreated when a migration is needed.
    }
}
