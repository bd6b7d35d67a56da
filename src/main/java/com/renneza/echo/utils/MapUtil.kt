/*
 * Finds the device position and turns it into an address string, and runs continuous location
 * updates. The one-shot path asks for location permissions, then reads a saved preference to
 * choose between the fused provider with the Android Geocoder and the AMap one-shot client with
 * AMap reverse geocoding. Either path reports through OnEchoLocationCallback. The two init blocks
 * run in declaration order and build the two AMap clients and the shared GeocodeSearch. Each
 * geocoding call replaces that search's listener, so results go to the callback of the most recent
 * call.
 */
package com.renneza.echo.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationListener
import android.location.LocationManager
import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.renneza.echo.App
import com.renneza.echo.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.IOException
import java.util.Locale

class MapUtil(val context: Context) {


    val TAG = "GoogleMapHelper"
    private val mFusedLocationClient: FusedLocationProviderClient
    private val mLocationManager: LocationManager
    /**
     * Set and cleared only by the two start/stop pairs for continuous updates; the one-shot lookup
     * leaves it unchanged.
     */
    var isStartLocation: Boolean = false
    private val mGeocoder: Geocoder
    private var mRxPermission: RxPermissions? = null

    /**
     * 2 * 1000 = 2000 ms minimum gap between passive updates, paired with a 1 m minimum move.
     */
    private val MIN_TIME = (2 * 1000).toLong()
    private val MIN_DISTANCE = 1.0f

    init {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        mLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mGeocoder = Geocoder(context, Locale.ENGLISH)
    }

    fun startOnceLocation(callback: OnEchoLocationCallback) {
        // Needs the application object to be App with a current activity, because RxPermissions is
        // bound to an activity; without one this throws before any callback runs.
        val currentActivity = (context.applicationContext as App).mActivity
        if (currentActivity == null)
            throw NullPointerException()
        mRxPermission = RxPermissions(currentActivity)
        // RxPermissions emits a single true only when both permissions are granted, so partial
        // grants take the failure branch.
        mRxPermission?.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            ?.subscribe { isGrant ->
                if (isGrant) {
                    // The key defaults to false, so AMap is used unless "use_google_map" has been
                    // saved as true.
                    val sp = context.getSharedPreferences("map_type", Activity.MODE_PRIVATE)
                    if (sp.getBoolean("use_google_map", false))
                        googleOnceLocation(callback)
                    else
                        gaoDeOnceLocation(callback)
                } else {
                    callback.onLocationFailure(Exception(context.getString(R.string.location_failure_no_permission)))
                }
            }
    }

    private fun googleOnceLocation(callback: OnEchoLocationCallback) {
        // The last known location can be null when no fix is cached; that case falls to the else
        // branch, where the exception may also be null.
        mFusedLocationClient.getLastLocation().addOnCompleteListener { task ->
            if (task.isSuccessful() && task.result != null) {
                if (!Geocoder.isPresent()) {
                    Log.d(TAG, "getLastLocation:exception", task.exception)
                    callback.onLocationFailure(Exception("Geocoder is unavailable."))
                    return@addOnCompleteListener
                }
                val location = task.result
                val address: List<Address>?
                try {
                    // Asks for at most one match; mGeocoder was built with Locale.ENGLISH, so
                    // lines come back in English.
                    address = mGeocoder.getFromLocation(location!!.latitude, location.longitude, 1)
                } catch (ioException: IOException) {
                    callback.onLocationFailure(ioException)
                    return@addOnCompleteListener
                } catch (illegalArgumentException: IllegalArgumentException) {
                    callback.onLocationFailure(illegalArgumentException)
                    return@addOnCompleteListener
                }

                // Handle case where no address was found.
                if (address == null || address.size == 0) {
                    // A missing address still counts as success, reported with a placeholder text.
                    callback.onLocationSuccess(task.result, "Unknown macAddress")
                } else {
                    val address1 = address[0]
                    val addressFragments = ArrayList<String>()
                    val maxAddressLineIndex = address1.maxAddressLineIndex
                    if (maxAddressLineIndex >= 0)
                        for (i in 0 until maxAddressLineIndex + 1)
                            addressFragments.add(address1.getAddressLine(i))
                    val addressStr = TextUtils.join(",", addressFragments)
                    callback.onLocationSuccess(task.result, addressStr)
                }
            } else {
                Log.d(TAG, "getLastLocation:exception", task.exception)
                callback.onLocationFailure(task.exception)
            }
        }
    }

    private var mLocationOption: AMapLocationClientOption? = null
    private val mOnceLocationClient: AMapLocationClient
    private val mLocationClient: AMapLocationClient
    internal var mGeocoderSearch: GeocodeSearch


