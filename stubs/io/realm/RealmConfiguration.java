/*
 * Stand-in for Realm's RealmConfiguration (see Realm.java): names the database file in the app's
 * files directory. The schema settings are kept by the builder's calls only.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            // Before Realm.init this throws NullPointerException, where Realm throws
            // IllegalStateException.
            return new RealmConfiguration(new File(Realm.context.getFilesDir(), name));
        }
    }
}
