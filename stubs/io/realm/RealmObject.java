/*
 * Stand-in for Realm's RealmObject (see Realm.java): the base of stored classes. transient keeps
 * the link to the store out of JSON mapping.
 */
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    /**
     * Unmanaged objects throw NullPointerException here, IllegalStateException in Realm.
     */
    public void deleteFromRealm() {
        realm.delete(this);
    }
}
