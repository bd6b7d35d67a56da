// Stand-in for Realm (io.realm), which here stores objects in a JSON file: the stored objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.realm.rx.CollectionChange;

/** A snapshot taken when the query ran; the objects in it are the stored ones. */
public class RealmResults<E> extends ArrayList<E> {

    private final transient Store store;
    private final transient RealmQuery<E> query;

    RealmResults(Store store, RealmQuery<E> query, List<E> rows) {
        super(rows);
        this.store = store;
        this.query = query;
    }

    /** Emits these results, then, after each commit that changed the queried class, the query's full results again. */
    public Observable<CollectionChange<RealmResults<E>>> asChangesetObservable() {
        String table = query.clazz.getName();
        return store.changes.filter(table::equals)
                .map(name -> query.findAll())
                .startWith(this)
                .map(CollectionChange::new);
    }
}
