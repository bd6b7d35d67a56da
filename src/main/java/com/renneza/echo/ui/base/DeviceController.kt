/*
 * Manages the app's Bluetooth LE devices through BleManager and turns their events into app
 * behaviour. Scan events fan out to registered ScanCallback observers, and connect() drives a loop
 * in which every failure or disconnect schedules another attempt 10 s later while the user is
 * logged in. Connected devices live in mDeviceConnectedMap keyed by address, and read, write, RSSI
 * and notify calls return without doing anything for an address that is not in it. A disconnect
 * adds the address to mManualAlarmRingMap and starts the alarm, and a reconnect removes it; button
 * releases either toggle that alarm on a double press or record a location on a single press.
 * Shared maps are mostly changed inside runnables posted to the main-looper handler.
 */
package com.renneza.echo.ui.base

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleRssiCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.renneza.echo.App
import com.renneza.echo.R
import com.renneza.echo.core.AppConfig
import com.renneza.echo.core.api.ApiService
import com.renneza.echo.core.api.TypeContract
import com.renneza.echo.core.bean.DISABLE_CALL_FUNCTION
import com.renneza.echo.core.bean.ENABLE_CALL_FUNCTION
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.bean.HistoryLocation
import com.renneza.echo.core.bean.PushContent
import com.renneza.echo.core.bean.PushInfo
import com.renneza.echo.core.bean.Ring
import com.renneza.echo.core.db.BluetoothAttributes
import com.renneza.echo.core.event.DevicePressEvent
import com.renneza.echo.core.event.DialogAlarmDeviceEvent
import com.renneza.echo.core.event.RingEvent
import com.renneza.echo.core.event.RssiEvent
import com.renneza.echo.core.manager.UserManager
import com.renneza.echo.core.manager.UserSettingManager
import com.renneza.echo.service.HelpPlanService
import com.renneza.echo.service.MediaService
import com.renneza.echo.service.RecordService
import com.renneza.echo.ui.media.camera.CameraActivity
import com.renneza.echo.ui.media.record.RecordVoiceActivity
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.DisturbTimeUtil
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.LogUtil
import com.renneza.echo.utils.MapUtil
import com.renneza.echo.utils.OnEchoLocationCallback
import com.renneza.echo.utils.RssiUtil
import com.renneza.echo.utils.ToastUtil
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.util.Arrays
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * Holds no device state of its own beyond the maps below, so every caller must go through
 * connect() before the read, write and notify methods do anything for an address.
 */
