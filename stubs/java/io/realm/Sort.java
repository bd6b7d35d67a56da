// Stand-in for Realm (io.realm), which here stores objects in a JSON file: the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
