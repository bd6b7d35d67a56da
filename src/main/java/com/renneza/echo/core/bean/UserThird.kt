/*
 * Realm object holding one third-party account's type and name. It can also be sent through a
 * Parcel, and both Parcel sides handle the two strings in the same order.
 */
package com.renneza.echo.core.bean

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class UserThird() : RealmObject(), Parcelable {

    var thirdType: String? = null
    var thirdName: String? = null

    /**
     * Reads in the order writeToParcel writes: type first, then name.
     */
    constructor(parcel: Parcel) : this() {
        thirdType = parcel.readString()
        thirdName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thirdType)
        parcel.writeString(thirdName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserThird> {
        override fun createFromParcel(parcel: Parcel): UserThird {
            return UserThird(parcel)
        }

        override fun newArray(size: Int): Array<UserThird?> {
            return arrayOfNulls(size)
        }
    }
}
