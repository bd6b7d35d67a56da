/*
 * Writes DeviceTable records to the default Realm inside a transaction and reads them all back.
 * Each write opens and closes its own Realm instance.
 */
package com.renneza.echo.core.manager

import com.renneza.echo.core.bean.DeviceTable

import io.realm.Realm

import javax.inject.Inject

class DevicesTableManager @Inject constructor() {


    fun insertOrUpdate(deviceTableList: Collection<DeviceTable>) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // insertOrUpdate replaces rows that share a primary key instead of failing on
            // duplicates.
            it.insertOrUpdate(deviceTableList)
        }
        realm.close()
    }

    fun insertOrUpdate(deviceTable: DeviceTable) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            it.insertOrUpdate(deviceTable)
        }
        realm.close()
    }

    fun loadDevicesTable() : List<DeviceTable> {
        val realm = Realm.getDefaultInstance()
        // findAll returns live Realm results, not copies, tied to this thread's instance.
        return realm.where(DeviceTable::class.java).findAll()
    }
}
