/*
 * Carries a push message about a device, with its link, image, names, coordinates and address. It
 * is both a Realm row keyed by deviceMac and a Parcelable that can pass between Android
 * components. writeToParcel and the parcel constructor handle the same ten strings in the same
 * order.
 */
package com.renneza.echo.core.bean

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class PushContent() : RealmObject(), Parcelable {

    var url: String? = null
    var imgUrl: String? = null
    var name: String? = null
    var latitude: String? = null
    var longtitude: String? = null
    var nickName: String? = null
    var deviceName: String? = null
    var headImgUrl: String? = null
    @PrimaryKey
    var deviceMac: String? = null
    var address: String? = null


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or moving a field
     * in only one of the two shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        url = parcel.readString()
        imgUrl = parcel.readString()
        name = parcel.readString()
        latitude = parcel.readString()
        longtitude = parcel.readString()
        nickName = parcel.readString()
        deviceName = parcel.readString()
        headImgUrl = parcel.readString()
        deviceMac = parcel.readString()
        address = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(imgUrl)
        parcel.writeString(name)
        parcel.writeString(latitude)
        parcel.writeString(longtitude)
        parcel.writeString(nickName)
        parcel.writeString(deviceName)
        parcel.writeString(headImgUrl)
        parcel.writeString(deviceMac)
        parcel.writeString(address)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<PushContent> {
        override fun createFromParcel(parcel: Parcel): PushContent {
            return PushContent(parcel)
        }

        override fun newArray(size: Int): Array<PushContent?> {
            return arrayOfNulls(size)
        }
    }


}
