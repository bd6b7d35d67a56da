/*
 * Shows the live status of the selected Bluetooth wristband (battery, connected time, signal level
 * and distance) and offers a button that toggles the device's alert. A sticky DeviceChangeEvent
 * supplies mDeviceInfo, which the update methods read. If the device is connected, that event
 * fills the views, starts a one-second ticker and starts a battery read. RSSI and disconnect
 * events from the event bus update or reset the views, and write results flip the call state.
 * Hide, stop and start callbacks stop and restart the ticker and set mHideOrStop, which halts
 * battery-read retries.
 */
package com.renneza.echo.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import butterknife.BindView
import butterknife.OnClick

import com.clj.fastble.exception.BleException
import com.renneza.echo.R
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.bean.START_CALL
import com.renneza.echo.core.bean.STOP_CALL
import com.renneza.echo.core.event.DeviceChangeEvent
import com.renneza.echo.core.event.DisconnectEvent
import com.renneza.echo.core.event.RssiEvent
import com.renneza.echo.ui.base.BaseFragment
import com.renneza.echo.ui.base.OnReadCallback
import com.renneza.echo.ui.base.OnWriteCallback
import com.renneza.echo.ui.map.GaoDeActivity
import com.renneza.echo.ui.map.GoogleMapActivity
import com.renneza.echo.ui.view.BatteryView
import com.renneza.echo.ui.view.RippleView
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.EventBusUtils
import com.facebook.stetho.common.LogUtil

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe

/**
 * 设备界面
 *
 * 显示设备的即时信息，包括：电量、连接时间，呼叫蓝牙、电子地图定位、信号强度以及断开距离。
 */
class EquipmentFragment : BaseFragment(),OnWriteCallback {


    /**
     * Ripple animation, started when the fragment is shown and stopped when it is hidden.
     */
    @BindView(R.id.ripperview)
    lateinit var mRipperView : RippleView

    @BindView(R.id.power_percent_iv)
    lateinit var mBatteryView: BatteryView

    @BindView(R.id.power_percent_tv)
    lateinit var mBatteryTv : TextView

    @BindView(R.id.connected_time_tv)
    lateinit var mConnectedTimeTv : TextView

    @BindView(R.id.equipment_warning_tv)
    lateinit var mCallAntiLostTv : TextView

    @BindView(R.id.disconnect_distance_tv)
    lateinit var mDistanceTv: TextView


    @BindView(R.id.signal_iv)
    lateinit var mSignalIv : ImageView

    @BindView(R.id.signal_tv)
    lateinit var mSignalTv : TextView


    /**
     * Set only in onDeviceChanged; any read before the sticky event has arrived throws, since the
     * property is lateinit.
     */
    internal lateinit var  mDeviceInfo : DeviceInfo

    /**
     * Main-looper handler that moves ticker updates and delayed battery retries onto the UI
     * thread.
     */
    internal val mHandler = Handler(Looper.getMainLooper())


    /**
     * True while the fragment is hidden or stopped; a pending battery retry checks it and gives
     * up.
     */
    internal var mHideOrStop = false

