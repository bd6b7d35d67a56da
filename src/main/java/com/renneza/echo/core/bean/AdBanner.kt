/*
 * Stores an ad banner as a Realm record keyed by its link url, with an image url and a name.
 */
package com.renneza.echo.core.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class AdBanner : RealmObject() {

    @PrimaryKey
    var url: String? = null

    var imgUrl: String? = null

    var name: String? = null
}
