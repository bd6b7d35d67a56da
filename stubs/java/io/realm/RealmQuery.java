// Stand-in for Realm (io.realm), which here stores objects in a JSON file: a query over one stored class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Fields are named by their Java field (Kotlin property) name. */
public class RealmQuery<E> {

    private final Store store;
    final Class<E> clazz;
    private final List<Field> equalFields = new ArrayList<>();
    private final List<Object> equalValues = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        equalFields.add(Store.field(clazz, fieldName));
        equalValues.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = Store.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /** The stored objects that match, in stored order unless sorted. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (store) {
            for (Object row : store.table(clazz)) {
                boolean match = true;
                for (int i = 0; i < equalFields.size() && match; i++) {
                    Object value = Store.get(equalFields.get(i), row);
                    Object wanted = equalValues.get(i);
                    // Matches with equals, so a Long matches only a Long field value, unlike
                    // Realm, which compares any integer field numerically.
                    match = value == null ? wanted == null : value.equals(wanted);
                }
                if (match) rows.add((E) row);
            }
        }
        if (sortField != null) {
            Collections.sort(rows, (a, b) -> {
                Comparable<Object> x = (Comparable<Object>) Store.get(sortField, a);
                Object y = Store.get(sortField, b);
                int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                return sortOrder == Sort.DESCENDING ? -order : order;
            });
        }
        return rows;
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        // A fixed list taken now, unlike Realm's results, which update in place after later
        // commits.
        return new RealmResults<>(store, this, run());
    }

    /** Loads at once, like findAll. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }
}
