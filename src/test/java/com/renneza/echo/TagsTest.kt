/*
 * Robolectric tests of the tag list, the equipment screen, ringing and the lost-tag alarm, driven
 * through Robolectric's Bluetooth shadows. Each tag is a BluetoothDevice whose every GATT
 * connection is given button, battery and alert services. A test connects or drops it by notifying
 * the newest GATT shadow, feeds scan results, and presses the button by calling the app's GATT
 * callback. It then reads the laid-out list rows, the alarm dialog, the ring player's commands,
 * Realm and the backend's records. Rx computation timers run on a TestScheduler set in setUp and
 * cleared in tearDown, main-looper work runs only when the test idles it, and fix() delivers
 * location.
 */
package com.renneza.echo

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.geocoder.GeocodeSearch
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.core.bean.DeviceTable
import com.renneza.echo.core.bean.HistoryLocation
import com.renneza.echo.core.bean.PushInfo
import com.renneza.echo.core.bean.START_CALL
import com.renneza.echo.core.bean.STOP_CALL
import com.renneza.echo.core.bean.User
import com.renneza.echo.service.MediaService
import com.renneza.echo.ui.dialog.AlarmDeviceListDialog
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.view.RippleView
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.MD5
import com.renneza.echo.utils.MapUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TagsTest {

    /**
     * This is a getter, so each access reads the default adapter afresh rather than keeping the
     * first one.
     */
    private val adapter: BluetoothAdapter get() = BluetoothAdapter.getDefaultAdapter()
    /** Rx's timers (RSSI poll, connected-time clock, reconnect) run on this clock. */
    private val clock = TestScheduler()
    /**
     * Set only by mainWithConnectedTag and destroyed in tearDown. It stays null in tests that
     * never build MainActivity.
     */
    private var ringPlayer: ServiceController<MediaService>? = null

    @Before
    fun setUp() {
        // Every request for the computation scheduler gets the test clock, so those timers fire
        // only on clock.advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // These lines meet MainActivity's preconditions: BLE present, the adapter on, and the
        // Bluetooth and location permissions granted. The GPS provider is enabled so that fix()
        // can deliver a location.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun tearDown() {
        // This resets the handler so later tests' Rx code uses the real computation scheduler
        // again.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        // The bus outlives the test's App and service; a later test's alarm must not reach them.
        EventBusUtils.unregister(app)
        // Destroys the MediaService built by hand in mainWithConnectedTag.
        ringPlayer?.destroy()
    }

    /**
     * Runs the main looper's pending work. Time moves only through idleMainLooper(duration) or the
     * Rx test clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Expands a 16-bit id onto the Bluetooth base UUID. For example, "2a19" becomes
     * 00002a19-0000-1000-8000-00805f9b34fb.
     */
    private fun uuid(s: String) = UUID.fromString("0000$s-0000-1000-8000-00805f9b34fb")

    /** A tag in range with the button, battery and alert services on every GATT the app opens. */
    private fun tag(mac: String, name: String = "iTAG"): BluetoothDevice {
        val dev = adapter.getRemoteDevice(mac)
        shadowOf(dev).setName(name)
        // The interceptor runs for each GATT the app opens to this device, so a reconnect finds
        // the same services again.
        shadowOf(dev).setGattConnectionInterceptor { gatt ->
            val press = BluetoothGattCharacteristic(uuid("ffe1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            // The descriptor on the press characteristic, together with
            // allowCharacteristicNotification, lets the app's request for button notifications
            // succeed.
            press.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
            val level = BluetoothGattCharacteristic(uuid("2a19"), BluetoothGattCharacteristic.PROPERTY_READ, 0)
            // The level byte 80 is what the equipment screen shows as "Battery 80%".
            level.value = byteArrayOf(80)
            val button = BluetoothGattService(uuid("ffe0"), 0).apply { addCharacteristic(press) }
            val battery = BluetoothGattService(uuid("180f"), 0).apply { addCharacteristic(level) }
            val alert = BluetoothGattService(uuid("1802"), 0)
            alert.addCharacteristic(BluetoothGattCharacteristic(uuid("2a06"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
            shadowOf(gatt).allowCharacteristicNotification(press)
            listOf(button, battery, alert).forEach { shadowOf(gatt).addDiscoverableService(it) }
        }
        return dev
    }

    /**
     * Each connect attempt opens a new GATT, and the reconnect after a drop opens another. The
     * last one is therefore the one the app is using.
     */
    private fun gatt(dev: BluetoothDevice): BluetoothGatt = shadowOf(dev).bluetoothGatts.last()

    private fun connect(dev: BluetoothDevice) {
        // The shadow reports the connection through that GATT's callback, and idle lets the app's
        // main-thread handling of it run.
        shadowOf(gatt(dev)).notifyConnection(dev.address)
        idle()
    }

    /** Signs up with one bound tag (as bound earlier on another phone) and returns the e-mail. */
    private fun signUpWithTag(mac: String): String {
        val email = signUp().email!!
        // The tag is bound through the API, not the app's UI. The app learns of it only through
        // the login that follows.
        app.mApiService.bindDevice(mac, 1, "iTAG").blockingFirst()
        app.mUserManager.login(app.mApiService.login(email, MD5.md5("secret1")).blockingFirst().userInfoDto)
        return email
    }

    /**
     * This signs in again only to read the backend's list of tags. The result is not passed to
     * UserManager, so the app's stored user is left as it was.
     */
    private fun backendDevices(email: String): List<DeviceInfo> =
            app.mApiService.login(email, MD5.md5("secret1")).blockingFirst().userInfoDto!!.deviceInfoList!!

    /** The tag list's laid-out rows and section headers. */
    private fun listChildren(main: Activity): List<View> {
        // A ListView creates its children only when measured and laid out. A fixed 1080x1920 area
        // holds every row these tests produce.
        val list = main.findViewById<ListView>(R.id.listview)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The tag rows as ("name status" for a bound tag or "found name" for a search result, row view). */
    private fun rows(main: Activity): List<Pair<String, View>> =
            listChildren(main).filter { it.findViewById<View>(R.id.device_name_tv) != null }.map { row ->
                val status = row.findViewById<TextView>(R.id.device_status_tv)
                val name = row.findViewById<TextView>(R.id.device_name_tv).text.toString()
                (if (status.visibility == View.VISIBLE) "$name ${status.text}" else "found $name") to row
            }

    private fun texts(main: Activity) = rows(main).map { it.first }

    /**
     * The first User in the default Realm is the one the app stored. The !! fails the test if none
     * was stored.
     */
    private fun storedUser() = Realm.getDefaultInstance().where(User::class.java).findFirst()!!

    /** The tag list with its bound tag connected, and the ring player MainActivity starts. */
    private fun mainWithConnectedTag(dev: BluetoothDevice): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Under Robolectric, startService only records the intent, so the service the app talks to
        // is created here by hand.
        ringPlayer = Robolectric.buildService(MediaService::class.java).create()
        connect(dev)
        return main
    }

    /** The commands the ring player was sent since the last call ("start_play_alarm" / "stop_play_alarm"). */
    private fun ringCommands(): List<String> = generateSequence { shadowOf(app).nextStartedService }
            .mapNotNull { it.getStringExtra("extra_media_service_command") }.toList()

    /** A press and release of the tag's button. */
    private fun press(dev: BluetoothDevice) {
        val gatt = gatt(dev)
        val button = gatt.getService(uuid("ffe0")).getCharacteristic(uuid("ffe1"))
        // The press bytes go straight to the app's callback, as a notification from the tag would
        // arrive.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, button, byteArrayOf(0xFE.toByte(), 0x00))
        idle()
    }

    /** The devices the alarm dialog lists (empty when it is not shown), and its stop buttons. */
    private fun alarmDialog(main: MainActivity): List<Pair<String, View>> {
        // A dialog that was dismissed, or never shown, yields an empty list.
        val dialog = main.supportFragmentManager.findFragmentByTag("alarmDialog") as AlarmDeviceListDialog?
        if (dialog == null || !dialog.isAdded) return emptyList()
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.alarm_recyclerview)
        // The height uses AT_MOST so the RecyclerView wraps its rows. It is then laid out at
        // exactly that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
                .map { it.findViewById<TextView>(R.id.device_name_tv).text.toString() to it.findViewById<View>(R.id.stop_alarm_tv) }
    }

    @Test
    fun tagListEnablesBluetoothSearchesAndBindsATag() {
        val bound = tag(newMac())
        val email = signUpWithTag(bound.address)
        // The adapter is off before MainActivity starts, so the app asks for Bluetooth to be
        // enabled.
        shadowOf(adapter).setEnabled(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prompt = shadowOf(main).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.intent.action)
        assertEquals(listOf("iTAG Disconnected"), texts(main))

        shadowOf(adapter).setEnabled(true)
        // The adapter is turned on before RESULT_OK reaches the activity, so the app can go on to
        // connect the bound tag.
        shadowOf(main).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        connect(bound)
        assertEquals(listOf("iTAG Connected"), texts(main))
        // Rows written from io threads are awaited before searching, so the search starts from a
        // stored list.
        waitUntil { Realm.getDefaultInstance().where(DeviceTable::class.java).findAll().isNotEmpty() }

        // The first visible refresh icon in the list starts the search.
        listChildren(main).mapNotNull { it.findViewById<View>(R.id.refresh_iv) }.first { it.visibility == View.VISIBLE }.performClick()
        val found = tag(newMac())
        val other = tag(newMac(), "Speaker")
        // Each registered scan callback gets two results, one named iTAG and one named Speaker.
        // The assertion below expects only the iTAG to be listed.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(0, ScanResult(found, null, -60, 0))
            it.onScanResult(0, ScanResult(other, null, -60, 0))
        }
        idle()
        assertEquals(listOf("iTAG Connected", "found iTAG"), texts(main))

        // A tap on the found row binds it. The backend round trip is awaited until the row turns
        // into a bound, disconnected tag.
        rows(main)[1].second.findViewById<View>(R.id.swipe_item_layout).performClick()
        waitUntil { texts(main).size == 2 && texts(main)[1] == "iTAG Disconnected" }
        assertEquals(listOf(bound.address, found.address), backendDevices(email).map { it.deviceMac })
        // The app opened a GATT to the newly bound tag, and this connects it.
        connect(found)
        assertEquals(listOf("iTAG Connected", "iTAG Connected"), texts(main))
    }

    @Test
    fun swipeMenuReportsLostCancelsAndUnbinds() {
        val bound = tag(newMac())
        val email = signUpWithTag(bound.address)
        val main = mainWithConnectedTag(bound)
        // Rows are looked up again on each call, because re-rendering the list can replace the row
        // views.
        fun menu(id: Int) = rows(main)[0].second.findViewById<TextView>(id)

        assertEquals("Report lost", menu(R.id.lost_tv).text)
        menu(R.id.lost_tv).performClick()
        waitUntil { menu(R.id.lost_tv).text == "Cancel lost" }
        assertEquals(listOf("iTAG Disconnected"), texts(main))
        // A lost report sets the tag's status to "1" both on the backend and in the stored user.
        // Cancelling it at 300 sets both back to "0".
        assertEquals("1", backendDevices(email)[0].status)
        assertEquals("1", storedUser().deviceInfoList!![0].status)

        menu(R.id.lost_tv).performClick()
        waitUntil { menu(R.id.lost_tv).text == "Report lost" }
        assertEquals("0", backendDevices(email)[0].status)
        assertEquals("0", storedUser().deviceInfoList!![0].status)

        menu(R.id.unbind_tv).performClick()
        // Unbinding is awaited until the list is empty, and then the backend and the local user
        // are checked to have no tags left.
        waitUntil { texts(main).isEmpty() }
        assertEquals(emptyList<DeviceInfo>(), backendDevices(email))
        assertEquals(0, storedUser().deviceInfoList!!.size)
    }

    @Test
    fun equipmentShowsConnectionBatteryTimeSignalAndDistance() {
        val bound = tag(newMac())
        signUpWithTag(bound.address)
        val main = mainWithConnectedTag(bound)
        // A tap on the bound row opens that tag's equipment screen.
        rows(main)[0].second.findViewById<View>(R.id.swipe_item_layout).performClick()
        idle()
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        assertEquals("Battery 80%", text(R.id.power_percent_tv))
        // The actual text is passed as the message so that a failed match shows it. It must be
        // under ten seconds after connecting.
        assertTrue(text(R.id.connected_time_tv), text(R.id.connected_time_tv).matches(Regex("Connected 00:00:0\\d")))
        assertEquals("Signal high", text(R.id.signal_tv))
        // the ripple: the inner circle in its colour, the rings in theirs
        val colors = mutableListOf<Int>()
        // The canvas records each circle's colour instead of drawing it. The mask drops the alpha,
        // so 0x801E88E5 is recorded as 0x1E88E5.
        main.findViewById<RippleView>(R.id.ripperview).draw(object : Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                colors += paint.color and 0xFFFFFF
            }
        })
        // The expected order is one inner circle followed by five rings.
        assertEquals(listOf(0x1E88E5) + List(5) { 0x90CAF9 }, colors)

        // behind another tab and back, the connected time goes on
        main.findViewById<View>(R.id.tab_media_rb).performClick()
        idle()
        main.findViewById<View>(R.id.tab_equipment_rb).performClick()
        idle()
        // The connect time is moved 65 s into the past, which is 1 min 5 s. One tick of the clock
        // then refreshes the text, and elapsed time may add a second, hence 05 or 06.
        app.mDeviceController.currentDeviceInfo!!.connectTime = System.currentTimeMillis() - 65000
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        assertTrue(text(R.id.connected_time_tv), text(R.id.connected_time_tv).matches(Regex("Connected 00:01:0[5-6]")))

        // Later RSSI reads on this GATT return -80.
        shadowOf(gatt(bound)).setRssi(-80)
        // Five two-second steps of the test clock let the RSSI polling due in those ten seconds
        // read the new value.
        repeat(5) {
            clock.advanceTimeBy(2, TimeUnit.SECONDS)
            idle()
        }
        assertEquals("Signal low", text(R.id.signal_tv))
        assertEquals("15.8 m", text(R.id.disconnect_distance_tv))

        shadowOf(gatt(bound)).notifyDisconnection(bound.address)
        idle()
        assertEquals("Bluetooth disconnected", text(R.id.connected_time_tv))
        // One more second of the clock after the drop must not bring the connected-time text back.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        assertEquals("Bluetooth disconnected", text(R.id.connected_time_tv))
    }

    @Test
    fun ringTheTagWritesStartThenStopCall() {
        val bound = tag(newMac())
        signUpWithTag(bound.address)
        val main = mainWithConnectedTag(bound)
        rows(main)[0].second.findViewById<View>(R.id.swipe_item_layout).performClick()
        idle()
        val call = main.findViewById<TextView>(R.id.equipment_warning_tv)
        assertEquals("Ring tag", call.text)
        call.performClick()
        idle()
        // Each tap writes a command to the tag. The last bytes written to its GATT must be
        // START_CALL, then STOP_CALL, and the label toggles with them.
        assertArrayEquals(START_CALL, shadowOf(gatt(bound)).latestWrittenBytes)
        assertEquals("Stop ringing", call.text)
        call.performClick()
        idle()
        assertArrayEquals(STOP_CALL, shadowOf(gatt(bound)).latestWrittenBytes)
        assertEquals("Ring tag", call.text)
    }

    @Test
    fun droppedTagRingsShowsTheAlarmStoresAndReportsItUntilStoppedOrBack() {
        val bound = tag(newMac())
        val email = signUpWithTag(bound.address)
        val main = mainWithConnectedTag(bound)
        // Drains the commands sent while starting up, so only those caused by the drop are
        // checked.
        ringCommands()

        shadowOf(gatt(bound)).notifyDisconnection(bound.address)
        idle()
        assertEquals(listOf("start_play_alarm"), ringCommands())
        assertEquals(listOf("iTAG"), alarmDialog(main).map { it.first })
        // The alarm asked for a location. fix() supplies it and its street address, which then
        // show up in the in-memory user, in the Realm user and in a stored PushInfo message.
        fix(22.5, 113.9, "1 Harbour Road")
        val info = app.mUserManager.user()!!.deviceInfoList!![0]
        assertEquals("22.5" to "113.9", info.latitude to info.longitude)
        assertEquals("22.5", storedUser().deviceInfoList!![0].latitude)
        val message = Realm.getDefaultInstance().where(PushInfo::class.java).findFirst()!!
        assertEquals("iTAG disconnected at 1 Harbour Road", message.pushContent!!.name)
        assertEquals("113.9", message.pushContent!!.longtitude)
        // The report to the backend happens off the main thread, so the test waits until a
        // breakTime arrives there. It must equal the one recorded locally.
        waitUntil { backendDevices(email)[0].breakTime != 0L }
        val reported = backendDevices(email)[0]
        assertEquals(listOf("22.5", "113.9", info.breakTime), listOf(reported.latitude, reported.longitude, reported.breakTime))

        // back in range: the app reconnects after 10 s and the alarm ends
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        idle()
        connect(bound)
        assertEquals(listOf("stop_play_alarm"), ringCommands())
        assertEquals(emptyList<String>(), alarmDialog(main).map { it.first })

        // dropped again; the user stops the alarm from the dialog
        shadowOf(gatt(bound)).notifyDisconnection(bound.address)
        idle()
        assertEquals(listOf("start_play_alarm"), ringCommands())
        // The stop button on the dialog's only row ends the alarm.
        alarmDialog(main)[0].second.performClick()
        idle()
        assertEquals(listOf("stop_play_alarm"), ringCommands())
        assertEquals(emptyList<String>(), alarmDialog(main).map { it.first })
    }

    @Test
    fun aSecondTagsAlarmJoinsTheOneAlarmDialog() {
        val first = tag(newMac())
        val second = tag(newMac())
        val email = signUpWithTag(first.address)
        app.mApiService.bindDevice(second.address, 1, "Keys").blockingFirst()
        // A second tag named Keys is bound. Signing in again makes the local user list both tags
        // before MainActivity starts.
        app.mUserManager.login(app.mApiService.login(email, MD5.md5("secret1")).blockingFirst().userInfoDto)
        val main = mainWithConnectedTag(first)
        // mainWithConnectedTag connects only the first tag, so the second is connected here.
        connect(second)

        // one after the other while the dialog shows
        shadowOf(gatt(first)).notifyDisconnection(first.address)
        idle()
        shadowOf(gatt(second)).notifyDisconnection(second.address)
        idle()
        // The dialog lists the tags in the order they dropped, in a single dialog.
        assertEquals(listOf("iTAG", "Keys"), alarmDialog(main).map { it.first })

        // both back in range, then both dropped at the same moment
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        idle()
        connect(first)
        connect(second)
        assertEquals(emptyList<String>(), alarmDialog(main).map { it.first })
        shadowOf(gatt(first)).notifyDisconnection(first.address)
        // Both drops are queued before a single idle, so the app handles them in the same pass.
        shadowOf(gatt(second)).notifyDisconnection(second.address)
        idle()
        assertEquals(listOf("iTAG", "Keys"), alarmDialog(main).map { it.first })
    }

    @Test
    fun buttonPressRecordsAPlaceAndDoublePressRingsThePhone() {
        val bound = tag(newMac())
        signUpWithTag(bound.address)
        val main = mainWithConnectedTag(bound)
        ringCommands()

        press(bound)
        // Two seconds of main-looper time pass with no second press, and only then is the fix
        // delivered.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        fix(22.5, 113.9, "1 Harbour Road")
        val place = Realm.getDefaultInstance().where(HistoryLocation::class.java).findFirst()!!
        // The stored place keeps the tag's MAC, the geocoded address line and the fix's latitude.
        assertEquals(listOf(bound.address, "1 Harbour Road", 22.5), listOf(place.macAddress, place.address, place.latitude))
        assertEquals("Location recorded", ShadowToast.getTextOfLatestToast())

        press(bound)
        // Two presses with no looper time between them ring the phone. The same pair at 462–463
        // stops it.
        press(bound)
        assertEquals(listOf("start_play_alarm"), ringCommands())
        assertEquals(listOf("iTAG"), alarmDialog(main).map { it.first })
        press(bound)
        press(bound)
        assertEquals(listOf("stop_play_alarm"), ringCommands())
        assertEquals(emptyList<String>(), alarmDialog(main).map { it.first })
        // The double presses stored no place; only the single press did.
        assertEquals(1, Realm.getDefaultInstance().where(HistoryLocation::class.java).findAll().size)
    }

    @Test
    fun aDoublePressAlarmInDoNotDisturbTimeEndsWhenTheTagComesBack() {
        val bound = tag(newMac())
        signUpWithTag(bound.address)
        // do not disturb, all day (equal start and end) on every day
        app.mDeviceController.mUserSettingManager.loadUserSetting(app.mUserManager.user()!!.userId.toString()).isDisturb = true
        val main = mainWithConnectedTag(bound)
        press(bound)
        press(bound)
        assertEquals(listOf("iTAG"), alarmDialog(main).map { it.first })

        shadowOf(gatt(bound)).notifyDisconnection(bound.address)
        idle()
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        idle()
        connect(bound)
        // After the drop, the ten-second reconnect and the new connection, the dialog from the
        // double press is gone.
        assertEquals(emptyList<String>(), alarmDialog(main).map { it.first })
    }
}
