/*
 * Keeps the signed-in user in memory, mirrored in the default Realm. Construction copies out the
 * first stored User. Login wipes the database and inserts the new user, and logout wipes it and
 * clears the cache. isLogin is judged by the cached user's token. Device edits change the stored
 * User, not the cached copy.
 */
package com.renneza.echo.core.manager

import android.text.TextUtils

import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.bean.User

import io.realm.Realm

import javax.inject.Inject

/**
 * @Description: 用户管理类
 */
class UserManager @Inject constructor() {

    private var _user: User? = null

    init {

        val realm = Realm.getDefaultInstance()

        // A detached copy is kept so the user stays readable after the Realm is closed.
        realm.where(User::class.java).findFirst()?.let { user ->

            _user = realm.copyFromRealm(user)
        }

        realm.close()
    }


    /** 当前是否登录  */
    fun isLogin(): Boolean = !TextUtils.isEmpty(_user?.token)

    /**
     * 登录
     * @param user 登录成功的用户信息
     */
    fun login(user: User?) {
        if (user == null) return
        this._user = user

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // deleteAll removes every object in the default Realm, DeviceTable rows included, so
            // only the new user remains.
            realm.deleteAll()
            realm.insert(user)
        }
        realm.close()
    }

    /** 退出  */
    fun logout() {
        if(_user != null) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                realm.deleteAll()
            }
            realm.close()
        }
        this._user = null
    }

    /**
     * 更新用户信息
     * @param user 登录成功的用户信息
     */
    fun update(user: User) {
        this._user = user

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // Replaces the stored User with the same primary key, or adds it if none exists.
            realm.copyToRealmOrUpdate(user)
        }
        realm.close()
    }

    /** 获取当前用户信息  */
    fun user(): User? {
        return _user
    }

    fun removeDevice(deviceInfo: DeviceInfo){

        val realm = Realm.getDefaultInstance()
        val user = realm.where(User::class.java).findFirst()

        realm.executeTransaction {
            user?.deviceInfoList?.remove(deviceInfo)
        }
        realm.close()
    }

    fun insertOrReplace(deviceInfo: DeviceInfo){

        val realm = Realm.getDefaultInstance()
        val user = realm.where(User::class.java).findFirst()

        realm.executeTransaction {
            user?.deviceInfoList?.remove(deviceInfo)
            user?.deviceInfoList?.add(deviceInfo)
        }
        realm.close()
    }
}
