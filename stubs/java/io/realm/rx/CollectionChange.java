// Stand-in for Realm (io.realm), which here stores objects in a JSON file: one emission of a changeset observable.
package io.realm.rx;

public class CollectionChange<E> {

    private final E collection;

    public CollectionChange(E collection) {
        this.collection = collection;
    }

    public E getCollection() {
        return collection;
    }
}