    /**
     * Handle of the running connected-time ticker; null means no ticker, which the guard in
     * startConnectTimer relies on.
     */
    private var mConnectTimeDisposed : Disposable? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Registering also delivers the sticky DeviceChangeEvent to onDeviceChanged, which is how
        // mDeviceInfo gets its first value.
        EventBusUtils.register(this)
        setRightMenuVisiable(view,true)
        val drawable = ActivityCompat.getDrawable(activity!!,R.drawable.equipment_location_selector)!!
        val tvRightMenu = setRightText(view,"", drawable)
        // Clicks on the right menu go to onClick below.
        tvRightMenu?.setOnClickListener(this)
        setTitle(view,R.string.equipment_title)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shared with the battery retry in readBattery, so retries stop while the fragment is
        // hidden.
        mHideOrStop = hidden
        if (hidden){
            mRipperView.stopAnim()
            stopConnectTimer()
        }else{
            mRipperView.startAnim()
            // The connected-time clock stopped on hide runs again while the device is connected.
            if (mDeviceController.isDeviceConnected(mDeviceInfo.deviceMac!!)) startConnectTimer()
        }

    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.tv_topbar_right_menu ->{
                // 根据设置选择显示Google地图或高德地图
                val sp = requireActivity().getSharedPreferences("map_type", Context.MODE_PRIVATE)
                // With no stored value the Google map opens; only a stored false picks the GaoDe
                // activity.
                if (sp.getBoolean("use_google_map", true)){
                    ActivityUtils.startActivity(requireActivity(),GoogleMapActivity::class.java)
                }else{
                    ActivityUtils.startActivity(requireActivity(), GaoDeActivity::class.java)
                }
            }
        }
    }


    /**
     * 防丢器功能
     */
    @OnClick(R.id.equipment_warning_tv)
    fun call(){
            // 根据当前的状态确定蓝牙通知的标识
            val flag = if (mDeviceInfo.isCall) {
                STOP_CALL
            } else {
                START_CALL
            }
            // 对腕带进行写入操作
            mDeviceController.write(mDeviceInfo.deviceMac!!, "00001802-0000-1000-8000-00805f9b34fb",
                    "00002a06-0000-1000-8000-00805f9b34fb",flag,this)

    }

    override fun getFragmentLayoutId(): Int  = R.layout.fragment_equipment

    override fun onWriteSuccess(data: ByteArray?) {
        // isCall flips only after the write is acknowledged, so a failed write leaves the button
        // label unchanged.
        updateCallButton(!mDeviceInfo.isCall)
    }

    override fun onWriteFailure(exception: BleException?) {

    }

    /**
     * 读取电量
     */
   internal fun readBattery(){
        val deviceMac = mDeviceInfo.deviceMac!!

        LogUtil.d(TAG,"$deviceMac 读取电量 ***** ")

       mDeviceController.readBattery(deviceMac,
               onReadCallback = object : OnReadCallback{

           override fun onRead(data: ByteArray?) {
               // The first byte of the read becomes the battery value and replaces the -1 "not yet
               // read" marker.
               mDeviceInfo.battery = data!![0].toInt()
               updateBattery()
           }

           override fun onReadFailure(exception: BleException?) {
               // 读取失败时延迟重试
               mHandler.postDelayed(object : Runnable{
                   override fun run() {
                       if (!mHideOrStop) {
                           readBattery()
                       }
                   }
               },500)
           }
       })



    }

    /**
     * 更新呼叫按钮的状态
     */
    private fun updateCallButton(isCall : Boolean){
        mDeviceInfo.isCall = isCall
        mCallAntiLostTv.setText(if (isCall) R.string.cancel_equipment_warning else R.string.equipment_warning)
    }

    /**
     * 更新电量显示
     */
    internal fun updateBattery() {
        val battery = mDeviceInfo.battery
        // -1 marks an unread battery and shows the reading text with an empty bar; a value such as
        // 57 is formatted into the text and used as the bar level.
        val electric = if (battery == -1){
            getString(R.string.readding_battery)
        }else{
            getString(R.string.equipment_electric,mDeviceInfo.battery)
        }
        mBatteryTv.text = electric
        if (battery == -1){
            mBatteryView.setLevel(0)
        }else{
            mBatteryView.setLevel(battery)
        }
    }

    /**
     * 更新连接时间
     */
    internal fun updateConnectedTime(){
        // 更新已经连接的时间
        val time = System.currentTimeMillis() - (mDeviceInfo.connectTime)
        // connectTime is in milliseconds; for example, a connection made 125,400 ms ago passes 125
        // seconds to formatTime.
        mConnectedTimeTv.text = getString(R.string.connected_format, DateStampUtils.formatTime(time/1000))
    }

    /**
     * 更新设备距离
     */
    private fun updateDistance() {
        val distance = mDeviceInfo.distance
        mDistanceTv.text = getString(R.string.disconnected_distance_format,distance)
        // 根据距离更新信号强度

         val (drawableId, stringId) =  when {
            distance <= 10 -> {
                Pair(R.mipmap.home_ic_signal_high, R.string.signal_high)
            }
            distance > 10 && distance <= 15 -> {
                Pair(R.mipmap.home_ic_signal_medium, R.string.signal_medium)
            }
            else -> {
                Pair(R.mipmap.home_ic_signal_low, R.string.signal_low)
            }
        }
        mSignalIv.setImageResource(drawableId)
        mSignalTv.setText(stringId)
    }
    /**
     * Resets every status view to its disconnected look without touching mDeviceInfo, so isCall
     * keeps its last value.
     */
    private fun updateDisconnectedUI(){
        mConnectedTimeTv.text = getString(R.string.bluetooth_diconnected)
        mCallAntiLostTv.setText(R.string.equipment_warning)
        mDistanceTv.text = getString(R.string.distance_format,0.0f)
        // 更新信号强度
        mSignalIv.setImageResource(R.mipmap.home_ic_signal_low)
        mSignalTv.setText(R.string.signal_low)
        // 更新腕带电量
        mBatteryTv.text = getString(R.string.equipment_electric,0)
        mBatteryView.setLevel(0)
    }

    private fun stopConnectTimer(){
        // Nulling the field lets startConnectTimer create a fresh ticker later.
        mConnectTimeDisposed?.dispose()
        mConnectTimeDisposed = null
    }

    /**
     * 定时器更新连接时间
     */
    private fun startConnectTimer(){
        // The guard keeps at most one ticker; callers that need a restart call stop and then
        // start.
        if (null == mConnectTimeDisposed){
            // The first tick comes 1 s after subscribing, then one per second; interval emits on
            // RxJava's computation scheduler by default, so each tick is posted to the main
            // handler before touching views.
            mConnectTimeDisposed = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .subscribe {
                        mHandler.post(object : Runnable{
                            override fun run() {
                                // 每秒更新一次连接时间
                                updateConnectedTime()
                            }
                        })
                    }
        }
    }




    /**
     * 设备切换主体
     */
    @Subscribe(sticky = true)
    fun onDeviceChanged(deviceChangeEvent: DeviceChangeEvent){
        // Because the subscription is sticky, the latest event is also delivered at registration.
        mDeviceInfo = deviceChangeEvent.deviceInfo
        LogUtil.d(TAG,"device changed $mDeviceInfo")

        if (mDeviceController.isDeviceConnected(mDeviceInfo.deviceMac!!)){
            // 已经连接上手环的情况，加载手环相关的数据
            updateCallButton(mDeviceInfo.isCall)
            updateBattery()
            // Shows the elapsed time at once, since the ticker's first update comes a second
            // later.
            updateConnectedTime()
            // Stopping first replaces any ticker left over from the previous device.
            stopConnectTimer()
            startConnectTimer()
            // 读取手环的电量数据
            readBattery()
            // 更新设备距离
            updateDistance()
        }else{
            // 前提是已经断开连接的
            updateDisconnectedUI()
        }
    }

    /**
     * 接收设备信号强度
     */
    @Subscribe
    fun onReceivedRssi(rssiEvent: RssiEvent){
        // 更新距离
        val address = rssiEvent.address
        // Case-insensitive MAC comparison; events for other devices are dropped.
        if (!address.equals(mDeviceInfo.deviceMac,true)){
            return
        }
        val realDistance = rssiEvent.realDistance

        // Same thresholds as updateDistance, applied to the event's realDistance.
        val (drawableId, stringId) =  when {
            realDistance <= 10 -> {
                Pair(R.mipmap.home_ic_signal_high, R.string.signal_high)
            }
            realDistance > 10 && realDistance <= 15 -> {
                Pair(R.mipmap.home_ic_signal_medium, R.string.signal_medium)
            }
            else -> {
                Pair(R.mipmap.home_ic_signal_low, R.string.signal_low)
            }
        }
        // Views are set on the UI thread; if the fragment is detached, activity is null and
        // nothing is updated.
        activity?.runOnUiThread(object : Runnable{
            override fun run() {
                mSignalIv.setImageResource(drawableId)
                mSignalTv.setText(stringId)
                mDistanceTv.text = getString(R.string.distance_format,realDistance)
            }

        })

    }

    /**
     * 监听设备断开连接
     */
    @Subscribe
    fun onDisconnectEvent(event : DisconnectEvent){
        // The connected-time clock stops, or its next tick would overwrite the disconnected text.
        stopConnectTimer()
        updateDisconnectedUI()
    }

    override fun onStop() {
        super.onStop()
        // The ticker does not run while the fragment is not visible.
        stopConnectTimer()
        mHideOrStop = true
    }



    override fun onStart() {
        super.onStart()
        // The ticker restarts only if the device is still connected; clearing mHideOrStop
        // afterwards lets battery retries run again.
        if (mDeviceController.isDeviceConnected(mDeviceInfo.deviceMac!!)){
            // 重新开启连接的倒计时
            startConnectTimer()
        }else{
            stopConnectTimer()
        }
        mHideOrStop = false
    }
}
