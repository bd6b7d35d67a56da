// Stand-in for Realm (io.realm), which here stores objects in a JSON file: a list field of a model, stored inside its parent.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /** Set when the list belongs to a stored object: models added to it are then copied in, as Realm does. */
    transient boolean managed;

    public RealmList() {
    }

    @Override
    public boolean add(E element) {
        return super.add(managed && element instanceof RealmModel ? Store.copy(element) : element);
    }
}
