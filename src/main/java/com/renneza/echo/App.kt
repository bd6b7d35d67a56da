/*
 * Sets up app-wide services and reacts to push messages and alarm events. Dagger calls
 * applicationInjector during super.onCreate(): it registers for EventBus, tracks the last resumed
 * activity in mActivity, sets the default Realm database and returns the component that fills the
 * injected fields. onCreate then sets up Umeng push and Bugly crash reporting. Push messages are
 * routed by the type field in their extras: they can show a notification, force logout back to the
 * login screen, or open an ad page when clicked. DialogAlarmDeviceEvent posts show, refresh or
 * dismiss one shared alarm-device dialog on the resumed activity.
 */
package com.renneza.echo

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.multidex.MultiDex
import com.renneza.echo.core.AppConfig
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.api.ApiService
import com.renneza.echo.core.api.TypeContract.PushField
import com.renneza.echo.core.api.TypeContract.PushType
import com.renneza.echo.core.bean.AdBanner
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.di.DaggerAppComponent
import com.renneza.echo.core.event.DialogAlarmDeviceEvent
import com.renneza.echo.core.manager.UserManager
import com.renneza.echo.service.MediaService
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.ui.dialog.AlarmDeviceListDialog
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.ui.mine.WebActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.ToastUtil
import com.facebook.stetho.Stetho
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe

class App : DaggerApplication() {


    companion object {
        /**
         * Only when true does applicationInjector start MediaService, and it is reset to false
         * right after.
         */
        var isFirstStart = false
    }

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var mApiService: ApiService

    @Inject
    lateinit var mDeviceController: DeviceController

    /**
     * Single alarm dialog instance, reused across events; set back to null after a dismiss so the
     * next show builds a fresh one.
     */
    var mDialog: AlarmDeviceListDialog? = null

    /**
     * Parses the ECHO_CONTENT JSON of clicked push messages into an AdBanner.
     */
    var mGson = Gson()

    /**
     * Cleared and refilled in place on each alarm event, so the dialog built from this same list
     * sees the new contents when update() runs.
     */
    var mAlarmList = ArrayList<DeviceInfo>()

    /**
     * Only replaced on resume, never cleared, so after the app goes to the background it still
     * holds the last resumed activity.
     */
    var mActivity: Activity? = null

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // Registration routes DialogAlarmDeviceEvent posts to onShowAlarmDeviceList.
        EventBusUtils.register(this)
        //初始化工具类
        ToastUtil.init(this)