    /**
     * 高德地图定位
     */
    private fun gaoDeOnceLocation(callback: OnEchoLocationCallback) {
        // Replaces any listener from an earlier call on the shared client; the option set in init
        // makes it deliver a single fix.
        mOnceLocationClient.setLocationListener { location: AMapLocation ->
            //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
            if (location.errorCode == 0) {
                val lat = location.latitude
                val lon = location.longitude
                mGeocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                        // 1000 is AMap's success code; any other comes with no usable result.
                        if (rCode != 1000 || regeocodeResult == null) return callback.onLocationFailure(Exception(rCode.toString()))
                        val address = regeocodeResult.regeocodeAddress.formatAddress
                        // Collapses a doubled house-number prefix, so "NO. No. 5" becomes "No. 5".
                        callback.onLocationSuccess(location, address.replace("NO. No.", "No."))
                    }

                    override fun onGeocodeSearched(regeocodeResult: GeocodeResult, rCode: Int) {

                    }
                })
                //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
                val latLonPoint = LatLonPoint(lat, lon)
                // Searches within 200 m of the point, taking the coordinates as AMap coordinates.
                val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
                //异步查询
                mGeocoderSearch.getFromLocationAsyn(query)
            } else {
                Log.d(TAG, "getLastLocation:exception", Exception(location.errorCode.toString()))
                callback.onLocationFailure(Exception(location.errorCode.toString()))
            }
        }
        mOnceLocationClient.startLocation()

    }

    /**
     * Reverse geocodes given coordinates through AMap and reports them with a null Location, since
     * no fix was taken.
     */
    fun gecode2(lat: Double, lon: Double, callback: OnEchoLocationCallback) {
        mGeocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                // 1000 is AMap's success code; any other comes with no usable result.
                if (rCode != 1000 || regeocodeResult == null) return callback.onLocationFailure(Exception(rCode.toString()))
                val address = regeocodeResult.regeocodeAddress.formatAddress
                callback.onLocationSuccess(null, address.replace("NO. No.", "No."))

            }

            override fun onGeocodeSearched(regeocodeResult: GeocodeResult, rCode: Int) {

            }
        })
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        val latLonPoint = LatLonPoint(lat, lon)
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        //异步查询
        mGeocoderSearch.getFromLocationAsyn(query)
    }

    /**
     * Blocks until the lookup returns. The AMap fallback is used only when no platform Geocoder
     * exists, and its failures surface as AMapException rather than a placeholder.
     */
    @Throws(AMapException::class)
    fun geocode(lat: Double, lon: Double): String {
        if (!Geocoder.isPresent()) {
            val latLonPoint = LatLonPoint(lat, lon)
            val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
            val address = mGeocoderSearch.getFromLocation(query).formatAddress
            return (address.replace("NO. No.", "No."))
        }
        val address: List<Address>?
        try {
            address = mGeocoder.getFromLocation(lat, lon, 1)
        } catch (ioException: IOException) {
            // Each platform failure and an empty result all return the same "Unknown address"
            // text.
            return "Unknown address"
        } catch (illegalArgumentException: IllegalArgumentException) {
            return "Unknown address"
        }

        // Handle case where no address was found.
        return if (address == null || address.size == 0) {
            "Unknown address"
        } else {
            val address1 = address[0]
            val addressFragments = ArrayList<String>()
            val maxAddressLineIndex = address1.maxAddressLineIndex
            if (maxAddressLineIndex >= 0)
            // Fetch the address lines using getAddressLine and join them
                for (i in 0 until maxAddressLineIndex + 1)
                    addressFragments.add(address1.getAddressLine(i))

            TextUtils.join(",", addressFragments)

        }
    }


    fun startLocation(listener: LocationListener) {
        isStartLocation = true
        // The passive provider only hands on fixes that something else requested. Permissions are
        // not requested here and must already be granted.
        mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME, MIN_DISTANCE, listener)

    }

    fun stopLocation(listener: LocationListener) {
        isStartLocation = false
        // Updates stop only for the same listener instance that was passed to startLocation.
        mLocationManager.removeUpdates(listener)
    }

    /**
     * mLocationOption was set to null in its declaration above, so this branch always runs on
     * construction.
     */
    init {
        mOnceLocationClient = AMapLocationClient(context)
        if (mLocationOption == null) {
            val option = AMapLocationClientOption()
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//可选，设置定位模式
            option.isNeedAddress = true//可选，设置是否返回逆地理地址信息
            option.isMockEnable = false//可选，设置是否允许模拟位置
            option.isLocationCacheEnable = false //可选，设置是否使用缓存定位
            option.isOnceLocation = true //可选，设置是否单次定位
            mLocationOption = option
        }
        mOnceLocationClient.setLocationOption(mLocationOption)
        // A separate client for continuous updates, so changing its listener does not disturb the
        // one-shot client.
        mLocationClient = AMapLocationClient(context)
        val option2 = AMapLocationClientOption()
        option2.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//可选，设置定位模式
        option2.isNeedAddress = true//可选，设置是否返回逆地理地址信息
        option2.isMockEnable = false//可选，设置是否允许模拟位置
        // Fixes repeat every 2000 ms.
        option2.interval = 1000L * 2 //可选，设置定位间隔
        option2.isLocationCacheEnable = false //可选，设置是否使用缓存定位
        mLocationClient.setLocationOption(option2)


        mGeocoderSearch = GeocodeSearch(context)

    }

    fun startGaoDeLocation(listener: AMapLocationListener) {
        isStartLocation = true
        // 设置定位监听
        mLocationClient.stopLocation()
        mLocationClient.setLocationListener(listener)
        // 启动定位
        mLocationClient.startLocation()
    }

    fun stopGaoDeLocation() {
        isStartLocation = false
        // Clearing the listener keeps any late fix from reaching the old one.
        mLocationClient.setLocationListener(null)
        mLocationClient.stopLocation()
    }
}
