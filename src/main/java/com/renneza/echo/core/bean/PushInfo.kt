/*
 * Stores one push notification in Realm and lets it travel between Android components through a
 * Parcel. Records sort newest first by addTime, which is also the Realm primary key, so each
 * record needs a distinct timestamp. The Parcel constructor and writeToParcel must handle the
 * fields in the same order.
 */
package com.renneza.echo.core.bean

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * Notify Push Info
 */
@RealmClass
open class PushInfo() : RealmModel, Parcelable, Comparable<PushInfo> {

    var userId: Int = 0
    var type: String? = null
    var title: String? = null
    var content: String? = null
    /**
     * Realm keys records on addTime, so saving another push with the same timestamp targets the
     * same row.
     */
    @PrimaryKey
    @RealmField(name = "add_time")
    var addTime: Long = 0
    @RealmField(name = "is_success")
    var isSuccess: String? = null
    @RealmField(name = "is_read")
    var isRead: Boolean = false
    var pushContent: PushContent? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a field added to one
     * side must be added to the other at the same position.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readInt()
        type = parcel.readString()
        title = parcel.readString()
        content = parcel.readString()
        addTime = parcel.readLong()
        isSuccess = parcel.readString()
        // isRead travels as one byte, 1 for true and 0 for false.
        isRead = parcel.readByte() != 0.toByte()
        pushContent = parcel.readParcelable(PushContent::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeLong(addTime)
        dest.writeString(isSuccess)
        dest.writeByte(if (isRead) 1 else 0)
        dest.writeParcelable(pushContent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Orders descending by time: if this is 100 and other is 200, the result is 1, so this sorts
     * after the newer entry.
     */
    override fun compareTo(other: PushInfo) = when {
        other.addTime > addTime -> 1
        other.addTime < addTime -> -1
        else -> 0
    }

    companion object CREATOR : Parcelable.Creator<PushInfo> {
        override fun createFromParcel(parcel: Parcel): PushInfo {
            return PushInfo(parcel)
        }

        override fun newArray(size: Int): Array<PushInfo?> {
            return arrayOfNulls(size)
        }
    }

}
