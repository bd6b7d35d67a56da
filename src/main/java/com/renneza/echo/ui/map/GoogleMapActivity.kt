/*
 * Shows a tracked device or a pushed location on a Google map next to the user's own position,
 * with the address, time and distance of the marker the user taps. initView takes a PushInfo from
 * the intent, or else the current device from DeviceController, and onMapReady adds that marker
 * and asks for fine-location permission. With permission it turns on my-location, installs the
 * marker click handler and starts MapUtil updates that come back to onLocationChanged; without it
 * the camera just centers on the target. A marker click stores the marker and its coordinates in
 * mClickMarker and mTmpLatLng, which updateDistance, onLocationChanged and the navigation dialog
 * then read. History-location events arriving through EventBus add a separate red pin.
 */
package com.renneza.echo.ui.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renneza.echo.R
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.bean.PushContent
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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

/**
 * Serves as its own map, my-location and LocationListener callback, so GoogleMap and MapUtil call
 * straight back into this instance.
 */
class GoogleMapActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, LocationListener {

    /**
     * Panel that ViewUtil.expandView opens on a marker click; the text views below are filled by
     * updateDistance and onLocationChanged.
     */
    @BindView(R.id.map_bottom_lyt)
    lateinit var mMapBottomLinearLayout: View
    @BindView(R.id.disconnect_address_tv)
    lateinit var mDisconnectAddressTv: TextView
    @BindView(R.id.disconnect_time_tv)
    lateinit var mDisconnectTimeTv: TextView
    @BindView(R.id.disconnect_distance_tv)
    lateinit var mDisconnectDistanceTv: TextView

    @Inject
    lateinit var mDeviceController: DeviceController
    @Inject
    lateinit var mMapUtil: MapUtil
    /**
     * Stays null until onMapReady runs, so callers before then must use safe calls.
     */
    private var mMap: GoogleMap? = null
    /**
     * Pin for the latest history location; each new event removes the old one, so at most one
     * exists.
     */
    private var mPointMarker: Marker? = null
    /**
     * Keeps onStart from starting location updates before onMapReady has run.
     */
    private var mMapReady: Boolean = false
    /**
     * initView sets this only when the intent carries no push info, so normally only one of the
     * two targets is used.
     */
    private var mDeviceInfo: DeviceInfo? = null
    private var mPushInfo: PushInfo? = null
    /**
     * Its tag is a DeviceInfo or a LatLngTag, and the click listener branches on which one it is.
     */
    private var mDeviceMarker: Marker? = null
    /**
     * Compared with the newly clicked marker to decide whether the panel needs expanding.
     */
    private var mClickMarker: Marker? = null
    /**
     * Coordinates of the clicked marker; (0.0, 0.0) stands for missing coordinates and makes
     * updateDistance return early.
     */
    private var mTmpLatLng: LatLng? = null

    /**
     * Makes the camera framing in onLocationChanged happen only on the first fix.
     */
    private var mFirstOpen = true
    /**
     * Used as zoom level 14 in newLatLngZoom and as 14 pixels of padding in newLatLngBounds.
     */
    val scale = 14f