class DeviceController(val context: Context,
                       val app: Application,
                       val mBleManager: BleManager,
                       val mUserManager: UserManager,
                       val mUserSettingManager: UserSettingManager,
                       val mMapUtil: MapUtil,
                       val mApiService: ApiService) {
    var currentDeviceInfo: DeviceInfo? = null
    var mIsLogin = false
    private var mScanDisposable: Disposable? = null
    private val TIMEOUT = 10L

    private val TAG = DeviceController::class.java.canonicalName
    /**
     * Filled in connect's success handler and emptied in its disconnect handler, both on the main
     * thread; every read, write and notify method checks it first.
     */
    private val mDeviceConnectedMap = mutableMapOf<String, BleDevice>()

    /**
     * A device distance list
     */
    private val mRssiDistanceMap = mutableMapOf<String, MutableList<Int>>()
    //通知视图需要刷新的是哪个key的设备的走丢变化
    private val mRssiEventMap = mutableMapOf<String, RssiEvent>()
    //跟踪设备的按钮按下的次数、时间
    private val mPressTimeMap = mutableMapOf<String, PressTime>()
    /**
     * handlePress reacts only to a payload of exactly two bytes whose first byte is PRESS_SUFFIX
     * and second is PRESS_UP.
     */
    private val PRESS_SUFFIX: Byte = 0xFE.toByte()
    private val PRESS_UP: Byte = 0x00.toByte()
    private val PRESS_DOWN: Byte = 0x01.toByte()
    //防止万一 ，多个通知，点击通知之前，是响铃的，还没来得及设置其他对象的铃声
    val mManualAlarmRingMap = mutableMapOf<String, DeviceInfo>()
    /**
     * Observers get every scan event in the order they were added; addScanObserver keeps one entry
     * per instance.
     */
    private val mScanObservable = mutableListOf<ScanCallback>()
    /**
     * ui handler
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Cleared and rebuilt on every loadRing call, so the returned list changes when loadRing runs
     * again.
     */
    private val mRingPathList = mutableListOf<Ring>()

    /**
     * Membership is checked with contains, so adding the same observer twice leaves a single
     * entry.
     */
    fun addScanObserver(scanCallback: ScanCallback) {
        if (mScanObservable.contains(scanCallback)) return
        mScanObservable.add(scanCallback)
    }

    fun removeScanObserver(scanCallback: ScanCallback) {
        mScanObservable.remove(scanCallback)
    }

    /**
     * A scan that is already running is cancelled first, then a new scan is started whose
     * callbacks are forwarded to every registered observer on the thread the library calls back
     * on.
     */
    fun startScan() {
        if (mBleManager.scanSate == BleScanState.STATE_SCANNING) {
            stopScan()
        }
        disposeStopScanTimer()
        mBleManager.scan(object : BleScanCallback() {
            override fun onScanning(bleDevice: BleDevice?) {
                LogUtil.d(TAG, "搜索中**** ")
                // The log line sits inside the loop, so it is written once for each observer.
                mScanObservable.forEach {
                    LogUtil.d(TAG, "name= ${bleDevice?.device?.name}   macAddress: ${bleDevice?.device?.address}")
                    it.onScanning(bleDevice)
                }
            }

            override fun onScanStarted(success: Boolean) {
                mScanObservable.forEach {
                    LogUtil.d(TAG, "开始搜索蓝牙设备**** ")
                    it.onScanStarted(success)
                }
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                LogUtil.d(TAG, "搜索完成**** ")
                mScanObservable.forEach {
                    it.onScanFinished(scanResultList)
                }
            }
        })
    }

    fun stopScan() {
        disposeStopScanTimer()
        mBleManager.cancelScan()
    }

    /**
     * Connects to the given address. Success stores the device, enables press notifications,
     * starts RSSI polling and clears its alarm; failure or disconnect schedules reconnect, so the
     * cycle keeps going until the user logs out. callback may be null.
     */
    fun connect(address: String, callback: OnConnectionChanged?) {
        mBleManager.connect(address, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtil.d(TAG, "macAddress: $address 开始进行连接")
            }

            override fun onDisconnected(isActiveDisconnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                LogUtil.d(TAG, "macAddress: $address 断开连接,主动断开 = $isActiveDisconnected")
                // The map entry is removed first, so isDeviceConnected turns false and reads and
                // writes stop before the alarm, the location records and the reconnect run.
                runOnUiThread(Runnable {
                    mDeviceConnectedMap.remove(address)
                    callback?.onDisconnected(isActiveDisconnected, device)
                    addAlarmDevice(address)
                    recordDisconnectLocation(address)
                    reconnect(address, callback)
                    saveDisconnectMessage(device)
                })
            }

            override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                LogUtil.d(TAG, "macAddress: $address 连接成功")
                mUserManager.user()?.let {
                    mUserSettingManager.loadUserSetting(it.userId.toString()).apply {
                        DisturbTimeUtil.isDisturbTime(this)
                    }
                }
                // With a null device no map entry is made and notifications are not enabled, but
                // RSSI polling and alarm removal below still run.
                bleDevice?.let { connectedDevice ->
                        runOnUiThread(Runnable {
                            mDeviceConnectedMap.put(address, connectedDevice)
                            //对按钮通知的
                            enablePressNotify(address, true, object : OnNotifyCallback {
                                override fun onNotifySuccess(device: BleDevice) {
                                    LogUtil.d(TAG, "macAddress ${connectedDevice.mac} 打开通知成功")
                                }

                                override fun onNotifyFailure(exception: BleException) {
                                    LogUtil.d(TAG, "macAddress ${connectedDevice.mac} 打开通知失败")
                                    // Disconnecting goes through onDisconnected above, which
                                    // starts the alarm and schedules a reconnect that retries the
                                    // notify setup.
                                    disconnect(address)
                                }

                                override fun onCharacteristicChanged(device: BleDevice?, data: ByteArray) {
                                    LogUtil.d(TAG, "macAddress ${connectedDevice.mac} 接收通知 ${Arrays.toString(data)}")
                                    // Presses are handled on the main thread, so mPressTimeMap and
                                    // the reset runnable are only touched there.
                                    runOnUiThread(Runnable {
                                        handlePress(device!!, data)
                                    })
                                }
                            })

                            callback?.onConnected(connectedDevice)
                        })
                }
                //不停监听Rssi
                Observable.interval(2, TimeUnit.SECONDS)
                        .takeUntil { !mBleManager.isConnected(bleDevice) }
                        .subscribe {
                            readRssi(address, null)
                        }
                // Posted to the main thread so it runs after the map update above and in order
                // with the disconnect handling.
                runOnUiThread(Runnable {
                    removeAlarmDevice(address)
                })
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                LogUtil.d(TAG, "macAddress: $address 连接失败 ****10s重连")
                // No map change happens here; the attempt is simply repeated through reconnect.
                reconnect(address, callback)
            }
        })
    }

    /**
     * For each saved device whose MAC matches, one location fix is requested. On success the
     * device's break time, address and coordinates are saved on the user, an alarm PushInfo is
     * written to Realm, and the disconnect is uploaded; a failed fix is ignored. A null device
     * matches nothing.
     */
    private fun saveDisconnectMessage(device: BleDevice?) {
        mUserManager.user()?.let { user ->
            user.deviceInfoList?.let {
                for (info in it) {
                    if (info.deviceMac.equals(device?.mac)) {
                        mMapUtil.startOnceLocation(object : OnEchoLocationCallback {
                            override fun onLocationSuccess(location: Location?, address: String) {
                                LogUtil.d(TAG, "*** Thread : ${Thread.currentThread().name}")
                                // The same break time also becomes the push record's addTime
                                // below, so both records share one timestamp.
                                info.breakTime = DateStampUtils.getGMTUnixTimeByCalendar()
                                info.disconnectAddress = address
                                info.latitude = location!!.latitude.toString()
                                info.longitude = location.longitude.toString()
                                mUserManager.update(mUserManager.user()!!)
                                //存储数据
                                val pushInfo = PushInfo()
                                val content = PushContent()
                                content.name = context.getString(R.string.alarm_message_format, info.deviceName, info.disconnectAddress)
                                content.imgUrl = AppConfig.DEFAULT_ASSET_PATH + "message_ic_warning.png"
                                content.latitude = location!!.latitude.toString()
                                content.longtitude= location.longitude.toString()
                                pushInfo.addTime = info.breakTime
                                pushInfo.title = content.name
                                // The content is stored twice: as JSON text in content and as the
                                // object in pushContent.
                                pushInfo.content = Gson().toJson(content)
                                pushInfo.type = TypeContract.PushType.ALARM_PUSH
                                pushInfo.userId = mUserManager.user()!!.userId.toInt()
                                pushInfo.pushContent= content
                                // 在一个事务中写实例
                                val realm = Realm.getDefaultInstance()
                                realm.executeTransaction {
                                    it.insertOrUpdate(pushInfo)
                                }
                                realm.close()
                                // Runs on the io scheduler; both success and error are discarded.
                                mApiService.uploadDeviceDisconnecInfo(info.deviceId.toInt(), info.latitude.toString(), info.longitude.toString(), info.breakTime.toString())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe({}, {}, {})
                            }

                            override fun onLocationFailure(e: Exception?) {}
                        })
                    }
                }
            }
        }
    }

    /**
     * A second, separate location fix on disconnect that only sets disconnectAddress on the
     * matching device. The user is saved even when no device matches.
     */
    private fun recordDisconnectLocation(macAddress: String) {
        mMapUtil.startOnceLocation(object : OnEchoLocationCallback {
            override fun onLocationSuccess(location: Location?, address: String) {
                mUserManager.user()?.let { user ->
                    LogUtil.d(TAG, "$macAddress 断开的定位地址: $address")
                    user.deviceInfoList?.also {
                        it.find { macAddress == it.deviceMac }?.apply {
                            disconnectAddress = address
                        }
                    }
                    mUserManager.update(user)
                }
            }

            override fun onLocationFailure(e: Exception?) {}
        })
    }

    /**
     * A release first checks whether the camera or record screen is in front; otherwise it runs
     * double-press detection, where the first release arms a reset timer and a second release
     * within RECORD_DOUBLE_DELAY_TIME toggles the alarm.
     */
    private fun handlePress(device: BleDevice, data: ByteArray) {
        /**
         * 这里的callback 只会运行在UI线程
         */
        val mac = device.mac
        if (data.size == 2 && data[0] == PRESS_SUFFIX && data[1] == PRESS_UP) {
            val runningActivity = (app as App).mActivity
            val runningActivityName = runningActivity?.javaClass?.canonicalName
            // On these screens a press is passed on as a DevicePressEvent, and no alarm or
            // location is triggered.
            if (runningActivityName == CameraActivity::class.java.canonicalName ||
                    runningActivityName == RecordVoiceActivity::class.java.canonicalName) {
                EventBusUtils.post(DevicePressEvent().also {
                    it.mBluetoothDevice = device.device
                })
            } else {
                val pressTime: PressTime
                if (!mPressTimeMap.containsKey(mac)) {
                    pressTime = PressTime(mac)
                    mPressTimeMap[mac] = pressTime
                } else {
                    pressTime = mPressTimeMap[mac]!!
                }
                val firstReceivedTime = pressTime.firstReceivedTime
                var lastReceivedTime = pressTime.lastReceivedTime
                //第一次点下的处理
                if (firstReceivedTime == 0L) {
                    val currentTimeMillis = System.currentTimeMillis()
                    pressTime.firstReceivedTime = currentTimeMillis
                    LogUtil.d(TAG, "$mac" + "设备第一次按下的时间：$currentTimeMillis")
                    val timeRunnable = pressTime.runnable
                    pressTime.runnable = timeRunnable ?: MockClickTimeResetRunnable(pressTime)
                    mHandler.postDelayed(pressTime.runnable, AppConfig.RECORD_DOUBLE_DELAY_TIME)
                    return
                }
                //在允许间隔内的处理
                if (lastReceivedTime == 0L) {
                    lastReceivedTime = System.currentTimeMillis()
                    pressTime.lastReceivedTime = lastReceivedTime
                    Log.d(TAG, "$mac" + "设备第二次按下的时间：$lastReceivedTime")
                }
                //未超过双击时间间隔
                if (lastReceivedTime - firstReceivedTime <= AppConfig.RECORD_DOUBLE_DELAY_TIME) {
                    pressTime.firstReceivedTime = 0L
                    pressTime.lastReceivedTime = 0L
                    mHandler.removeCallbacks(pressTime.runnable)
                    //止住响铃
                    //播放响铃
                    playAlarm(mac)
                }
            }
        }
    }

    /**
     * Emits once after 10 s and is never disposed, so each call adds one delayed attempt. Login is
     * checked on the main thread at fire time, not when the attempt is scheduled.
     */
    fun reconnect(address: String, callback: OnConnectionChanged?) {
        Observable.interval(10, 0, TimeUnit.SECONDS)
                .take(1)
                .subscribe {
                    runOnUiThread(Runnable {
                        if (mUserManager.isLogin())
                            connect(address, callback)
                    })
                }
    }

    /**
     * Only devices in the map can be disconnected. The library then calls onDisconnected, whose
     * handler schedules a reconnect whatever isActiveDisconnected is.
     */
    fun disconnect(address: String) {
        if (mDeviceConnectedMap.containsKey(address)) {
            mBleManager.disconnect(mDeviceConnectedMap[address])
        }
    }

    /**
     * Starts the disconnect alarm only for a logged-in user outside disturb time, only for an
     * address not already alarming, and only if the address is in the user's device list.
     */
    private fun addAlarmDevice(address: String) {
        if (!mUserManager.isLogin())
            return
        val user = mUserManager.user()!!
        val userSetting = mUserSettingManager.loadUserSetting(user.userId.toString())
        if (DisturbTimeUtil.isDisturbTime(userSetting)) {
            LogUtil.d(TAG, "设备脱机 ***** 处于勿扰模式")
            return
        }
        LogUtil.d(TAG, "设备脱机 ***** 不处于勿扰模式 *** 开始报警")

        if (!mManualAlarmRingMap.containsKey(address)) {
            val deviceInfo = user.deviceInfoList?.find { it.deviceMac.equals(address) }
            deviceInfo?.also {
                mManualAlarmRingMap.put(address, it)
                //播放响铃
                playRing()
                showAlarmDialog()
            }
        }
    }

    /**
     * Whenever the map ends up empty, the dialog is hidden and a stop RingEvent is posted. This
     * happens even when this address was not alarming, so every reconnect with no alarms posts a
     * stop.
     */
    private fun removeAlarmDevice(address: String) {
        if (!mUserManager.isLogin())
            return
        val user = mUserManager.user()!!
        val userSetting = mUserSettingManager.loadUserSetting(user.userId.toString())
        // In disturb time only a device that is alarming (after a double press) goes on, so that
        // its alarm ends.
        if (DisturbTimeUtil.isDisturbTime(userSetting) && !mManualAlarmRingMap.containsKey(address)) {
            LogUtil.d(TAG, "设备脱机 ***** 处于勿扰模式")
            return
        }
        LogUtil.d(TAG, "设备脱机 ***** 不处于勿扰模式 *** 开始报警")
        if (mManualAlarmRingMap.containsKey(address)) {
            mManualAlarmRingMap.remove(address)
        }
        /**
         * 停止响铃
         */
        if (mManualAlarmRingMap.isEmpty()) {
            hideAlarmDialog()
            EventBusUtils.post(RingEvent(false, null, false))

        }
    }

    /**
     * Both the map entry and the library's live connection state must agree.
     */
    fun isDeviceConnected(address: String): Boolean {
        return mDeviceConnectedMap.containsKey(address) &&
                mBleManager.getConnectState(mDeviceConnectedMap[address]) == BluetoothProfile.STATE_CONNECTED
    }

    /**
     * Battery UUIDs are the defaults. Both results are passed back on the main thread, and the
     * first byte of the data is logged.
     */
    fun readBattery(address: String,
                    serviceUUID: String = BluetoothAttributes.SERVICE_UUID_BATTERY,
                    characteristicUUID: String = BluetoothAttributes.CHARACTERISTIC_UUID_BATTERY,
                    onReadCallback: OnReadCallback?) {

        if (!mDeviceConnectedMap.containsKey(address)) return
        val device = mDeviceConnectedMap[address]
        mBleManager.read(device,
                serviceUUID,
                characteristicUUID,
                object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray?) {
                        LogUtil.d(TAG, "macAddress: $address 电池读数：${data!![0]}")
                        runOnUiThread(Runnable {
                            onReadCallback?.onRead(data)
                        })
                    }

                    override fun onReadFailure(exception: BleException?) {
                        LogUtil.d(TAG, "macAddress: $address 电池读数失败 ${exception?.description}")
                        runOnUiThread(Runnable {
                            onReadCallback?.onReadFailure(exception)
                        })
                    }
                })
    }

    /**
     * Only success is reported; on a failed read the callback is never called.
     */
    fun readStatus(address: String, onReadCallback: OnReadCallback?) {
        if (!mDeviceConnectedMap.containsKey(address)) return
        val device = mDeviceConnectedMap[address]
        mBleManager.read(device,
                BluetoothAttributes.SERVICE_UUID_STATUS,
                BluetoothAttributes.CHARACTERISTIC_UUID_STATUS,
                object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray?) {
                        runOnUiThread(Runnable {
                            onReadCallback?.onRead(data)
                        })
                    }

                    override fun onReadFailure(exception: BleException?) {
                    }
                })
    }

    /**
     * Smooths RSSI by collecting five samples, dropping the lowest and highest, and averaging the
     * middle three into one distance event. onReadRssiCallback is not used.
     */
    fun readRssi(address: String, onReadRssiCallback: OnRssiCallback?) {
        if (!mDeviceConnectedMap.containsKey(address)) return
        val device = mDeviceConnectedMap[address]
        mBleManager.readRssi(device, object : BleRssiCallback() {
            override fun onRssiFailure(exception: BleException) {
                LogUtil.d(TAG, "macAddress: $address Rssi读数失败 ${exception.description}")
            }

            override fun onRssiSuccess(rssi: Int) {
                LogUtil.d(TAG, "macAddress: $address Rssi读数： $rssi")
                /**
                 * 1.取出集合
                 * 2.添加
                 * 3.判断个数，不足五个则返回
                 * 4.排序后对中间三个数据求平均数
                 */
                if (!mRssiDistanceMap.containsKey(address)) {
                    mRssiDistanceMap[address] = mutableListOf()
                }
                val sindDistanceList = mRssiDistanceMap[address]!!
                val distanceListSize = sindDistanceList.size
                sindDistanceList.add(rssi)

                // The size is taken before the add, so the fifth sample is the first to pass this
                // check.
                if (distanceListSize < 4) return

                // Example: -70, -60, -80, -65, -90 sort to -90, -80, -70, -65, -60. The middle
                // three add to -215, and integer division by 3 gives -71.
                sindDistanceList.sort()
                //取中间的三个数据
                val rssi = (sindDistanceList[1] + sindDistanceList[2] + sindDistanceList[3]) / 3
                // Cleared after each average, so every five successful reads produce one event.
                sindDistanceList.clear()

                val realDistance = RssiUtil.getDistance(rssi)
                LogUtil.d(TAG, "macAddress: $address 距离： $realDistance")

                /**
                 * 1.取出缓存的事件
                 * 2.存在
                 *      覆盖数据
                 * 3.不存在
                 *      直接存放一个
                 * 4.全部发送到主界面上
                 */
                val rssiEvent: RssiEvent
                if (mRssiEventMap.containsKey(address)) {
                    rssiEvent = mRssiEventMap[address]!!
                    rssiEvent.address = address
                    rssiEvent.rssi = rssi
                    rssiEvent.realDistance = realDistance
                } else {
                    rssiEvent = RssiEvent(address, rssi, realDistance)
                    mRssiEventMap[address] = rssiEvent
                }
                // Posted from the library's callback thread, not through mHandler.
                EventBusUtils.post(rssiEvent)
            }
        })
    }

    /**
     * Does nothing and calls nothing back when the address is not connected. Success passes only
     * the bytes just written; current and total are dropped.
     */
    fun write(address: String,
              serviceUUID: String,
              characteristicUUID: String,
              data: ByteArray,
              callback: OnWriteCallback?) {
        if (!mDeviceConnectedMap.containsKey(address)) return
        val device = mDeviceConnectedMap[address]
        mBleManager.write(device, serviceUUID, characteristicUUID,
                data, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                callback?.onWriteSuccess(justWrite);
            }

            override fun onWriteFailure(exception: BleException?) {
                callback?.onWriteFailure(exception)
            }

        })

    }

    /**
     * Passing false does nothing. The device handed to onCharacteristicChanged is the map entry
     * captured when notify was set up.
     */
    fun enablePressNotify(address: String, enable: Boolean, onNotifyCallback: OnNotifyCallback?) {
        if (!mDeviceConnectedMap.containsKey(address)) return

        val device = mDeviceConnectedMap[address]
        if (enable) {
            mBleManager.notify(device,
                    BluetoothAttributes.SERVICE_UUID_PRESS,
                    BluetoothAttributes.CHARACTERISTIC_UUID_PRESS,
                    object : BleNotifyCallback() {
                        override fun onCharacteristicChanged(data: ByteArray) {
                            onNotifyCallback?.onCharacteristicChanged(device, data)
                        }

                        override fun onNotifyFailure(exception: BleException) {
                            onNotifyCallback?.onNotifyFailure(exception)
                        }

                        override fun onNotifySuccess(device: BleDevice) {
                            onNotifyCallback?.onNotifySuccess(device)
                        }
                    }
            )
        }

    }


    /**
     * Always posts, even from the main thread, so the runnable runs later rather than at once.
     */
    fun runOnUiThread(runnable: Runnable) {
        mHandler.post(runnable)
    }

    private fun disposeStopScanTimer() {
        mScanDisposable?.dispose()
        mScanDisposable = null
    }

    fun disconnectAllDevice() {
        mBleManager.disconnectAllDevice()
    }

    /**
     * Stops the media, record and help-plan services through the controller's context.
     */
    fun stopAllService() {
        context.stopService(Intent(context, MediaService::class.java))
        context.stopService(Intent(context, RecordService::class.java))
        context.stopService(Intent(context, HelpPlanService::class.java))
    }

    /**
     * Toggles the alarm for one address. If it was alarming it is removed, and when no others
     * remain the ring stops and the dialog hides. If it was not alarming it is added and the
     * dialog is shown. The address must be in the user's device list.
     */
    private fun playAlarm(address: String) {
        /**
         * 1.处于勿扰模式 不响铃
         * 2.未处于勿扰模式 就响铃
         */
        if (!mUserManager.isLogin()) return
        val user = mUserManager.user()!!
        val deviceInfo = user.deviceInfoList?.find { it.deviceMac.equals(address) }

        if (mManualAlarmRingMap.containsKey(address)) {
            mManualAlarmRingMap.remove(address)
            /**
             * 停止响铃
             */
            if (mManualAlarmRingMap.isEmpty()) {
                EventBusUtils.post(RingEvent(false, null, true))
                hideAlarmDialog()
                return
            }
        } else {
            mManualAlarmRingMap[address] = deviceInfo!!
            showAlarmDialog()
        }

        // Reached when the address was added, or when it was removed while others still alarm; in
        // either case the ring restarts unless it is disturb time.
        val userSetting = mUserSettingManager.loadUserSetting(user.userId.toString())
        if (DisturbTimeUtil.isDisturbTime(userSetting)) {
            LogUtil.d(TAG, " ***** 处于勿扰模式")
            return
        }
        LogUtil.d(TAG, " ***** 不处于勿扰模式 *** 开始报警")
        playRing()
    }

    /**
     * The ring list is reloaded on every call and indexed by the saved alarmRingIndex, which must
     * be within the list's size.
     */
    private fun playRing() {
        val user = mUserManager.user()!!
        val userId = user.userId
        val userSetting = mUserSettingManager.loadUserSetting(userId.toString())
        val ring = loadRing()[userSetting.alarmRingIndex]
        EventBusUtils.post(RingEvent(true, ring.path, true))
    }

    /**
     * Writes the disable-call value in disturb time and the enable-call value otherwise to every
     * connected device. A failed write retries after 500 ms with the same callback, and keeps
     * retrying until it succeeds or the device leaves the map, since write then returns without
     * calling back.
     */
    fun setDisturbModeToDevice(isDisturbTime: Boolean) {
        mDeviceConnectedMap.entries.forEach {
            val mac = it.value.mac
            if (isDisturbTime) {
                write(mac,
                        BluetoothAttributes.SERVICE_UUID_CALL,
                        BluetoothAttributes.CHARACTERISTIC_UUID_CALL,
                        DISABLE_CALL_FUNCTION, object : OnWriteCallback {
                    override fun onWriteSuccess(justWrite: ByteArray?) {
                    }

                    override fun onWriteFailure(e: BleException?) {
                        mHandler.postDelayed({
                            write(mac,
                                    BluetoothAttributes.SERVICE_UUID_CALL,
                                    BluetoothAttributes.CHARACTERISTIC_UUID_CALL,
                                    DISABLE_CALL_FUNCTION, this)
                        }, 500)
                    }
                })
            } else {
                write(mac,
                        BluetoothAttributes.SERVICE_UUID_CALL,
                        BluetoothAttributes.CHARACTERISTIC_UUID_CALL,
                        ENABLE_CALL_FUNCTION, object : OnWriteCallback {
                    override fun onWriteSuccess(justWrite: ByteArray?) {
                    }

                    override fun onWriteFailure(e: BleException?) {
                        mHandler.postDelayed({
                            write(mac,
                                    BluetoothAttributes.SERVICE_UUID_CALL,
                                    BluetoothAttributes.CHARACTERISTIC_UUID_CALL,
                                    ENABLE_CALL_FUNCTION, this)
                        }, 500)
                    }
                })
            }
        }
    }

    /**
     * Bundled assets from default_ring are numbered first, then files in the saved ring folder
     * that match RING_FILE_REGEX, with the index running on from the asset count; the list is then
     * sorted using Ring's own ordering.
     */
    private fun loadRing(): List<Ring> {
        mRingPathList.clear()
        val list = context.assets.list("default_ring")
        var index = 0
        if (list != null) {
            for (s in list) {
                // Asset names must contain a '.', because lastIndexOf returns -1 otherwise and
                // substring throws.
                val name = s.substring(0, s.lastIndexOf('.'))
                val ring = Ring()
                ring.modifyTime = 0
                ring.name = name
                ring.path = AppConfig.DEFAULT_RING_PATH + s
                ring.index = index
                mRingPathList.add(ring)
                index++
            }
        }
        val ringFolderFile = AppConfig.savedRingFolderFile
        if (ringFolderFile != null) {
            val listFiles = ringFolderFile.listFiles()
            if (listFiles != null) {
                for (file in listFiles) {
                    val path = file.absolutePath
                    if (path.matches(AppConfig.RING_FILE_REGEX.toRegex())) {
                        val ring = Ring.newInstance(path, index, file.lastModified())
                        mRingPathList.add(ring)
                        index++
                    }
                }
            }
        }
        mRingPathList.sort()
        return mRingPathList
    }

    /**
     * The flag is false to show the dialog and true to hide it.
     */
    private fun showAlarmDialog() {
        EventBusUtils.post(DialogAlarmDeviceEvent(false))
    }

    private fun hideAlarmDialog() {
        EventBusUtils.post(DialogAlarmDeviceEvent(true))
    }

    /**
     * Runs when no second release came within RECORD_DOUBLE_DELAY_TIME, so the press counts as a
     * single click. It clears both times, then requests one location fix and stores it as a
     * HistoryLocation for the device's MAC.
     */
    inner class MockClickTimeResetRunnable(val pressTime: PressTime) : Runnable {
        val TAG = MockClickTimeResetRunnable::class.java.canonicalName
        override fun run() {
            pressTime.firstReceivedTime = 0L
            pressTime.lastReceivedTime = 0L
            mMapUtil.startOnceLocation(object : OnEchoLocationCallback {
                override fun onLocationSuccess(location: Location?, address: String) {
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction {
                        val historyLocation = HistoryLocation()
                        historyLocation.createTime = DateStampUtils.getGMTUnixTime(System.currentTimeMillis())
                        historyLocation.latitude = location!!.latitude
                        historyLocation.longitude = location.longitude
                        historyLocation.macAddress = pressTime.macAddress
                        historyLocation.address = address
                        LogUtil.d(TAG, "单击事件 -- 插入手动定位位置成功： $address -> ${historyLocation.print()}")
                        // The toast is shown inside the transaction, before the insert runs.
                        ToastUtil.show(R.string.location_successfully)
                        it.insert(historyLocation)
                    }
                    realm.close()
                }

                // On a failed fix only a toast is shown; nothing is stored.
                override fun onLocationFailure(e: Exception?) {
                    ToastUtil.show(R.string.location_failure)
                }
            })
        }

    }
}
