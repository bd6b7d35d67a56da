/*
 * Realm user account keyed by userId, with linked lists of device records and third-party
 * accounts.
 */
package com.renneza.echo.core.bean

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class User : RealmObject() {

    @PrimaryKey
    var userId: Long = 0
    var headImgUrl: String? = null
    var nickName: String? = null
    var token: String? = null
    var email: String? = null
    var isHelp: String = "1"
    var deviceInfoList: RealmList<DeviceInfo>? = null

    var userThirdList: RealmList<UserThird>? = null
    var wechatName: String? = null
    var faceBookName: String? = null
}
