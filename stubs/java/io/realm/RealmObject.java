// Stand-in for Realm (io.realm), which here stores objects in a JSON file: base class of stored models (no instance fields).
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes the stored object (one returned by a query) from its table. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Realm.store.remove(object);
    }
}
