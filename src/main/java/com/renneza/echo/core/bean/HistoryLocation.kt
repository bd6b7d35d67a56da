/*
 * Records one location fix for a device MAC as a Realm row with an address and coordinates.
 */
package com.renneza.echo.core.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class HistoryLocation : RealmObject() {

    /**
     * 地址
     */
    var address: String? = null

    /**
     * 纬度
     */
    var latitude: Double = 0.toDouble()

    /**
     * 经度
     */
    var longitude: Double = 0.toDouble()

    var macAddress: String? = null

    /**
     * Creation time is the primary key, so two fixes saved with the same time collide, whatever
     * MAC they belong to.
     */
    @PrimaryKey
    var createTime: Long = 0

    /**
     * Returns all five stored fields as one string.
     */
    fun print(): String {
        return "HistoryLocation(address=$address, latitude=$latitude, longitude=$longitude, macAddress=$macAddress, createTime=$createTime)"
    }


}
