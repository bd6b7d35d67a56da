// Stand-in for Realm (io.realm), which here stores objects in a JSON file: Kotlin extensions on stored models.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

/** Removes this stored object (one returned by a query) from its table. */
fun RealmModel.deleteFromRealm() {
    RealmObject.deleteFromRealm(this)
}
