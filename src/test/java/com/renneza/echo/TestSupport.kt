package com.renneza.echo

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.amap.api.services.geocoder.GeocodeSearch
import com.renneza.echo.utils.MapUtil
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import backend.Backend
import com.renneza.echo.core.api.Api
import com.renneza.echo.core.bean.User
import org.robolectric.Shadows.shadowOf

/** The backend stand-in from stubs/, started once for the test JVM on the port base_url names. */
val backend: Backend by lazy { Backend.start(18080) }

val app: App get() = RuntimeEnvironment.getApplication() as App

/** Runs the main looper until [done] holds: replies arrive from Rx's io threads. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Registers a new account through the app's own ApiService and signs it in (UserManager). */
fun signUp(email: String = "u${System.nanoTime()}@test.io", password: String = "secret1"): User {
    backend
    val api = app.mApiService
    api.fetchCaptcha(email, Api.EmailType.REGISTER).blockingFirst()
    val user = api.register(email, password, backend.captcha(email, Api.EmailType.REGISTER)).blockingFirst().userInfoDto!!
    app.mUserManager.login(user)
    return user
}


private var macs = 0

/** A MAC no other test has bound, upper case with colons as the platform wants it. */
fun newMac(): String = "AA:BB:CC:%02X:%02X:%02X".format(System.nanoTime().toInt() and 0xFF, (System.nanoTime() shr 8).toInt() and 0xFF, ++macs and 0xFF)

/** The phone's location fix the app asked for arrives (GPS) and its place reverse-geocodes to [address] through the AMap search. */
fun fix(lat: Double, lon: Double, address: String) {
    val search = MapUtil::class.java.getDeclaredField("mGeocoderSearch").apply { isAccessible = true }
            .get(app.mDeviceController.mMapUtil)
    val geocoder = GeocodeSearch::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(search) as Geocoder
    shadowOf(geocoder).setFromLocation(listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, address) }))
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        accuracy = 5f
        time = System.currentTimeMillis()
    })
    shadowOf(Looper.getMainLooper()).idle()
}
