/*
 * Shows the home tab's list of the user's bound Bluetooth tags, plus nearby unbound tags found by
 * scanning, and handles bind, unbind, loss reporting and connection for each. Once Bluetooth is
 * on, the fragment registers as scan observer, connects every bound device, loads the device-type
 * table and may start the help plan service. This happens either at once in initView or after the
 * enable screen returns in onActivityResult. The type table, keyed by trimmed device name, decides
 * which scan results are listed and whether a bind may go ahead. Row actions send server requests,
 * and on success they update the two lists, the stored user and the adapter, then connect or
 * disconnect through mDeviceController.
 */
package com.renneza.echo.ui.home.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import butterknife.BindView
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.api.Api
import com.renneza.echo.core.api.TypeContract
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.bean.DeviceTable
import com.renneza.echo.core.bean.User
import com.renneza.echo.core.event.DeviceChangeEvent
import com.renneza.echo.core.event.DisconnectEvent
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.DeviceInfoResponse
import com.renneza.echo.network.resp.DevicesTableRsponse
import com.renneza.echo.service.HelpPlanService
import com.renneza.echo.ui.base.BaseFragment
import com.renneza.echo.ui.base.OnConnectionChanged
import com.renneza.echo.ui.base.ScanCallback
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.home.adapter.TagListAdapter
import com.renneza.echo.ui.message.MessageActivity
import com.renneza.echo.ui.mine.MineActivity
import com.renneza.echo.ui.view.pinnedheadlistview.CustomPinnedHeaderListView
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.LogUtil
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil
import com.renneza.echo.utils.ViewUtil
import android.location.LocationManager
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Acts as the adapter's row listener and as the scan observer, and passes itself to connect calls
 * so that connection changes arrive in onConnected and onDisconnected.
 */
class TagListFragment : BaseFragment(), TagListAdapter.OnItemClickListener, ScanCallback, OnConnectionChanged {
    /**
     * Request codes that tell onActivityResult which settings screen has returned.
     */
    private val REQUEST_OPEN_BLUETOOTH: Int = 1
    private val REQUEST_OPEN_GPS: Int = 2

    /**
     * Bound devices. This is the same list object as the stored user's deviceInfoList when that is
     * non-null, and the adapter holds it too, so an add or remove here changes what the adapter
     * shows after notifyDataSetChanged.
     */
    private lateinit var mDeviceList: MutableList<DeviceInfo>
    /**
     * Unbound tags seen in the current scan whose names match a table entry; cleared whenever a
     * scan starts.
     */
    private val mSearchList: MutableList<DeviceInfo> = ArrayList()
    /**
     * Device types keyed by trimmed name. A later entry with the same name replaces the earlier
     * one, and entries are never cleared, so each reload overwrites by name.
     */
    private val mDeviceTable: MutableMap<String, DeviceTable> = LinkedHashMap()

    private lateinit var mListView: CustomPinnedHeaderListView
    private lateinit var mAdapter: TagListAdapter

    @BindView(R.id.topbar)
    lateinit var mToolbar: View

    @Inject
    lateinit var mBleManager: BleManager

    @Inject
    lateinit var mLocationManager: LocationManager
    /**
     * Built on the first need and reused after that.
     */
    private var mEnableGpsDialog: AlertDialog? = null

    override fun getFragmentLayoutId(): Int = R.layout.fragment_tag_list

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setTitle(view, resources.getStringArray(R.array.tab_home)[0])
        setLeftMenuVisiable(view, true)
        setLeftText(view, "", ActivityCompat.getDrawable(requireContext(), R.drawable.list_user_selector)!!)
        setRightText(view, "", ActivityCompat.getDrawable(requireContext(), R.drawable.list_message_selector)!!)

        val layoutParams: ViewGroup.LayoutParams = mToolbar.layoutParams
        // Adds the status bar's height to the toolbar's minimum height, so a minimum of 144 and a
        // status bar of 72 give a height of 216.
        layoutParams.height = mToolbar.minimumHeight + ViewUtil.getStatusBarHeight(resources)

