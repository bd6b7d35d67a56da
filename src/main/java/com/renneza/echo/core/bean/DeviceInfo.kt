/*
 * Holds one device's state as a Realm record keyed by deviceId that is also Serializable, and Gson
 * maps longitude to the "longtitude" key. Fields marked @Ignore, such as call state, connect time,
 * signal and distances, live only in memory and are not stored by Realm. Equality and hash both
 * use deviceMac alone, so two records with different ids but the same MAC count as equal.
 */
package com.renneza.echo.core.bean

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.Serializable

@RealmClass
open class DeviceInfo : RealmObject, Serializable {

    /**
     * Battery starts at -1 until a reading sets it; every other field keeps its declared default.
     */
    constructor() {
        battery = -1
    }

    /**
     * Runs the no-argument constructor first, so battery is -1 when name and MAC are set.
     */
    constructor(deviceName: String, deviceMac: String) : this() {
        this.deviceName = deviceName
        this.deviceMac = deviceMac
    }

    /**
     * 电量
     */
    var battery: Int

    /**
     * 留言断开连接地址
     */
    var disconnectAddress: String? = null

    /**
     * 设备名
     */
    var deviceName: String? = null

    /**
     * 设备mac
     */
    var deviceMac: String? = null

    /**
     * 是否响铃中
     */
    @Ignore
    var isCall: Boolean = false

    /**
     * 纬度
     */
    var latitude: String? = null

    /**
     * 经度
     */
    @SerializedName(value = "longtitude")
    var longitude: String? = null

    /**
     * 设备状态 string-bool  Boolean  String
     */
    var status: String? = null

    /**
     * 上次断开连接时间
     */
    var breakTime: Long = 0

    /**
     * 连接时间
     */
    @Ignore
    var connectTime: Long = 0

    @Ignore
    var signal: Int = 0

    @Ignore
    var distance: Float = 0.toFloat()

    @Ignore
    var calcDistance: Double = 0.toDouble()

    /**
     * 是否异常丢失
     */
    var isAd: String? = null

    /**
     * 是否语音提醒
     */
    var isVoice: String? = null

    /**
     * 设备id
     */
    @PrimaryKey
    var deviceId: Long = 0

    /**
     * 设备头像
     */
    var headImgUrl: String? = null


    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is DeviceInfo) {
            return false
        }

        // The comparison is case-sensitive, and two null MACs compare as equal because the
        // nullable String equals returns true when both sides are null.
        return other.deviceMac.equals(deviceMac, ignoreCase = false)
    }

    /** Hashes deviceMac alone, as equals compares it. */
    override fun hashCode(): Int = deviceMac?.hashCode() ?: 0
}
