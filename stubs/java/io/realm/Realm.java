// Stand-in for Realm (io.realm), which here stores objects in a JSON file (the configured directory/name).
package io.realm;

import android.content.Context;

import java.util.Collection;

/**
 * All instances share the store of the default configuration; close() releases nothing, so a Realm
 * stays usable after it (as Realm's per-thread reference counting lets the app's calls go on).
 */
public class Realm {

    static Store store;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /** Nothing to prepare: the store opens with the default configuration. */
    public static void init(Context context) {
    }

    /** Opens the configured file; what it holds is what queries return from now on. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        store = new Store(configuration.file);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** Runs the transaction, then writes all stored objects to the file; if it throws, its changes are dropped. */
    public void executeTransaction(Transaction transaction) {
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            store.rollback();
            throw e;
        }
        store.commit();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void close() {
    }

    public void deleteAll() {
        store.deleteAll();
    }

    /** Stores a copy; throws if an object with the same primary key is stored. */
    public void insert(RealmModel object) {
        store.put(object, false);
    }

    /** Stores a copy, replacing the object with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        store.put(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) store.put(object, true);
    }

    /** Stores a copy, replacing the object with the same primary key, and returns the stored one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.put(object, true);
    }

    /** A detached copy of a stored object. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return Store.copy(object);
    }
}