        if (mUserManager.isLogin()) {
            val user: User? = mUserManager.user()
            // A null user or a null device list falls back to an empty list.
            mDeviceList = user?.deviceInfoList ?: ArrayList()
        }

        mListView = view.findViewById(R.id.listview)
        // The adapter gets both lists by reference, so every later change to them is followed by
        // notifyDataSetChanged.
        mAdapter = TagListAdapter(activity, mDeviceList, mSearchList, mDeviceController)
        mAdapter.setOnItemClickListener(this)
        mListView.setAdapter(mAdapter)

        // Without BLE support the fragment only logs and connects nothing. With Bluetooth off it
        // asks the user and goes on in onActivityResult. Otherwise it starts at once.
        if (!mBleManager.isSupportBle()) {
            LogUtil.d(TAG, "unsupport bluetooth")
        } else if (!mBleManager.isBlueEnable()) {
            val openBluetooth: Intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(openBluetooth, REQUEST_OPEN_BLUETOOTH)
        } else {
            mDeviceController.addScanObserver(this)
            connectAllDevice()
            loadDeviceTable()
            startHelpPlan()
        }
    }


    /**
     * Starts HelpPlanService with the start command only when the user's isHelp equals ENABLE. It
     * needs a stored user with isHelp set.
     */
    fun startHelpPlan() {
        val user = mUserManager.user()
        if (user!!.isHelp!! == Api.HelpPlanStatus.ENABLE) {
            val service = Intent(requireActivity(), HelpPlanService::class.java)
            service.putExtra(AppExtra.EXTRA_HELP_PLAN_SERVICE_COMMAND,
                AppExtra.START_HELP_PLAN)
            requireActivity().startService(service)
        }
    }


    /**
     * 加载设备列表
     */
    private fun loadDeviceTable() {
        // On success the server's table fills the map and is cached through mDevicesTableManager.
        // On failure the cached copy fills the map instead, so binding and scan filtering still
        // work offline.
        mApiService.devicesTable()
            .compose(RxUtils.schedulers(this))
            .subscribe(object : HttpCallback<DevicesTableRsponse>(activity!!) {
                override fun onSuccess(t: DevicesTableRsponse?, msg: String?) {
                    if (t != null) {
                        val deviceTables: List<DeviceTable>? = t.mDeviceTable
                        if (deviceTables != null) {
                            for (deviceTable in deviceTables) {
                                mDeviceTable.put(deviceTable.getName().trim(), deviceTable)
                            }
                            mDevicesTableManager.insertOrUpdate(deviceTables)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    val deviceTables: List<DeviceTable> = mDevicesTableManager.loadDevicesTable()
                    for (deviceTable: DeviceTable in deviceTables) {
                        mDeviceTable.put(deviceTable.getName().trim(), deviceTable)
                    }
                }
            })
    }

    override fun onBind(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean) {
        // Bind sends the type id and name from the table. A device whose trimmed name has no entry
        // stops here with a toast, and no request is sent.
        val table: DeviceTable? = mDeviceTable[deviceInfo.deviceName?.trim()]
        if (table == null) {
            ToastUtil.show("invalid device type id ")
            return
        }
        mApiService.bindDevice(deviceInfo.deviceMac!!, table.getDeviceTypeId(), table.getName())
            .compose(RxUtils.schedulers(this))
            .subscribe(object : HttpCallback<DeviceInfoResponse>(activity!!) {
                override fun onSuccess(t: DeviceInfoResponse?, msg: String?) {
                    if (t != null) {
                        val deviceInfo: DeviceInfo = t.deviceInfo!!
                        mUserManager.insertOrReplace(deviceInfo)
                        // remove uses DeviceInfo equality, so the scanned entry leaves the search
                        // list only if it compares equal to the object the server returned.
                        mSearchList.remove(deviceInfo)
                        mDeviceList.add(deviceInfo)
                        mAdapter.notifyDataSetChanged()
                        // Connecting with this fragment as the callback lets onConnected stamp
                        // connectTime on the newly bound entry.
                        mDeviceController.connect(deviceInfo.deviceMac!!, this@TagListFragment)
                    }
                }
            })
    }

    override fun onUnbind(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean) {
        // Local state changes only after the server confirms. The Bluetooth link is dropped last.
        mApiService.unbindDevice(deviceInfo.deviceId)
            .compose(RxUtils.schedulers(this))
            .subscribe(object : HttpCallback<BaseResponse>(activity!!) {
                override fun onSuccess(t: BaseResponse?, msg: String?) {
                    mDeviceList.remove(deviceInfo)
                    mUserManager.removeDevice(deviceInfo)
                    mAdapter.notifyDataSetChanged()
                    mDeviceController.disconnect(deviceInfo.deviceMac!!)
                }
            })
    }

    /**
     * 丢失挂失
     */
    override fun onLoss(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean) {
        // The disconnect happens before the request is sent, so the device stays disconnected even
        // if reporting the loss fails.
        if (mDeviceController.isDeviceConnected(deviceInfo.deviceMac!!)) {
            mDeviceController.disconnect(deviceInfo.deviceMac!!)
        }
        mApiService.lossDevice(deviceInfo.deviceId, Api.LossType.LOSS)
            .compose(RxUtils.schedulers(this))
            .subscribe(object : HttpCallback<BaseResponse>(requireActivity()) {
                override fun onSuccess(t: BaseResponse?, msg: String?) {
                    // Sets the status on the row's own object, then update persists the stored
                    // user that holds it.
                    deviceInfo.status = TypeContract.DeviceLossStatus.LOSS
                    val user: User? = mUserManager.user()
                    user?.deviceInfoList?.forEachIndexed { index, it ->
                        if (it === deviceInfo) {
                            mUserManager.user()!!.deviceInfoList!![index] = deviceInfo
                        }
                    }
                    mUserManager.update(mUserManager.user()!!)
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * 取消丢失挂失
     */
    override fun onCancelLoss(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean) {
        // The reverse of onLoss, except that nothing reconnects here, so a device disconnected by
        // onLoss stays disconnected.
        mApiService.lossDevice(deviceInfo.deviceId, Api.LossType.CANCEL_LOSS)
            .compose(RxUtils.schedulers(this))
            .subscribe(object : HttpCallback<BaseResponse>(requireActivity()) {
                override fun onSuccess(t: BaseResponse?, msg: String?) {
                    deviceInfo.status = TypeContract.DeviceLossStatus.NO_LOSS
                    val user: User? = mUserManager.user()
                    user?.deviceInfoList?.forEachIndexed { index, it ->
                        if (it === deviceInfo) {
                            mUserManager.user()!!.deviceInfoList!![index] = deviceInfo
                        }
                    }
                    mUserManager.update(mUserManager.user()!!)
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    override fun onSearchClick() {
        // Scanning goes ahead if either the GPS or the network location provider is on. Granted
        // permissions clear old results, start the scan and start the animation. A denial shows a
        // toast, and errors from the permission request are ignored. With location off, a dialog
        // offers the settings screen, and its return calls this method again.
        val gpsEnable = this.mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || this.mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (gpsEnable) {
            mRxPermissions!!.request(Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(Consumer { hasPermission: Boolean ->
                    if (hasPermission) {
                        mSearchList.clear()
                        mAdapter.notifyDataSetChanged()
                        mDeviceController.startScan()
                        mAdapter.startSearchAnimation()
                    } else {
                        ToastUtil.show(R.string.need_bluetooth_and_location_permission)
                    }
                }, Consumer<Throwable> {})
        } else {
            if (mEnableGpsDialog == null) {
                // The positive button opens location settings under REQUEST_OPEN_GPS.
                mEnableGpsDialog = AlertDialog.Builder(activity!!)
                    .setMessage(R.string.scan_bluetooth_need_open_gps)
                    .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.cancel() }
                    .setPositiveButton(R.string.enable) { dialog: DialogInterface?, which: Int -> jumpGpsSetting() }
                    .create()
            }
            mEnableGpsDialog!!.show()
        }
    }

    override fun onBoundDeviceClick(section: Int, position: Int, deviceInfo: DeviceInfo, isConnected: Boolean) {
        // Sets the current device first and posts the event sticky, so subscribers that register
        // later still receive it. The host must be MainActivity for the cast.
        mDeviceController.currentDeviceInfo = deviceInfo
        EventBusUtils.postSticky(DeviceChangeEvent.createDeviceChangeEvent(deviceInfo))
        (activity as MainActivity).showEquipment()
    }

    override fun onScanStarted(success: Boolean) {
        // Clears the list again when the controller reports the scan start, in case results were
        // added in between.
        mSearchList.clear()
        mAdapter.notifyDataSetChanged()

    }

    override fun onScanning(bleDevice: BleDevice?) {
        // Only names found in the table after trimming are listed, so " Tag01 " matches the key
        // "Tag01". The adapter refreshes on every result.
        if (mDeviceTable.containsKey(bleDevice?.getName()?.trim()) && bleDevice != null) {
            mSearchList.add(DeviceInfo(bleDevice.getName(), bleDevice.getMac()))
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onConnectFailed(bleDevice: BleDevice?) {

    }

    override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
        // Only stops the animation. Results are already in mSearchList.
        mAdapter.stopSearchAnimation()
    }

    override fun onConnected(bleDevice: BleDevice?) {
        mDeviceList.forEach {
            // Matches by comparing each entry's MAC with the connected device's address, then sets
            // connectTime to the current millis. onDisconnected resets it to 0.
            if (it.deviceMac.equals(bleDevice?.getDevice()?.getAddress())) {
                it.connectTime = System.currentTimeMillis()
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onDisconnected(isActiveDisconnected: Boolean, bleDevice: BleDevice?) {
        mDeviceList.forEach {
            if (it.deviceMac.equals(bleDevice?.getDevice()?.getAddress())) {
                it.connectTime = 0
                // A DisconnectEvent is posted once for each matching entry.
                EventBusUtils.post(DisconnectEvent())
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        // The toolbar's left icon opens MineActivity and the right icon opens MessageActivity.
        when (v?.id) {
            R.id.tv_topbar_left_menu -> ActivityUtils.startActivity(requireContext(),
                MineActivity::class.java)
            R.id.tv_topbar_right_menu -> ActivityUtils.startActivity(requireContext(),
                MessageActivity::class.java)
        }
    }

    private fun connectAllDevice() {
        // Each bound device needs a non-null MAC.
        mDeviceList.forEach { mDeviceController.connect(it.deviceMac!!, this) }
    }

    private fun jumpGpsSetting() {
        val intent: Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The result comes back as REQUEST_OPEN_GPS, which retries the search.
        startActivityForResult(intent, REQUEST_OPEN_GPS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled Bluetooth screen does nothing further. The location settings screen sets no
        // result, so the search is retried whatever it reports.
        if (resultCode != Activity.RESULT_OK && requestCode != REQUEST_OPEN_GPS) {
            return
        }
        if (requestCode == REQUEST_OPEN_BLUETOOTH) {
            // Same startup as the Bluetooth-on branch of initView, with the help plan started
            // before connecting.
            mDeviceController.addScanObserver(this)
            startHelpPlan()
            connectAllDevice()
            loadDeviceTable()
        } else if (requestCode == REQUEST_OPEN_GPS) {
            this.onSearchClick()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Every device link is closed when the fragment is destroyed.
        mDeviceController.disconnectAllDevice()
    }
}
