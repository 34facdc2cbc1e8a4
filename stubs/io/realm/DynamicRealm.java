/*
 * Stand-in for Realm's DynamicRealm (see Realm.java): handed to a RealmMigration.
 */
package io.realm;

public class DynamicRealm {
}