    override fun getLayoutId() = R.layout.activity_google_map

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister call in onDestroy, so history events reach this activity for
        // its whole lifetime.
        EventBusUtils.register(this)
        mPushInfo = intent.getParcelableExtra("extra_push_info")
        if (mPushInfo == null) {
            mDeviceInfo = mDeviceController.currentDeviceInfo
        }
        setCenterTitle(R.string.navigation)
        // getMapAsync calls onMapReady later, and marker setup waits until then.
        val myMap = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        myMap.getMapAsync(this)
    }

    @OnClick(R.id.title_right_btn)
    fun onHistoryLocationListClicked(v: View) {
        ActivityUtils.startActivity(this, HistoryLocationActivity::class.java)
    }

    /**
     * Returning false lets the map's default move to the user's location go ahead.
     */
    override fun onMyLocationButtonClick(): Boolean {
        return false
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.setOnMyLocationButtonClickListener(this)
        googleMap?.setOnMyLocationClickListener(this)
        mMap = googleMap
        mMapReady = true
        mDeviceInfo?.apply {
            addDeviceMarker(this)
        }
        mPushInfo?.apply {
            // The raw content is JSON; it must be parsed into pushContent before addDeviceMarker
            // reads its coordinates.
            this.pushContent = Gson().fromJson(this.content, PushContent::class.java)
            addDeviceMarker(this)
        }
        // The permission result decides between live location (true) and only centering on the
        // target (false).
        mRxPermissions?.request(Manifest.permission.ACCESS_FINE_LOCATION)?.subscribe({
            if (it) {
                mMap?.apply {
                    mMap?.isMyLocationEnabled = true
                    // The click listener is installed only when permission is granted.
                    mMap?.setOnMarkerClickListener {
                        // Expands on the first click or on a click on a different marker; clicking
                        // the same marker again leaves the panel as it is.
                        if (mClickMarker == null) {
                            ViewUtil.expandView(mMapBottomLinearLayout)
                        } else {
                            if (mClickMarker != it) {
                                ViewUtil.expandView(mMapBottomLinearLayout)
                            }
                        }
                        mClickMarker = it
                        val tag = mClickMarker?.tag
                        if (tag is DeviceInfo) {
                            val address = tag.disconnectAddress
                            val disconnectTime = tag.breakTime
                            // Missing coordinates become 0.0, which updateDistance treats as no
                            // location.
                            mTmpLatLng = LatLng(tag.latitude?.toDouble() ?: 0.0, tag.longitude?.toDouble()
                                    ?: 0.0)
                            updateDistance(address, disconnectTime)
                        } else if (tag is LatLngTag) {
                            mTmpLatLng = LatLng(tag.latLng?.latitude ?: 0.0, tag.latLng?.longitude ?: 0.0)
                            updateDistance(tag.address, tag.time)
                        }
                        // Returning true consumes the click, so the default info window and camera
                        // move do not happen.
                        true
                    }
                }
                animationCameraToDevice(true)
            } else {
                animationCameraToDevice(false)
            }
        }, {

        }, {

        })
    }

    /**
     * Fills address and time for the clicked marker; the distance is written separately in
     * onLocationChanged. When the address is empty it asks MapUtil for one location fix, shows the
     * address it reports, and stores that address as disconnectAddress on every device of the
     * current user before saving the user.
     */
    internal fun updateDistance(address: String?, time: Long) {
        if (mTmpLatLng?.latitude == 0.0 && mTmpLatLng?.longitude == 0.0) {
            return
        }
        if (!address.isNullOrEmpty()) {
            mDisconnectAddressTv.text = Html.fromHtml(getString(R.string.device_disconnect_location_format, address))
        } else {
            mMapUtil.startOnceLocation(object : OnEchoLocationCallback {
                override fun onLocationSuccess(location: Location?, address: String) {
                    mDisconnectAddressTv.text = Html.fromHtml(getString(R.string.device_disconnect_location_format, address))
                    // The user and its device list must be non-null here, or this throws.
                    val user = mUserManager.user()!!
                    user.deviceInfoList!!.forEach {
                        it.disconnectAddress = address
                    }
                    mUserManager.update(mUserManager.user()!!)
                }

                override fun onLocationFailure(e: Exception?) {

                }
            })
        }
        // Time is set right away, even while the address lookup above is still pending.
        mDisconnectTimeTv.text = Html.fromHtml(getString(R.string.device_disconnect_time_format, DateStampUtils.formatGMTUnixTime(time)))
    }

    /**
     * Places the marker at the device coordinates, using 0.0 for any missing value.
     */
    private fun addDeviceMarker(deviceInfo: DeviceInfo) {
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_map_marker)
        val options = MarkerOptions()
                .position(LatLng(deviceInfo.latitude?.toDouble() ?: 0.0, deviceInfo.longitude?.toDouble() ?: 0.0))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        mDeviceMarker = mMap!!.addMarker(options)
        // Converts 25 dp to pixels; at a density of 2.0 that gives 50.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics).toInt()
        Glide.with(this).load(deviceInfo.headImgUrl).apply(RequestOptions().circleCrop().override(size, size))
        mDeviceMarker?.tag = mDeviceInfo
    }

    /**
     * Coordinates must be present here (!!). The address is geocoded on the io thread, written
     * back to the stored PushInfo whose addTime matches, and only then is the marker tagged, so
     * until that finishes the click listener finds no tag.
     */
    private fun addDeviceMarker(pushInfo: PushInfo) {
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_map_marker)
        val options = MarkerOptions()
                .position(LatLng(pushInfo.pushContent?.latitude!!.toDouble(), pushInfo.pushContent?.longtitude!!.toDouble()))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        mDeviceMarker = mMap!!.addMarker(options)
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics).toInt()
        Glide.with(this).load(pushInfo.pushContent!!.headImgUrl).apply(RequestOptions().circleCrop().override(size, size))
        Observable
                .create<String> {
                    it.onNext(mMapUtil.geocode(pushInfo.pushContent?.latitude!!.toDouble(), pushInfo.pushContent?.longtitude!!.toDouble()))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { address ->
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction {
                        // addTime serves as the key for finding the stored PushInfo; findFirst
                        // takes the first match.
                        val item = it.where(PushInfo::class.java).equalTo("addTime", pushInfo.addTime).findFirst()
                        item?.pushContent?.address = address
                    }
                    // The Realm is opened and closed around the transaction on the main thread.
                    realm.close()
                    // Null coordinates fall back to 0.0 here, so updateDistance will skip this
                    // marker.
                    mDeviceMarker?.tag = LatLngTag(address, LatLng(pushInfo.pushContent!!.latitude?.toDouble()
                            ?: 0.0, pushInfo.pushContent!!.longtitude?.toDouble() ?: 0.0),
                            pushInfo.addTime)
                }
    }

    /**
     * Without permission it shows a toast and animates to the target at zoom 14; with permission
     * the camera waits for the first fix in onLocationChanged.
     */
    internal fun animationCameraToDevice(isLocationGranted: Boolean) {
        if (!isLocationGranted) {
            ToastUtil.show(R.string.location_failure_no_permission)
            mDeviceInfo?.apply {
                val update = CameraUpdateFactory.newLatLngZoom(LatLng(this.latitude?.toDouble() ?: 0.0,
                        this.longitude?.toDouble() ?: 0.0), scale)
                mMap?.animateCamera(update)
            }
            mPushInfo?.apply {
                this.pushContent?.apply {
                    val update = CameraUpdateFactory.newLatLngZoom(LatLng(this.latitude?.toDouble() ?: 0.0,
                            this.longtitude?.toDouble() ?: 0.0), scale)
                    mMap?.animateCamera(update)
                }
            }
        } else {
            startLocation()
        }
    }

    override fun onLocationChanged(location: Location) {
        // On the first fix for a device with coordinates, bounds that include both the user and
        // the device keep both in view; otherwise the camera zooms on the user. For a push with
        // coordinates it zooms on the user only.
        if (mFirstOpen) {
            mFirstOpen = false
            mDeviceInfo?.apply {
                if (!this.latitude.isNullOrEmpty() && !this.longitude.isNullOrEmpty()) {
                    val builder = LatLngBounds.Builder()
                    builder.include(LatLng(location.latitude, location.longitude))
                    builder.include(LatLng(this.latitude?.toDouble() ?: 0.0, this.longitude?.toDouble() ?: 0.0))
                    // scale.toInt() gives 14 pixels of padding around the bounds.
                    val update = CameraUpdateFactory.newLatLngBounds(builder.build(), scale.toInt())
                    mMap?.animateCamera(update)
                } else {
                    val update = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), scale)
                    mMap?.animateCamera(update)
                }
            }
            mPushInfo?.apply {
                this.pushContent?.apply {
                    if (!this.latitude.isNullOrEmpty() && !this.longtitude.isNullOrEmpty()) {
                        val update = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), scale)
                        mMap?.animateCamera(update)
                    }
                }
            }
        }
        // Recomputed on every fix; distanceBetween writes the distance in meters into results[0].
        mTmpLatLng?.let {
            val results = FloatArray(1)
            Location.distanceBetween(location.latitude, location.longitude, it.latitude, it.longitude, results)
            mDisconnectDistanceTv.text = getString(R.string.distance_format, results[0])
        }

    }

    /**
     * Starts only when MapUtil reports it is not already running, and removes this listener first
     * before registering it again.
     */
    private fun startLocation() {
        if (!mMapUtil.isStartLocation) {
            mMapUtil.stopLocation(this)
            mMapUtil.startLocation(this)
        }
    }

    private fun stopLocation() {
        mMapUtil.stopLocation(this)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String?) {

    }

    override fun onProviderDisabled(provider: String?) {

    }

    /**
     * Restarts updates after onStop; the very first start comes from the permission callback,
     * since mMapReady is false until then.
     */
    override fun onStart() {
        super.onStart()
        if (mMapReady) {
            startLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        stopLocation()
    }

    /**
     * Swaps any earlier history pin for a red one tagged with a LatLngTag, so clicking it shows
     * its address, time and distance.
     */
    @Subscribe
    fun onHistoryLocationEvent(event: HistoryLocationEvent) {
        val historyLocation = event.historyLocation
        mPointMarker?.remove()
        mPointMarker = null
        mPointMarker = mMap?.addMarker(MarkerOptions()
                .position(LatLng(historyLocation.latitude, historyLocation.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(resources, R.mipmap.map_ic_pinred))))
        mPointMarker?.tag = LatLngTag(historyLocation.address, LatLng(historyLocation.latitude, historyLocation.longitude), historyLocation.createTime)
    }

    override fun onMyLocationClick(location: Location) {

    }

    /**
     * The address comes from the clicked marker's tag, while the coordinates always come from
     * mTmpLatLng (0.0 when there are none). Index 0 opens Google Maps, and index 1 opens the app
     * with the second package name, each only if that app is installed; the indices follow the
     * order of R.array.navigation_type.
     */
    @OnClick(R.id.navigation_tv)
    fun onNavigationClicked() {
        AlertDialog.Builder(this).setItems(resources.getStringArray(R.array.navigation_type)) { _, which ->
            val tag = mClickMarker?.tag
            var latlngTag: LatLngTag? = null
            if (tag is DeviceInfo) {
                latlngTag = LatLngTag(tag.disconnectAddress, mTmpLatLng, tag.breakTime)
            } else if (tag is LatLngTag) {
                latlngTag = LatLngTag(tag.address, mTmpLatLng, tag.time)
            }
            when (which) {
                0 -> {
                    if (!SystemUtil.isInstalled(this@GoogleMapActivity, "com.google.android.apps.maps")) {
                        ToastUtil.show(getString(R.string.no_install_google_map))
                        return@setItems
                    }
                    val latLng = LatLng(mTmpLatLng?.latitude ?: 0.0, mTmpLatLng?.longitude ?: 0.0)
                    SystemUtil.goGoogleNavigationApp(this@GoogleMapActivity, latLng.latitude, latLng.longitude, latlngTag?.address)
                }
                1 -> {
                    if (!SystemUtil.isInstalled(this@GoogleMapActivity, "com.autonavi.minimap")) {
                        ToastUtil.show(getString(R.string.no_install_daode_map))
                        return@setItems
                    }
                    val latLng = LatLng(mTmpLatLng?.latitude ?: 0.0, mTmpLatLng?.longitude ?: 0.0)
                    SystemUtil.goGaoDeNavigationApp(this@GoogleMapActivity, latLng.latitude, latLng.longitude, latlngTag?.address)
                }
            }

        }.show()
    }

    /**
     * On confirmation it stores use_google_map = false in the "map_type" preferences, stops
     * location updates, opens GaoDeActivity with the same extras and finishes this activity.
     */
    @OnClick(R.id.switch_map_btn)
    fun onSwitchMapClicked() {
        AlertDialog.Builder(this).setTitle(R.string.swtich_to_gaode_map).setNegativeButton(R.string.cancel)
        { _, _ ->
        }.setPositiveButton(R.string.yes)
        { dialog, _ ->
            getSharedPreferences("map_type", Context.MODE_PRIVATE).edit().putBoolean("use_google_map", false).apply()
            dialog.cancel()
            mMapUtil.stopLocation(this)
            ActivityUtils.startActivity(this, GaoDeActivity::class.java, intent.extras)
            finish()
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    companion object {
        /**
         * Puts the PushInfo under "extra_push_info", the key that initView reads.
         */
        fun startActivity(activity: Activity, pushInfo: PushInfo) {
            val bundle = Bundle().apply {
                putParcelable("extra_push_info", pushInfo)
            }
            ActivityUtils.startActivity(activity, GoogleMapActivity::class.java, bundle)
        }
    }

    /**
     * Tag for markers that aren't devices, carrying the address, coordinates and time that the
     * click listener passes to updateDistance.
     */
    class LatLngTag(var address: String?, var latLng: LatLng?, var time: Long)
}