        Stetho.initializeWithDefaults(this)

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity?) {
            }

            // Resume is the only lifecycle callback that acts.
            override fun onActivityResumed(activity: Activity?) {
                mActivity = activity
            }

            override fun onActivityPaused(activity: Activity?) {
            }

            override fun onActivityStopped(activity: Activity?) {

            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

            }

            override fun onActivityDestroyed(activity: Activity?) {

            }
        })

        //初始化数据库
        Realm.init(this)
        // Being the default configuration, every default Realm instance opens this file under the
        // app's private files directory.
        val config = RealmConfiguration.Builder()
                .directory(filesDir)
                .name(AppConfig.DB_NAME)
                .build()
        Realm.setDefaultConfiguration(config)

        //app启动后初始化相应的服务
        if (isFirstStart) {
            startService(Intent(this, MediaService::class.java))
            //只初始化一次
            isFirstStart = false
        }

        return DaggerAppComponent
                .builder()
                .application(this)
                .build()
    }

    /**
     * Injection happens inside super.onCreate(), so the push handlers set up afterwards can use
     * mUserManager, mApiService and mDeviceController.
     */
    override fun onCreate() {
        super.onCreate()
        initUmengPush()

        initTencentBugly()

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL)
    }

    /**
     * Uploads the Umeng device token to the server on the IO scheduler; the three subscribe
     * handlers do nothing with the outcome.
     */
    private fun requestPush(deviceToken: String) {
        mApiService.uploadDeviceToken(deviceToken)
                .subscribeOn(Schedulers.io())
                .subscribe({

                }, {

                }, {

                })
    }

    @SuppressLint("CheckResult")
    fun initUmengPush() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "Google Play")
        val mPushAgent = PushAgent.getInstance(this)
        mPushAgent.displayNotificationNumber = 10

        // Push handlers are set up only in the process named after the package or one named
        // "channel"; any other process of the app skips them.
        val processName = currentProcessName()
        if (processName.equals("channel") || processName.equals(packageName)) {
            //注册推送服务 每次调用register方法都会回调该接口
            mPushAgent.register(object : IUmengRegisterCallback {

                // Called after each register call, so the token is sent to the server on every app
                // start in these processes.
                override fun onSuccess(deviceToken: String) {
                    requestPush(deviceToken)
                }

                override fun onFailure(errorCode: String, errorMessage: String) {

                }
            })

            //按推送类型决定是否显示通知
            mPushAgent.messageHandler = object : UmengMessageHandler() {

                // Returning null suppresses the notification, while super's result shows the
                // default one; for example AD_PUSH and unknown types return null, and
                // LOSE_DEVICE_PUSH is shown.
                override fun getNotification(context: Context?, msg: UMessage): Notification? {
                    val params = msg.extra
                    val type = params[PushField.ECHO_TYPE]
                    return when (type) {
                        PushType.AD_PUSH -> {
                            null
                        }
                        // Devices are disconnected and the user logged out even with no resumed
                        // activity; only when mActivity is set does it open LoginActivity in a
                        // cleared task and show the notification, otherwise it returns null.
                        PushType.LOGIN_PUSH -> {
                            stopAllService()
                            mUserManager.logout()
                            mActivity?.run {
                                val intent = Intent(this, LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK//     设置一个新的任务栈，若有则利用。
                                ActivityUtils.startActivity(this, intent)
                                return super.getNotification(context, msg)
                            }
                            null
                        }
                        PushType.LOSE_DEVICE_PUSH -> {
                            super.getNotification(context, msg)
                        }
                        else -> {
                            null
                        }
                    }
                }
            }

            mPushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
                // The content is parsed as an AdBanner before the type is checked, so parsing
                // happens for every clicked message.
                override fun dealWithCustomAction(context: Context, msg: UMessage) {
                    Log.d("=====================", "UmengNotificationClickHandler")
                    val params = msg.extra
                    val type = params[PushField.ECHO_TYPE]
                    val content = params[PushField.ECHO_CONTENT]
                    val adBanner = mGson.fromJson(content, AdBanner::class.java)
                    when (type) {
                        PushType.AD_PUSH -> {
                            mActivity?.run {
                                Bundle().also {
                                    it.putString(AppExtra.EXTRA_WEB_TITLE, adBanner.name)
                                    it.putString(AppExtra.EXTRA_WEB_URL, adBanner.url)
                                    ActivityUtils.startActivity(this, WebActivity::class.java, it)
                                }
                            }
                        }

                        // A lost-device click takes no action here, and other types fall through
                        // silently.
                        PushType.LOSE_DEVICE_PUSH -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Connections are dropped before the device services are stopped.
     */
    private fun stopAllService() {
        mDeviceController.disconnectAllDevice()
        mDeviceController.stopAllService()
    }

    /**
     * MultiDex.install must run here, before classes from secondary dex files are loaded, which is
     * why it is not in onCreate.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * get current process name
     */
    private fun currentProcessName(): String? {
        // The process name comes from the running-process entry whose pid matches this one.
        val pid = android.os.Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.first { it.pid == pid }.processName
    }

    private fun initTencentBugly() {
        // 获取当前包名
        val context = applicationContext
        val packageName = context.packageName
        // 获取当前进程名
        val processName = currentProcessName()

        // 初始化Bugly
        val strategy = CrashReport.UserStrategy(context).apply {
            // Crash reports are uploaded only from the main process, or when the process name is
            // unknown.
            setUploadProcess(processName == null || processName == packageName)
        }

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy)
    }

    /**
     * Acts only when an activity has resumed. It refills mAlarmList from the manual alarm map,
     * creates the dialog if none exists, then either dismisses it or refreshes and shows it. For
     * example, the first show event creates the dialog, skips update because there is no adapter
     * yet, and calls showNow. A second show event only updates it. A dismiss event on an added
     * dialog closes it and drops the instance.
     */
    @Subscribe
    fun onShowAlarmDeviceList(event: DialogAlarmDeviceEvent) {
        if (mActivity != null) {
            val alarmMap = mDeviceController.mManualAlarmRingMap.values
            mAlarmList.clear()
            mAlarmList.addAll(alarmMap)

            mDialog = mDialog ?: AlarmDeviceListDialog.newInstance(mAlarmList)
            when {
                mDialog != null -> {
                    // A dismiss request for a dialog that was never added keeps the instance for
                    // later reuse.
                    if (event.isDismiss) {
                        if (mDialog?.isAdded!!) {
                            mDialog?.dismiss()
                            mDialog = null
                        }
                    } else {
                        // The adapter exists only once the dialog view is created, so update runs
                        // only on a dialog that was shown before; that one is refreshed, not shown again.
                        if (mDialog?.mAdapter != null) {
                            mDialog?.update()
                        }
                        // showNow adds the dialog at once, so an alarm right after it finds it added.
                        // The resumed activity must be an AppCompatActivity, or this cast throws.
                        if (!mDialog!!.isAdded) mDialog
                                ?.showNow((mActivity as AppCompatActivity).supportFragmentManager, "alarmDialog")
                    }

                }
            }
        }
    }
}
