/*
 * A background service that, on a start command, asks for Bluetooth and location permissions and
 * then runs a BLE scan through DeviceController once a minute. It registers itself as a scan
 * observer, and each finished scan adds the found devices to a set. It then makes a one-shot
 * location fix, tags every collected device with the phone's coordinates, and uploads them as a
 * JSON list of HelpPlan records. A stop command unregisters the observer and cancels the minute
 * timer. The timer disposable and the collected device set are the state shared across these
 * steps.
 */
package com.renneza.echo.service

import android.Manifest
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.IBinder
import com.clj.fastble.data.BleDevice
import com.renneza.echo.App
import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.api.ApiService
import com.renneza.echo.core.bean.HelpPlan
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.ui.base.ScanCallback
import com.renneza.echo.utils.LogUtil
import com.renneza.echo.utils.MapUtil
import com.renneza.echo.utils.OnEchoLocationCallback
import com.renneza.echo.utils.ToastUtil
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.android.DaggerService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class HelpPlanService : DaggerService() , ScanCallback {

    private var mDisposable: Disposable? = null

    @Inject
    lateinit var mMapUtil: MapUtil

    @Inject
    lateinit var mDeviceController: DeviceController

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    @Inject
    lateinit var mApiService:ApiService


    /**
     * With START_STICKY the system may restart the service with a null intent; then neither branch
     * runs and no scan is scheduled.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.getStringExtra(AppExtra.EXTRA_HELP_PLAN_SERVICE_COMMAND)) {
                AppExtra.START_HELP_PLAN -> { // 开始求助计划
                    LogUtil.d(TAG, "服务启动 -> " + intent.data)
                    // Registering before startScan lets the first scan's results reach
                    // onScanFinished.
                    mDeviceController.addScanObserver(this)
                    startScan()
                }
                AppExtra.STOP_HELP_PLAN -> { // 结束求助计划
                    LogUtil.d(TAG, "服务停止 -> " + intent.data)
                    mDeviceController.removeScanObserver(this)
                    // Disposing the timer stops further scans from being scheduled, and devices
                    // already collected stay in the set.
                    mDisposable?.dispose()
                }
            }
        }

        return Service.START_STICKY
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer when the service is destroyed without a stop command.
        mDisposable?.dispose()

    }

    private fun startScan() {
        // The permission request needs an Activity, so if App holds none the scan is never
        // started.
        val activity = (application as App).mActivity ?: return
        RxPermissions(activity)
            .request(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe({
                // Cancelling the previous timer and scan keeps repeated start commands from
                // stacking several intervals.
                mDisposable?.dispose()
                mDeviceController.stopScan()
                // interval(0, 60) emits at once and then every 60 seconds, so the first scan
                // starts without delay.
                mDisposable =
                    Observable.interval(0, 60, TimeUnit.SECONDS)
                        .subscribe(Consumer { mDeviceController.startScan() },
                            Consumer { ToastUtil.show(R.string.need_bluetooth_and_location_permission) },
                            Action {  })
            }, {
                // do nothing
            }
                ,{
                // do nothing
            })

    }

    override fun onScanStarted(success: Boolean) {
    }

    override fun onScanning(bleDevice: BleDevice?) {
    }

    /**
     * 持有上次执行方法时的时间戳
     */
    private var mLastTime: Long = 0
    /**
     * Calls within five seconds of the last accepted one are dropped together with their results;
     * for example, last at 10000 ms and now 14000 ms gives 4000, which returns early.
     */
    override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
        /**
         * 五秒之内不重复提交数据
         */
        if ((System.currentTimeMillis() -  mLastTime) <= 5000) return
        mLastTime =  System.currentTimeMillis()

        // The set drops repeated devices and keeps them across scans until an upload succeeds.
        scanResultList?.let { mScanDeviceList.addAll(it) }

        startLocation()
    }

    private val  mScanDeviceList = LinkedHashSet<BleDevice>()

    private fun startLocation() {
        mMapUtil.startOnceLocation(object : OnEchoLocationCallback {
            override fun onLocationSuccess(location: Location?, address: String) {
                /**
                 * 以手机当前经纬度作为设备上传时的经纬度
                 */
                val data = ArrayList<HelpPlan>()
                // Every device gets the same phone coordinates from this one fix.
                for (device in mScanDeviceList) {
                    val helpPlan =
                        HelpPlan()
                    helpPlan.latitude =  location!!.latitude
                    helpPlan.longtitude = location.longitude
                    helpPlan.mac = device.mac
                    data.add(helpPlan)
                }

                // With no collected devices nothing is sent.
                if (data.isEmpty()) return
                val json = Gson().toJson(data)
                // The upload runs on the IO scheduler, and its result is handled on the main
                // thread.
                mApiService.uploadHelpPlan(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { t ->
                        LogUtil.d(TAG, "**** 上传设备信息成功 -> $json")
                        // The set is cleared only on success, so after a failed upload the same
                        // devices are sent again next time.
                        mScanDeviceList.clear()
                    }, Consumer { e -> LogUtil.d(TAG, "**** 上传设备信息失败 -> $e") })
            }

            // On a location failure nothing is uploaded, and the collected devices are kept.
            override fun onLocationFailure(e: java.lang.Exception?) {
            }

        })
    }

    private fun stopLocation() {

    }

    companion object {
        const val TAG = "HelpPlanService"
    }
}
