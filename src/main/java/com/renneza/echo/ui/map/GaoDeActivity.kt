/*
 * Shows either the current device or the location carried by a push message on an AMap 2D map
 * beside the phone's own position, and can hand the chosen point to an external navigation app.
 * initView reads the intent to pick the data source and then configures the map. Markers are
 * added, and the location permission is requested, only from the map-loaded callback. Tapping a
 * marker stores its coordinates in mTmpLatLng and fills the bottom panel, and every later position
 * fix recomputes the distance to that point. Event-bus history events place a single red pin, and
 * the switch button stores a preference and reopens the same extras in GoogleMapActivity.
 */
package com.renneza.echo.ui.map

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView
import butterknife.OnClick

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.ServiceSettings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renneza.echo.R
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.bean.PushInfo
import com.renneza.echo.core.event.HistoryLocationEvent
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.MapUtil
import com.renneza.echo.utils.OnEchoLocationCallback
import com.renneza.echo.utils.SystemUtil
import com.renneza.echo.utils.ToastUtil
import com.renneza.echo.utils.ViewUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

/**
 * 高德地图
 */
class GaoDeActivity : BaseActivity(), AMap.OnMyLocationChangeListener {

    @BindView(R.id.disconnect_time_tv)
    lateinit var mDisconnectTimeTv: TextView
    @BindView(R.id.disconnect_distance_tv)
    lateinit var mDisconnectDistanceTv: TextView
    @BindView(R.id.disconnect_address_tv)
    lateinit var mDisconnectAddressTv: TextView
    @BindView(R.id.map_bottom_lyt)
    lateinit var mMapBottomLinearLayout: View

    @Inject
    lateinit var mDeviceController: DeviceController
    @Inject
    lateinit var mMapUtil: MapUtil

    /**
     * Set only when the activity is opened with the "extra_push_info" extra; mDeviceInfo is loaded
     * only when this is null, so at most one of the two drives the markers and the camera.
     */
    private var mPushInfo: PushInfo? = null
    /**
     * The red history pin; onHistoryLocationEvent removes it before adding a new one, so at most
     * one exists.
     */
    private var mPointMarker: Marker? = null
    lateinit var mMapView: MapView
    private var mAMap: AMap? = null

    /**
     * Makes the camera framing in onMyLocationChange run for the first position fix only.
     */
    private var mFirstOpen = true
    private var mMapReady = false // 地图是否准备完毕
    private var mDeviceInfo: DeviceInfo? = null
    private var mDeviceMarker: Marker? = null
    /**
     * Last tapped marker; the click handler compares against it to decide whether to expand the
     * panel, and the navigation dialog reads its object.
     */
    private var mClickMarker: Marker? = null
    /**
     * Coordinates of the selected marker, or null before any tap; feeds both the distance text and
     * the navigation target.
     */
    private var mTmpLatLng: LatLng? = null

    override fun initView(savedInstanceState: Bundle?) {
        EventBusUtils.register(this)
        mPushInfo = intent.getParcelableExtra("extra_push_info")
        if (mPushInfo == null) {
            mDeviceInfo = mDeviceController.currentDeviceInfo
        }
        setCenterTitle(R.string.navigation)
        mMapView = findViewById(R.id.map)
        // MapView must receive onCreate, with the saved state, before its map is used; the
        // lifecycle overrides below forward the other calls.
        mMapView.onCreate(savedInstanceState)
        initMap()
    }

