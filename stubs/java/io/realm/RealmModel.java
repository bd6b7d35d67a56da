// Stand-in for Realm (io.realm), which here stores objects in a JSON file: marks a class whose objects can be stored.
package io.realm;

public interface RealmModel {
}
