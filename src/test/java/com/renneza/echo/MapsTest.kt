/*
 * Tests the tag's map, history, message and push screens under Robolectric against the backend.
 * Each test signs a user up and binds a tag, usually with a recorded disconnect place. It then
 * drives Main's tag list or top-bar buttons into a map screen, the history list or the messages
 * list. Every activity opened through open is kept, so tearDown can unregister it from the event
 * bus and destroy it. The map helpers draw frames and run the clock, because the AMap waits for a
 * first draw and paces its updates by time. The test supplies locations and geocoder answers
 * itself.
 */
package com.renneza.echo

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.services.geocoder.GeocodeSearch
import backend.Backend
import com.google.gson.Gson
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.bean.HistoryLocation
import com.renneza.echo.core.bean.PushContent
import com.renneza.echo.core.bean.PushInfo
import com.renneza.echo.core.event.HistoryLocationEvent
import com.renneza.echo.ui.base.PressTime
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.home.fragment.EquipmentFragment
import com.renneza.echo.ui.home.fragment.TagListFragment
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.ui.map.GaoDeActivity
import com.renneza.echo.ui.map.GoogleMapActivity
import com.renneza.echo.ui.map.HistoryLocationActivity
import com.renneza.echo.ui.message.MessageActivity
import com.renneza.echo.ui.mine.WebActivity
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.MD5
import com.renneza.echo.utils.MapUtil
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import io.realm.Realm
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MapsTest {

    /**
     * A fixed disconnect time in milliseconds, sent with each tag's disconnect place, so the
     * panel's formatted time can be checked exactly.
     */
    private val breakTime = 1700000000000L
    /**
     * Controllers of the activities opened through open, kept for tearDown.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Each test starts with Bluetooth LE reported, the adapter enabled, location permissions
        // granted and GPS on; one test later denies location to check that path.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun tearDown() {
        // The bus outlives the test's App; GaoDeActivity never unregisters itself.
        (opened.map { it.get() } + app).forEach { EventBusUtils.unregister(it) }
        // Destroyed, so the map library's threads post no frames into the next test.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // Runs what the destroy calls posted before the next test begins.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Like waitUntil, with the clock running: the AMap paces its location updates by it. */
    private fun waitRunning(done: () -> Boolean) = waitUntil { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); done() }

    /**
     * Reads a private field by reflection, for state the screens do not show, such as the marker
     * or the first-open flag.
     */
    private fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /**
     * Builds the activity named by the intent's component and passes the intent itself, so its
     * extras reach the screen; the controller is kept for tearDown.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { opened += it }.get()

    /**
     * Logs in by API with the sign-up password and stores the returned user, so server-side
     * changes such as a new tag reach the local user.
     */
    private fun signIn(email: String) =
            app.mUserManager.login(app.mApiService.login(email, MD5.md5("secret1")).blockingFirst().userInfoDto)

    /** Signs up with one tag whose disconnect (here at lat, lon) the backend holds, then signs in again. */
    private fun signUpWithTag(lat: String, lon: String): DeviceInfo {
        // The tag is bound and its disconnect uploaded after signUp. The sign-in again loads a
        // user that has the tag, and the returned tag is the first in that refreshed list.
        val email = signUp().email!!
        val tag = app.mApiService.bindDevice(newMac(), 1, "iTAG").blockingFirst().deviceInfo!!
        app.mApiService.uploadDeviceDisconnecInfo(tag.deviceId.toInt(), lat, lon, breakTime.toString()).blockingFirst()
        signIn(email)
        return app.mUserManager.user()!!.deviceInfoList!![0]
    }

    /**
     * Robolectric lays nothing out by itself; a fixed 1080×1920 box makes lists create their rows.
     */
    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    private fun children(v: ViewGroup): List<View> = (0 until v.childCount).map { v.getChildAt(it) }

    /**
     * Finds the fragment under its class's canonical name and returns its top-bar right button.
     */
    private fun topBarRight(main: MainActivity, fragment: Class<*>): View =
            main.supportFragmentManager.findFragmentByTag(fragment.canonicalName)!!.requireView().findViewById(R.id.tv_topbar_right_menu)

    /** Main with the tag tapped in the tag list: the Equipment tab shows it. */
    private fun equipment(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<ListView>(R.id.listview)
        layout(list)
        // first() fails when no row holds a swipe item, that is, when the tag list is empty; idle
        // lets the tab switch run.
        children(list).mapNotNull { it.findViewById<View>(R.id.swipe_item_layout) }.first().performClick()
        idle()
        return main
    }

    /** Opens the AMap screen and draws it; then waits for the map's own first locating result (its network locating fails here) before the phone's fix is given. */
    private fun openMap(intent: Intent): GaoDeActivity {
        val a = open<GaoDeActivity>(intent)
        draw(a)
        // mFirstOpen turns false once that first result has arrived; up to 30000 ms is allowed.
        waitUntil(30000) { field(a, "mFirstOpen") == false }
        // One more second of clock lets the map act on that result.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return a
    }

    /** Robolectric draws no frames; the AMap reports its map loaded on its first draw. */
    private fun draw(a: Activity) {
        // Draws the whole window once into an offscreen bitmap of its size; idle then runs what
        // the draw posted.
        val decor = a.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        idle()
    }

    /** The user moves the map to [at] (the map's own newLatLngBounds framing misbehaves under Robolectric), then taps the marker's pin there. */
    private fun tap(a: Activity, map: MapView, at: LatLng) {
        map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(at, 17f))
        draw(a)
        // The marker's position on screen at zoom 17; the touches land 10 px above it.
        val p = map.map.projection.toScreenLocation(at)
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart form a tap rather than a long press.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y - 10f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x.toFloat(), p.y - 10f, 0))
        // A single tap is confirmed once the double-tap time has passed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() {
        // Presses the dialog's positive button, then runs what it posted.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Opens the navigation chooser and clicks row which, passing a row view built by its own
     * adapter, as a list click would.
     */
    private fun pickNavigation(a: Activity, which: Int) {
        a.findViewById<View>(R.id.navigation_tv).performClick()
        val list = latestDialog().listView
        list.performItemClick(list.adapter.getView(which, null, list), which, which.toLong())
        idle()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun whereIsMyTagOnTheMapWithItsPanelNavigationAndMapSwitch() {
        // The tag was disconnected at 52.52, 13.405.
        val tag = signUpWithTag("52.52", "13.405")
        val main = equipment()
        // The top-bar button opens whichever map screen the map_type preference picks.
        topBarRight(main, EquipmentFragment::class.java).performClick()
        // Google's map by default: the screen opens for the tag; without Play services its map never gets ready here.
        val google = open<GoogleMapActivity>(shadowOf(main).nextStartedActivity)
        assertNotNull(google.supportFragmentManager.findFragmentById(R.id.map))
        // The map screen received the same tag through its intent.
        assertEquals(tag.deviceId, (field(google, "mDeviceInfo") as DeviceInfo).deviceId)

        // Switching asks for confirmation, then stores use_google_map as false and replaces this
        // screen with the AMap one.
        google.findViewById<View>(R.id.switch_map).performClick()
        confirm()
        assertTrue(google.isFinishing)
        assertFalse(app.getSharedPreferences("map_type", Context.MODE_PRIVATE).getBoolean("use_google_map", true))
        val gaode = openMap(shadowOf(google).nextStartedActivity)
        val marker = field(gaode, "mDeviceMarker") as Marker
        // The marker sits at the tag's disconnect place.
        assertEquals(LatLng(52.52, 13.405), marker.position)

        // The phone's place: the map shows it.
        fix(52.521, 13.406, "Unter den Linden 1, Berlin")
        // Waits, with the clock running, until the map's own location reaches the one given.
        waitRunning { gaode.mMapView.map.myLocation.latitude == 52.521 }
        tap(gaode, gaode.mMapView, marker.position)
        // The marker tap opens the bottom panel, with the disconnect time formatted from
        // breakTime.
        assertEquals(View.VISIBLE, gaode.findViewById<View>(R.id.map_bottom_lyt).visibility)
        assertEquals("Disconnect time: " + DateStampUtils.formatGMTUnixTime(breakTime), text(gaode, R.id.disconnect_time_tv))
        // The panel asks for one more fix for the address; the map's next update gives the distance.
        fix(52.521, 13.406, "Unter den Linden 1, Berlin")
        waitRunning { text(gaode, R.id.disconnect_distance_tv).isNotEmpty() }
        // 130.3 m is the distance from 52.521, 13.406 to the tag at 52.52, 13.405: about 111 m
        // north–south and 68 m east–west.
        assertEquals("130.3 m", text(gaode, R.id.disconnect_distance_tv))
        assertEquals("Disconnect place: Unter den Linden 1, Berlin", text(gaode, R.id.disconnect_address_tv))
        // The address that was looked up is also saved on the user's tag.
        assertEquals("Unter den Linden 1, Berlin", app.mUserManager.user()!!.deviceInfoList!![0].disconnectAddress)

        // Row 1 is the AMap app; while its package is missing, the screen toasts and starts
        // nothing.
        pickNavigation(gaode, 1)
        assertEquals("GaoDe Map is not installed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(gaode).nextStartedActivity)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        pickNavigation(gaode, 1)
        // Once that package is installed, the choice starts a route to the tag's coordinates, with
        // the address URL-encoded as the name, so spaces become %20 and the comma %2C.
        assertEquals("androidamap://route?sourceApplication=echo&dlat=52.52&dlon=13.405&dname=Unter%20den%20Linden%201%2C%20Berlin&t=0",
                shadowOf(gaode).nextStartedActivity.data.toString())

        // Switching back flips the preference again and reopens the Google screen for the same
        // tag.
        gaode.findViewById<View>(R.id.switch_map).performClick()
        confirm()
        assertTrue(gaode.isFinishing)
        val back = open<GoogleMapActivity>(shadowOf(gaode).nextStartedActivity)
        assertEquals(tag.deviceId, (field(back, "mDeviceInfo") as DeviceInfo).deviceId)
    }

    @Test
    fun chosenAMapOpensFromTheTagAndShowsItWithoutLocationPermission() {
        signUpWithTag("52.52", "13.405")
        app.getSharedPreferences("map_type", Context.MODE_PRIVATE).edit().putBoolean("use_google_map", false).apply()
        val main = equipment()
        // Location is denied after Main is up; the map screen must still place the tag's marker
        // and toast the failure.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        topBarRight(main, EquipmentFragment::class.java).performClick()
        val gaode = open<GaoDeActivity>(shadowOf(main).nextStartedActivity)
        draw(gaode)
        assertEquals("Location failed: no permission", ShadowToast.getTextOfLatestToast())
        assertEquals(LatLng(52.52, 13.405), (field(gaode, "mDeviceMarker") as Marker).position)
    }

    @Test
    fun aMapShowsATagThatHasNoPlaceYet() {
        val email = signUp().email!!
        app.mApiService.bindDevice(newMac(), 1, "iTAG").blockingFirst()
        signIn(email)
        app.getSharedPreferences("map_type", Context.MODE_PRIVATE).edit().putBoolean("use_google_map", false).apply()
        val main = equipment()
        topBarRight(main, EquipmentFragment::class.java).performClick()
        val gaode = open<GaoDeActivity>(shadowOf(main).nextStartedActivity)
        draw(gaode)
        // A tag bound with no disconnect upload gets its marker at 0, 0.
        assertEquals(LatLng(0.0, 0.0), (field(gaode, "mDeviceMarker") as Marker).position)
    }

    /** A place the tag's button stored (HistoryLocation, as DeviceController stores one). */
    private fun stored(mac: String, address: String, minutesAgo: Long) = Realm.getDefaultInstance().executeTransaction {
        it.insert(HistoryLocation().apply {
            this.address = address
            latitude = 52.5
            longitude = 13.4
            macAddress = mac
            // createTime lies minutesAgo minutes before now, which sets the list order: 60 minutes
            // ago sorts above 120.
            createTime = DateStampUtils.getGMTUnixTime(System.currentTimeMillis() - minutesAgo * 60000)
        })
    }

    /**
     * Lays out the history list and reads each row's address, top to bottom.
     */
    private fun addresses(history: Activity): List<String> {
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        layout(list)
        return children(list).map { it.findViewById<TextView>(R.id.history_address_tv).text.toString() }
    }

    /**
     * Collects every HistoryLocationEvent posted while it is registered.
     */
    class Events {
        val seen = mutableListOf<HistoryLocationEvent>()

        @Subscribe
        fun on(event: HistoryLocationEvent) {
            seen += event
        }
    }

    @Test
    fun historyListsTheTagsPlacesNewestFirstAndATappedOneGoesToTheMap() {
        val tag = signUpWithTag("52.52", "13.405")
        stored(tag.deviceMac!!, "Old Town", 120)
        stored(tag.deviceMac!!, "Museum Island", 60)
        val main = equipment()
        topBarRight(main, EquipmentFragment::class.java).performClick()
        val google = open<GoogleMapActivity>(shadowOf(main).nextStartedActivity)
        google.findViewById<View>(R.id.history_list_iv).performClick()
        // Rows after the header run newest first: Museum Island (60 minutes ago) above Old Town
        // (120).
        val history = open<HistoryLocationActivity>(shadowOf(google).nextStartedActivity)
        // The header row is the tag's disconnect place (no address stored for it yet).
        assertEquals(listOf("", "Museum Island", "Old Town"), addresses(history))

        // The tag's button is pressed once while the list is open: the place is recorded and listed once, on top.
        app.mDeviceController.MockClickTimeResetRunnable(PressTime(tag.deviceMac!!)).run()
        // Supplies the location the press asked for, with the address that will head the list.
        fix(52.51, 13.41, "Alexanderplatz")
        waitUntil { addresses(history).size == 4 }
        assertEquals(listOf("", "Alexanderplatz", "Museum Island", "Old Town"), addresses(history))

        // Registered only around the tap, so only that tap's event is seen.
        val events = Events().also { EventBusUtils.register(it) }
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        // Position 2 is Museum Island (header, Alexanderplatz, Museum Island); tapping it posts
        // that place and closes the screen.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        EventBusUtils.unregister(events)
        assertEquals(listOf("Museum Island"), events.seen.map { it.historyLocation.address })
        assertTrue(history.isFinishing)

        // Once the screen is gone, a new place no longer reaches its list.
        opened.last().pause().stop().destroy()
        // A place stored after the screen is destroyed must leave the list at four rows.
        stored(tag.deviceMac!!, "Reichstag", 0)
        idle()
        assertEquals(4, addresses(history).size)
    }

    /**
     * Uploads a JSON array with one sighting of the tag's mac at lat, lon.
     */
    private fun sighted(tag: DeviceInfo, lat: Double, lon: Double) =
            app.mApiService.uploadHelpPlan("[{\"mac\":\"${tag.deviceMac}\",\"latitude\":$lat,\"longtitude\":$lon}]").blockingFirst()

    /**
     * Lays out the messages list and keeps only children bound to an adapter position, dropping
     * views that are being removed.
     */
    private fun messages(a: Activity): List<View> {
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        layout(list)
        return children(list).filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
    }

    /**
     * Each message becomes its type label, a colon and its content.
     */
    private fun texts(a: Activity) = messages(a).map {
        it.findViewById<TextView>(R.id.message_type_tv).text.toString() + ": " + it.findViewById<TextView>(R.id.message_content_tv).text
    }

    @Test
    fun messagesListStoredAndNewOnesDeleteAndOpenOneOnTheMap() {
        val tag = signUpWithTag("52.52", "13.405")
        // Marks the tag lost through the API, so the sighting below reaches its owner as a
        // message.
        app.mApiService.lossDevice(tag.deviceId, 1).blockingFirst()
        // A phone in the help plan sees the lost tag: the backend messages its owner.
        sighted(tag, 52.51, 13.4)
        // An alarm message stored on this phone when the tag dropped.
        val alarm = PushInfo().apply {
            type = "120"
            title = "iTAG disconnected at Home"
            addTime = System.currentTimeMillis() - 3600000
            pushContent = PushContent().apply { latitude = "52.52"; longtitude = "13.405"; name = title }
            // content repeats the place as JSON; addTime one hour ago puts this alarm below the
            // new server message.
            content = Gson().toJson(pushContent)
        }
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(alarm) }
        // This user's settings were saved before (a first save of a new user's settings is lost; [settings] mends that).
        val userId = app.mUserManager.user()!!.userId.toString()
        app.mDeviceController.mUserSettingManager.run { loadUserSetting(userId); saveUserSetting(userId) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        topBarRight(main, TagListFragment::class.java).performClick()
        val screen = open<MessageActivity>(shadowOf(main).nextStartedActivity)
        // Waits for the server's message to join the stored alarm.
        waitUntil { messages(screen).size == 2 }
        // Newest first: the backend's new message above the stored alarm.
        assertEquals(listOf("System message: Your lost tag iTAG was found near 52.51, 13.4", "Alarm: iTAG disconnected at Home"), texts(screen))

        sighted(tag, 52.5, 13.39)
        // The refresh listener is called directly, as a swipe would call it; the wait also needs
        // the spinner to stop.
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        (field(swipe, "mListener") as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { messages(screen).size == 3 && !swipe.isRefreshing }
        // The second sighting is now the top message.
        assertEquals("System message: Your lost tag iTAG was found near 52.5, 13.39", texts(screen)[0])

        // Row 2 is the stored alarm, the oldest. Deleting it removes it from Realm as well, which
        // is checked by its addTime.
        messages(screen)[2].findViewById<View>(R.id.message_delete_tv).performClick()
        assertEquals(2, messages(screen).size)
        assertNull(Realm.getDefaultInstance().where(PushInfo::class.java).equalTo("addTime", alarm.addTime).findFirst())

        app.getSharedPreferences("map_type", Context.MODE_PRIVATE).edit().putBoolean("use_google_map", false).apply()
        // The app's geocoder answers with this one address, which the AMap panel will show.
        shadowOf(field(app.mDeviceController.mMapUtil, "mGeocoder") as Geocoder)
                .setFromLocation(listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "Mitte, Berlin") }))
        // Tapping the newest sighting opens the AMap screen at that sighting's place, 52.5, 13.39.
        messages(screen)[0].findViewById<View>(R.id.content).performClick()
        val map = openMap(shadowOf(screen).nextStartedActivity)
        val marker = field(map, "mDeviceMarker") as Marker
        assertEquals(LatLng(52.5, 13.39), marker.position)
        // The marker is tapped once its place is looked up; the panel shows that place.
        waitUntil { marker.`object` != null }
        tap(map, map.mMapView, marker.position)
        assertEquals("Disconnect place: Mitte, Berlin", text(map, R.id.disconnect_address_tv))
    }

    /**
     * Builds a push whose echo_type and echo_content extras pick the app's action.
     */
    private fun push(type: String, content: String = "") = UMessage().apply {
        title = "Echo"
        text = "Your lost tag was seen"
        extra["echo_type"] = type
        extra["echo_content"] = content
    }

    /**
     * Reads the push token the backend holds for a user from its private users map.
     */
    private fun backendPushToken(userId: Long): String? {
        val user = (Backend::class.java.getDeclaredField("users").apply { isAccessible = true }.get(backend) as Map<*, *>)[userId]!!
        return field(user, "pushToken") as String?
    }

    @Test
    fun pushUploadsTheTokenOpensAdsNotifiesLostTagsAndForcesLogout() {
        // The app registered for push at start; its token goes up once the reply arrives, for the signed-in user.
        val user = signUp()
        // Registering again hands the test the device token to compare with the backend's.
        val agent = PushAgent.getInstance(app)
        var token: String? = null
        agent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) { token = deviceToken }
            override fun onFailure(s: String, s1: String) {}
        })
        // Waits until the backend holds that same token for this user.
        waitUntil { token != null && backendPushToken(user.userId) == token }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = app.mApiService.splashPage().blockingFirst().adBannerList!![0]
        // Type 100 carries a banner as JSON. Delivering it returns no notification, and clicking
        // it opens WebActivity at the banner's URL.
        assertNull(agent.deliver(push("100", Gson().toJson(banner))))
        agent.click(push("100", Gson().toJson(banner)))
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(banner.url, web.getStringExtra("web_url"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val lost = push("102", "{\"latitude\":\"52.5\",\"longtitude\":\"13.4\"}")
        // Type 102 reports a lost-tag sighting. It gets a notification titled from the push, and
        // clicking it starts nothing.
        assertNotNull(agent.deliver(lost))
        agent.click(lost)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("Echo", notifications.allNotifications.last().extras.getString(Notification.EXTRA_TITLE))

        // Type 101 signs out at once and restarts at login with the task cleared. Its notification
        // is the second one, after the sighting's, since type 100 made none.
        agent.deliver(push("101"))
        assertFalse(app.mUserManager.isLogin())
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(2, notifications.allNotifications.size)
    }
}