    @SuppressLint("CheckResult")
    private fun initMap() {
        // Any Chinese locale reports "zh" here, so for example a zh_TW device also gets "zh-CN"
        // service results, while every other language gets "en".
        val local = resources.configuration.locale.language
        ServiceSettings.getInstance().language = if (local == "zh") {
            "zh-CN"
        } else {
            "en"
        }
        // Updates the blue position dot every 2000 ms but never recenters on it, so the camera
        // only moves where this class animates it.
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.interval(2000)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_ic_pinblue))
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER)
        val map = mMapView.map
        map.setMyLocationStyle(myLocationStyle)
        map.isMyLocationEnabled = true
        val uiSettings = map.uiSettings
        uiSettings.isMyLocationButtonEnabled = false
        // Runs once the map has loaded; marker creation dereferences mAMap with !!, which is why
        // markers are added here rather than in initView.
        map.setOnMapLoadedListener {
            mMapReady = true
            map.setMapLanguage(local)
            map.setOnMarkerClickListener(mOnMarkerClickListener)

            mDeviceInfo?.also {
                addDeviceMarker(it)
            }
            mPushInfo?.also {
                addDeviceMarker(it)
            }
            mRxPermissions?.also {
                // The request emits true when fine location is granted; the error and completion
                // handlers are empty.
                it.request(Manifest.permission.ACCESS_FINE_LOCATION)?.also {
                    it.subscribe({
                        if (it) {
                            // 可以定位当前位置
                            mAMap?.also {
                                it.isMyLocationEnabled = true
                                // With permission, this listener replaces the one set above; it
                                // expands the bottom panel only when nothing was selected yet or a
                                // different marker was tapped, and returning true consumes the
                                // click.
                                it.setOnMarkerClickListener(AMap.OnMarkerClickListener { marker ->
                                    if (mClickMarker == null) {
                                        // 显示底部布局
                                        ViewUtil.expandView(mMapBottomLinearLayout)
                                    } else if (mClickMarker != marker) {
                                        // 点击了其他标记点，显示底部布局
                                        ViewUtil.expandView(mMapBottomLinearLayout)
                                    }
                                    mClickMarker = marker
                                    val obj = marker.`object`
                                    if (obj is DeviceInfo) {
                                        // DeviceInfo stores coordinates as strings; a missing one
                                        // becomes 0.0, and if both are 0.0, updateDistance leaves
                                        // the panel unchanged.
                                        mTmpLatLng = LatLng(obj.latitude?.toDouble() ?: 0.0,
                                                obj.longitude?.toDouble() ?: 0.0)
                                        updateDistance(obj.disconnectAddress, obj.breakTime)
                                    } else if (obj is LatLngTag) {
                                        mTmpLatLng = LatLng(obj.latLng?.latitude ?: 0.0,
                                                obj.latLng?.longitude ?: 0.0)
                                        updateDistance(obj.address, obj.time)
                                    }
                                    true
                                })
                            }
                            // With true, animationCameraToDevice does nothing, so the first
                            // location fix in onMyLocationChange frames the camera instead.
                            animationCameraToDevice(true)
                        } else {
                            // 不能定位当前位置
                            animationCameraToDevice(false)
                        }
                    }, {

                    }, {

                    })
                }

            }
        }


        // 地图当前位置
        map.setOnMyLocationChangeListener(this)
        mAMap = map
    }

    /**
     * Fills the address and disconnect-time lines of the panel from the selected marker; it skips
     * only when mTmpLatLng is set and exactly (0.0, 0.0), for example a device whose latitude and
     * longitude strings are both null.
     */
    private fun updateDistance(address: String?, time: Long) {
        if (mTmpLatLng == null || mTmpLatLng!!.latitude != 0.0 || mTmpLatLng!!.longitude != 0.0) {
            if (!address.isNullOrEmpty()) {
                mDisconnectAddressTv.text = Html.fromHtml(getString(R.string.device_disconnect_location_format, address))
            } else {
                // Without a stored address, a one-shot location request supplies one; on success
                // it is shown, copied into every device of the current user and saved through
                // mUserManager, while failure leaves the line as it was.
                mMapUtil.startOnceLocation(object : OnEchoLocationCallback {
                    override fun onLocationSuccess(location: Location?, address: String) {
                        mDisconnectAddressTv.text = Html.fromHtml(getString(R.string.device_disconnect_location_format, address))
                        mUserManager.user()!!.deviceInfoList!!.forEach {
                            it.disconnectAddress = address
                        }
                        mUserManager.update(mUserManager.user()!!)
                    }

                    override fun onLocationFailure(exception: Exception?) {

                    }
                })
            }


            // The time value goes through DateStampUtils.formatGMTUnixTime before being inserted
            // into the formatted string.
            mDisconnectTimeTv.text = Html.fromHtml(getString(R.string.device_disconnect_time_format, DateStampUtils.formatGMTUnixTime(time)))
        }
    }

    /**
     * 没有定位权限时，将镜头移到设备位置
     */
    private fun animationCameraToDevice(canShowMyLocation: Boolean) {
        // Only the no-permission case moves the camera here: it shows a toast, then animates to
        // whichever of the device or push point is present.
        if (!canShowMyLocation) {
            ToastUtil.show(R.string.location_failure_no_permission)
            mDeviceInfo?.also {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                         LatLng(it.latitude?.toDouble() ?: 0.0, it.longitude?.toDouble() ?: 0.0),
                        100f)
                mAMap?.animateCamera(cameraUpdate)
            }
            mPushInfo?.pushContent?.also {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        LatLng(it.latitude?.toDouble() ?: 0.0, it.longtitude?.toDouble() ?: 0.0),
                        100f)
                mAMap?.animateCamera(cameraUpdate)
            }

        }
    }

    /**
     * 添加设备在地图中的标记点
     */
    private fun addDeviceMarker(deviceInfo: DeviceInfo) {
        // Places the marker at the device's parsed coordinates, using 0.0 for a missing value,
        // with the ic_map_marker bitmap as its icon.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_map_marker)
        mDeviceMarker = mAMap!!.addMarker(MarkerOptions()
                .position(LatLng(deviceInfo.latitude?.toDouble() ?: 0.0, deviceInfo.longitude?.toDouble() ?: 0.0))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
        // 设置大小
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics).toInt()
        // 圆形图片
        Glide.with(this).load(deviceInfo.headImgUrl).apply(RequestOptions().circleCrop().override(size, size))
        // The marker object is what the permission-granted click handler reads to fill the panel
        // and to set mTmpLatLng.
        mDeviceMarker?.`object` = mDeviceInfo
    }

    private fun addDeviceMarker(pushInfo: PushInfo) {
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_map_marker)
        // Unlike the device version, this needs both push coordinates; a null latitude or
        // longitude string throws here.
        mDeviceMarker = mAMap!!.addMarker(MarkerOptions()
                .position(LatLng(pushInfo.pushContent!!.latitude!!.toDouble(),
                        pushInfo.pushContent!!.longtitude!!.toDouble()))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
        // 设置大小
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics).toInt()
        // 圆形图片
        Glide.with(this).load(mPushInfo?.pushContent?.headImgUrl).apply(RequestOptions().circleCrop().override(size, size))
        // Reverse geocoding runs on the io scheduler and the result is handled on the main thread;
        // until it arrives the marker carries no object.
        Observable.create<String> {
            it.onNext(mMapUtil.geocode(pushInfo.pushContent!!.latitude!!.toDouble(),
                    pushInfo.pushContent!!.longtitude!!.toDouble()))
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A Realm instance is opened just for this transaction and closed right after,
                    // saving the address on the stored PushInfo that has the same addTime; if no
                    // row matches, nothing is written.
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction { db ->
                        val item = db.where(PushInfo::class.java)
                                .equalTo("addTime", pushInfo.addTime).findFirst()
                        item?.pushContent?.address = it
                    }
                    realm.close()

                    // Once geocoded, the marker carries a LatLngTag, so a later tap shows the
                    // address and the push time.
                    mDeviceMarker?.`object` = LatLngTag(it,
                            LatLng(pushInfo.pushContent!!.latitude?.toDouble() ?: 0.0,
                                    pushInfo.pushContent!!.longtitude?.toDouble() ?: 0.0),
                            pushInfo.addTime)
                }

    }

    private val mOnMarkerClickListener: AMap.OnMarkerClickListener = AMap.OnMarkerClickListener {
        // The device marker holds a DeviceInfo, and a push marker nothing until geocoding ends.
        val tag = it.`object` as? LatLngTag
        return@OnMarkerClickListener false
    }

    @OnClick(R.id.map_switch_fab)
    fun onSwitchMapClicked() {
        // Confirming stores use_google_map = true and reopens the same extras in
        // GoogleMapActivity, so a push message survives the switch; this activity then finishes.
        AlertDialog.Builder(this)
                .setTitle(R.string.swtich_to_gaode_map)
                .setNegativeButton(R.string.cancel
                ) { dialog, _ -> }
                .setPositiveButton(R.string.yes
                ) { dialog, _ ->
                    getSharedPreferences("map_type", Context.MODE_PRIVATE)
                            .edit().putBoolean("use_google_map", true)
                            .apply()
                    dialog.cancel()
                    ActivityUtils.startActivity(this,
                            GoogleMapActivity::class.java, intent.extras)
                    finish()
                }
                .show()
    }

    /**
     * Called for every position fix: the first one frames the camera, and each one refreshes the
     * distance to the selected marker.
     */
    override fun onMyLocationChange(location: Location) {
        if (mFirstOpen) {
            mFirstOpen = false
            if (mDeviceInfo != null) {
                if (!mDeviceInfo!!.latitude.isNullOrEmpty()
                        && !mDeviceInfo!!.longitude.isNullOrEmpty()) {
                    // When the device has both coordinates, the camera fits a bounds holding the
                    // user and the device; scale.toInt() is the padding argument, so 14 pixels.
                    val builder = LatLngBounds.Builder()
                    val p1 = LatLng(location.latitude, location.longitude)
                    val p2 = LatLng(mDeviceInfo?.latitude?.toDouble() ?: 0.0,
                            mDeviceInfo?.longitude?.toDouble() ?: 0.0)
                    builder.include(p1)
                    builder.include(p2)
                    val cameraUpdate = CameraUpdateFactory
                            .newLatLngBounds(builder.build(), scale.toInt())
                    mAMap?.animateCamera(cameraUpdate)
                } else {
                    // A device without coordinates gets the camera centred on the user at zoom 14
                    // instead.
                    val cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(LatLng(location.latitude, location.longitude), scale)
                    mAMap?.animateCamera(cameraUpdate)
                }
            }
            mPushInfo?.also {
                if (!it.pushContent?.latitude.isNullOrEmpty() && !it.pushContent?.longtitude.isNullOrEmpty()) {
                    // For a push with both coordinates the camera centres on the user, not on the
                    // push point.
                    val cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(LatLng(location.latitude, location.longitude), scale)
                    mAMap?.animateCamera(cameraUpdate)
                }
            }
        }
        mTmpLatLng?.also {
            val results = floatArrayOf(0f)
            // distanceBetween writes the distance in metres into results[0], which the format
            // string then shows.
            Location.distanceBetween(location.latitude, location.longitude, it.latitude, it.longitude,
                    results)
            mDisconnectDistanceTv.text = getString(R.string.distance_format, results[0])
        }

    }

    /**
     * Used as the zoom level for newLatLngZoom and, truncated, as the padding for newLatLngBounds.
     */
    val scale: Float = 14f


    @OnClick(R.id.device_navigation_btn)
    fun onNavigationClicked() {
        // Items follow R.array.navigation_type: index 0 opens Google Maps and index 1 opens the
        // AMap app, each only if its package is installed.
        val dialog = AlertDialog.Builder(this)
        dialog.setItems(R.array.navigation_type
                ) { dialog, which ->
                    val obj = mClickMarker?.`object`
                    // Rebuilt from the selected marker's object only to pass its address as the
                    // destination label; with no selection the label is null.
                    var latLngTag: LatLngTag? = null
                    if (obj is DeviceInfo) {
                        latLngTag = LatLngTag(obj.disconnectAddress, mTmpLatLng, obj.breakTime)
                    } else if (obj is LatLngTag) {
                        latLngTag = LatLngTag(obj.address, mTmpLatLng, obj.time)
                    }
                    when (which) {
                        0 -> {
                            // 谷歌地图
                            if (!SystemUtil.isInstalled(this, "com.google.android.apps.maps")) {
                                ToastUtil.show(getString(R.string.no_install_google_map))
                            } else {
                                // The target comes from mTmpLatLng, falling back to (0.0, 0.0)
                                // when no marker has been selected.
                                val latLng = LatLng(mTmpLatLng?.latitude ?: 0.0,
                                        mTmpLatLng?.longitude ?: 0.0)
                                SystemUtil.goGoogleNavigationApp(this, latLng.latitude, latLng.longitude,
                                        latLngTag?.address)
                            }
                        }
                        1 -> {
                            // 高德地图
                            if (!SystemUtil.isInstalled(this, "com.autonavi.minimap")) {
                                ToastUtil.show(getString(R.string.no_install_daode_map))
                            } else {
                                val latLng = LatLng(mTmpLatLng?.latitude ?: 0.0,
                                        mTmpLatLng?.longitude ?: 0.0)
                                SystemUtil.goGaoDeNavigationApp(this, latLng.latitude, latLng.longitude,
                                        latLngTag?.address)
                            }
                        }
                    }
                }
        dialog.show()
    }

    @Subscribe
    fun onHistoryLocationEvent(event: HistoryLocationEvent) {
        // Each event replaces the previous history pin and tags the new one with the record's
        // address, coordinates and creation time.
        val historyLocation = event.historyLocation
        mPointMarker?.remove()
        mPointMarker = null
        mPointMarker = mAMap?.addMarker(MarkerOptions()
                .position(LatLng(historyLocation.latitude, historyLocation.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.map_ic_pinred))))
        mPointMarker?.`object` = LatLngTag(historyLocation.address, LatLng(historyLocation.latitude, historyLocation.longitude),
                historyLocation.createTime)
    }

    /**
     * Payload attached to push and history markers; the click handler and the navigation dialog
     * read its address, point and time.
     */
    class LatLngTag {
        var address: String? = null
        var latLng: LatLng? = null
        var time: Long = 0

        constructor(address: String?, latLng: LatLng?, time: Long) {
            this.address = address
            this.latLng = latLng
            this.time = time
        }
    }

    /**
     * The AMap MapView needs the activity's pause, resume and destroy calls forwarded to it.
     */
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gao_de
    }

    companion object {
        /**
         * Uses the same extra key that initView reads, so the opened screen shows the push
         * location instead of the current device.
         */
        fun startActivity(activity: Activity, pushInfo: PushInfo) {
            val bundle = Bundle()
            bundle.putParcelable("extra_push_info", pushInfo)
            ActivityUtils.startActivity(activity, GaoDeActivity::class.java, bundle)
        }
    }
}
