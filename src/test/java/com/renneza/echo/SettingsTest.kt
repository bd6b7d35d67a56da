/*
 * Robolectric tests that drive the settings screens end to end: each test signs in through
 * app.mApiService, opens activities by tapping views, and checks what reaches the UI, shared
 * preferences, the backend, toasts and MediaService. Started activities are not launched
 * automatically, so open builds each one from the intent its parent started, and returnResult
 * carries its result back by hand. connectTag fakes a tag over Robolectric's Bluetooth shadows,
 * and alarmsPlayed replays queued service intents into the MediaService controller. Call
 * startMediaService before any step expected to send MediaService commands. tearDown destroys that
 * service and resets RxJava plugins after every test.
 */
package com.renneza.echo

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import butterknife.internal.DebouncingOnClickListener
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelHourPicker
import com.aigestudio.wheelpicker.widgets.WheelMinutePicker
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleScanState
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.renneza.echo.core.AppConfig
import com.renneza.echo.core.bean.DISABLE_CALL_FUNCTION
import com.renneza.echo.core.bean.Ring
import com.renneza.echo.core.manager.UserSetting
import com.renneza.echo.service.HelpPlanService
import com.renneza.echo.service.MediaService
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.home.fragment.SettingFragment
import com.renneza.echo.ui.mine.AboutActivity
import com.renneza.echo.utils.DisturbTimeUtil
import com.renneza.echo.ui.mine.AboutUsActivity
import com.renneza.echo.ui.mine.AlarmSettingActivity
import com.renneza.echo.ui.mine.CycleSelectActivity
import com.renneza.echo.ui.mine.DisturbTimeActivity
import com.renneza.echo.ui.mine.FeedbackActivity
import com.renneza.echo.ui.mine.HelpPlanActivity
import com.renneza.echo.ui.mine.MineActivity
import com.renneza.echo.ui.mine.ProtocolActivity
import com.renneza.echo.ui.mine.RingSelectActivity
import com.renneza.echo.ui.mine.WebActivity
import com.renneza.echo.utils.MD5
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.LocalDate
import java.time.LocalTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Set only by startMediaService and destroyed in tearDown. alarmsPlayed dereferences it only
     * when a MediaService command is queued, so a test expecting such commands must call
     * startMediaService first.
     */
    private var media: ServiceController<MediaService>? = null

    /** ButterKnife ignores clicks until its posted re-enable runs; a test that ended before that must not eat ours. */
    @Before
    fun enableClicks() {
        // The flag is a private static field, hence isAccessible and the null receiver. It runs
        // before each test, so the first tap of a test is never dropped.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    @After
    fun tearDown() {
        // The safe call skips tests that never started the service.
        media?.destroy()
        // Removes the computation-scheduler handler the help-plan test installs, so later tests do
        // not schedule work on a TestScheduler that nobody advances.
        RxJavaPlugins.reset()
    }

    /**
     * Runs the tasks already queued on the main looper, so posted UI work has happened before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    /** A signed-in user with one bound tag; returns the tag's MAC. */
    private fun signInWithTag(): String {
        // The login below hashes "secret1", so it relies on signUp having registered that
        // password.
        val email = signUp().email!!
        val mac = newMac()
        // The tag is bound before logging in, so the userInfoDto that login stores in mUserManager
        // already lists it.
        app.mApiService.bindDevice(mac, 1, "iTAG").blockingFirst()
        app.mUserManager.login(app.mApiService.login(email, MD5.md5("secret1")).blockingFirst().userInfoDto)
        return mac
    }

    /** Taps [viewId] on [from] and opens the activity that tap started, checking it is [cls]. */
    private fun <T : Activity> open(from: Activity, viewId: Int, cls: Class<T>): ActivityController<T> {
        tap(from.findViewById(viewId))
        // This consumes the next intent the source started. If the tap started nothing, it is null
        // and the next line throws.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // setup runs create, start and resume with the started intent, so the new screen sees the
        // parent's extras.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Hands [child]'s result back to [parent], as the system does when [child] finishes. */
    private fun returnResult(parent: Activity, child: Activity) {
        // Only a finished child has a final result code and intent to deliver.
        assertTrue(child.isFinishing)
        // Robolectric matches child.intent against the parent's startActivityForResult calls to
        // find the request code, then calls the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    private fun enableBluetooth() {
        // Both are set so the app sees the adapter on and LE supported.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    }

    /**
     * Expands a 16-bit short id into the full Bluetooth base UUID. For example, "ffe0" becomes
     * 0000ffe0-0000-1000-8000-00805f9b34fb.
     */
    private fun uuid(s: String) = UUID.fromString("0000$s-0000-1000-8000-00805f9b34fb")

    /** Connects the tag through the app's DeviceController (as the tag list does); the tag has a button and the alert service. */
    private fun connectTag(mac: String): BluetoothGatt {
        enableBluetooth()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        // The interceptor runs when the app opens a GATT connection to this device. It registers
        // the services that discovery will later report.
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val button = BluetoothGattService(uuid("ffe0"), 0)
            val press = BluetoothGattCharacteristic(uuid("ffe1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            press.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
            button.addCharacteristic(press)
            // Without this, the app's attempt to enable notifications on the button characteristic
            // is not accepted by the shadow.
            shadowOf(gatt).allowCharacteristicNotification(press)
            val alert = BluetoothGattService(uuid("1802"), 0)
            // A writable characteristic. The do-not-disturb test reads what the app writes to the
            // tag through latestWrittenBytes.
            alert.addCharacteristic(BluetoothGattCharacteristic(uuid("2a06"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
            shadowOf(gatt).addDiscoverableService(button)
            shadowOf(gatt).addDiscoverableService(alert)
        }
        app.mDeviceController.connect(mac, null)
        // The newest GATT is the one the connect call above just opened.
        val gatt = shadowOf(device).bluetoothGatts.last()
        // notifyConnection delivers the connected state to the app's callback. The idle lets the
        // follow-up work it posts run before the assertion.
        shadowOf(gatt).notifyConnection(mac)
        idle()
        assertTrue(app.mDeviceController.isDeviceConnected(mac))
        return gatt
    }

    /** Hands the commands sent to MediaService since the last call to it, as the system does; returns the alarm paths among them. */
    private fun alarmsPlayed(): List<String?> {
        val paths = mutableListOf<String?>()
        while (true) {
            // nextStartedService consumes intents, so a loop through here also discards intents
            // for other services.
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component!!.className != MediaService::class.java.name) continue
            // Feeding the intent to the controller makes MediaService actually act on it, which is
            // why isPlaying can be asserted afterwards.
            media!!.withIntent(intent).startCommand(0, 0)
            // Only alarm-start commands are reported, and their path extra may be null. Calling
            // this once before an action clears earlier commands, so the next call sees only what
            // that action sent.
            if (intent.getStringExtra("extra_media_service_command") == "start_play_alarm") paths.add(intent.getStringExtra("extra_play_path"))
        }
        idle()
        return paths
    }

    /** MediaService as MainActivity starts it; the platform player plays any file. */
    private fun startMediaService() {
        // Every data source reports a 1000 ms duration and no preparation delay, so preparing any
        // path succeeds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Only created. Its commands arrive later through alarmsPlayed, as started-service
        // intents.
        media = Robolectric.buildService(MediaService::class.java).create()
    }

    /** Drags [seekBar]'s thumb from its start to [fraction] of its width and lets go. */
    private fun drag(seekBar: SeekBar, fraction: Float) {
        // All three events share the down time t and run along the vertical middle of the bar.
        val y = seekBar.height / 2f
        val t = SystemClock.uptimeMillis()
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seekBar.paddingLeft.toFloat(), y, 0))
        // The target lies on the track between the paddings. For example, width 500 with 20 px
        // padding each side and fraction 0.7 gives x = 20 + 0.7 × 460 = 342.
        val x = seekBar.paddingLeft + fraction * (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight)
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0))
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun deviceSettingsTabChangesTheChosenTagsAvatarNameAndAlarmDistance() {
        val mac = signInWithTag()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the tag list fill before the tag row is tapped.
        idle()
        // Chooses the bound tag, which the settings tab then shows.
        tap(main.findViewById(R.id.swipe_item_layout))
        tap(main.findViewById(R.id.tab_setting_rb))
        val fragment = main.supportFragmentManager.fragments.first { it is SettingFragment }
        val view = fragment.requireView()
        val nameTv = view.findViewById<TextView>(R.id.device_name_tv)
        // The name given at bindDevice.
        assertEquals("iTAG", nameTv.text.toString())

        // rename
        tap(view.findViewById(R.id.nickname_lyt))
        // Lets the dialog fragment's transaction commit so it can be found by its tag.
        idle()
        val nameDialog = fragment.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        nameDialog.dialog!!.findViewById<EditText>(R.id.name_et).setText("Keys")
        nameDialog.dialog!!.findViewById<View>(R.id.right_item_tv).performClick()
        // Renaming goes through the backend, so the label is polled rather than checked at once.
        waitUntil { nameTv.text.toString() == "Keys" }
        assertTrue(nameDialog.dialog == null || !nameDialog.dialog!!.isShowing)

        // avatar: gallery, then PictureSelector's result
        tap(view.findViewById(R.id.head_img_rlt))
        // The first entry of the chooser is the gallery.
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        chooser.listView.performItemClick(null, 0, 0)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertTrue(pick.intent.component!!.className.startsWith("com.luck.picture.lib."))
        val png = File(app.cacheDir, "tag.png")
        // A small file whose bytes are compared later with what the backend serves.
        png.writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        // The result is built with PictureSelector's own packing, so the app unpacks it as it
        // would a real pick.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = png.path })))
        // A lambda, so each call reads the current user object from mUserManager rather than a
        // copy taken now.
        val stored = { app.mUserManager.user()!!.deviceInfoList!!.first { it.deviceMac == mac } }
        waitUntil { stored().headImgUrl?.startsWith("http://localhost:18080/files/") == true }
        assertArrayEquals(png.readBytes(), URL(stored().headImgUrl).readBytes())
        // A fresh login reads the server's copy of the tag, proving that name and avatar were
        // saved remotely and not only locally.
        val server = app.mApiService.login(app.mUserManager.user()!!.email!!, MD5.md5("secret1")).blockingFirst()
                .userInfoDto!!.deviceInfoList!!.first { it.deviceMac == mac }
        assertEquals("Keys", server.deviceName)
        assertEquals(stored().headImgUrl, server.headImgUrl)

        // alarm distance
        val seekBar = view.findViewById<SeekBar>(R.id.alarm_distance_seekbar)
        // The distance the tag starts with.
        assertEquals(20, seekBar.progress)
        drag(seekBar, 0.7f)
        assertTrue(seekBar.progress != 20)
        assertEquals(app.getString(R.string.distance_format_integer, seekBar.progress),
                view.findViewById<TextView>(R.id.current_alarm_distance_tv).text.toString())
        // Device settings are stored as JSON in the "device_setting" preferences, keyed by MAC.
        val json = app.getSharedPreferences("device_setting", Context.MODE_PRIVATE).getString(mac, null)!!
        assertTrue(json, json.contains("\"alarmDistance\":${seekBar.progress}"))
    }

    @Test
    fun alarmSettingsChooseDurationAndRingWhichTheDisconnectAlarmThenRings() {
        // With storage mounted, the user ring file under Echo/ring can be listed beside the
        // built-in rings.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val bell = File(Environment.getExternalStorageDirectory(), "Echo/ring/Bell.wma")
        bell.parentFile!!.mkdirs()
        bell.writeBytes(byteArrayOf(1, 2, 3))
        val mac = signInWithTag()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        startMediaService()
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        val alarm = open(mine, R.id.me_warning_setting_layout, AlarmSettingActivity::class.java).get()

        tap(alarm.findViewById(R.id.alarm_duration_layout))
        val picker = ShadowDialog.getLatestDialog()
        // the wheel opens on the stored duration, the fifth
        assertEquals(4, picker.findViewById<WheelPicker>(R.id.wheel_picker).value)
        // Picks the second duration, without animation, so the selection applies at once.
        picker.findViewById<WheelPicker>(R.id.wheel_picker).setSelectedItemPosition(1, false)
        tap(picker.findViewById(R.id.confirm_tv))
        assertEquals(app.resources.getStringArray(R.array.alarm_duration)[1],
                alarm.findViewById<TextView>(R.id.alarm_duaration_tv).text.toString())

        val selectScreen = open(alarm, R.id.warning_ring_lyt, RingSelectActivity::class.java)
        val select = selectScreen.get()
        idle()
        val rows = select.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(4, rows.adapter!!.itemCount) // three default rings and the user's own
        // Drains commands sent so far, so only the preview taps below are counted.
        alarmsPlayed()
        tap(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.content))
        // Row 1 is a built-in ring served from AppConfig.DEFAULT_RING_PATH.
        assertEquals(listOf(AppConfig.DEFAULT_RING_PATH + "Ping.mp3"), alarmsPlayed()) // a built-in ring's preview
        assertTrue(media!!.get().isPlaying())
        tap(rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById(R.id.content))
        assertEquals(listOf(bell.absolutePath), alarmsPlayed()) // the preview
        assertTrue(media!!.get().isPlaying())
        // Going back finishes the selection screen with its result.
        select.onBackPressed()
        returnResult(alarm, select)
        // Tearing the screen down is what stops the preview: no new alarm is started, and the
        // player is idle afterwards.
        selectScreen.pause().stop().destroy()
        assertEquals(emptyList<String?>(), alarmsPlayed())
        assertTrue(!media!!.get().isPlaying())
        // The ring label shows the file name without its extension.
        assertEquals("Bell", alarm.findViewById<TextView>(R.id.alarm_ring_tv).text.toString())
        // The top-bar menu saves the settings and closes the screen.
        tap(alarm.findViewById(R.id.tv_topbar_right_menu))
        assertTrue(alarm.isFinishing)

        // Settings are stored per user id.
        val setting = app.mDeviceController.mUserSettingManager.loadUserSetting(app.mUserManager.user()!!.userId.toString())
        // These indexes match the choices made above: the second duration and the user's own ring
        // in row 3.
        assertEquals(1, setting.durationIndex)
        assertEquals(3, setting.alarmRingIndex)
        val gatt = connectTag(mac)
        // Clears commands from connecting, so only the disconnect alarm is counted.
        alarmsPlayed()
        shadowOf(gatt).notifyDisconnection(mac)
        idle()
        // The disconnect alarm plays the ring chosen above.
        assertEquals(listOf(bell.absolutePath), alarmsPlayed())
        assertTrue(media!!.get().isPlaying())
    }

    @Test
    fun alarmSettingsWithoutStoragePermissionSaySoAndOpenNothing() {
        signInWithTag()
        // With storage denied, the screen opens but warns with a toast and ignores both rows.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        val alarm = open(mine, R.id.me_warning_setting_layout, AlarmSettingActivity::class.java).get()
        assertEquals(app.getString(R.string.need_storage_premission), ShadowToast.getTextOfLatestToast())
        // Counts the dialogs shown so far, so that only dialogs opened by the two taps below would
        // change the total.
        val dialogs = ShadowDialog.getShownDialogs().size
        tap(alarm.findViewById(R.id.alarm_duration_layout))
        tap(alarm.findViewById(R.id.warning_ring_lyt))
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // takeIf ignores any other started activity; only a ring selection screen would fail the
        // check.
        assertEquals(null, shadowOf(alarm).nextStartedActivity?.takeIf { it.component?.className == RingSelectActivity::class.java.name })
    }

    @Test
    fun equalRingsAreOneInASet() {
        val bell = Ring.newInstance("/sdcard/Echo/ring/Bell.wma", 3, 1000L)
        // A separate instance with the same fields must be found, which depends on Ring's equals
        // and hashCode agreeing.
        assertTrue(hashSetOf(bell).contains(Ring.newInstance("/sdcard/Echo/ring/Bell.wma", 3, 1000L)))
    }

    @Test
    fun doNotDisturbIsSavedShownSentToTheTagAndSilencesTheAlarm() {
        // The window chosen below ends at 23:59 today; keep clear of midnight.
        while (LocalTime.now().isAfter(LocalTime.of(23, 57))) Thread.sleep(1000)
        val today = LocalDate.now().dayOfWeek.value - 1 // Monday is 0, as in disturbCycle
        val mac = signInWithTag()
        startMediaService()
        // Connecting before the switch is tapped lets the switch's command reach the tag.
        val gatt = connectTag(mac)
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()

        tap(mine.findViewById(R.id.switch_isv))
        // Turning the switch on writes DISABLE_CALL_FUNCTION to the tag.
        assertArrayEquals(DISABLE_CALL_FUNCTION, shadowOf(gatt).latestWrittenBytes)

        val disturb = open(mine, R.id.me_disturb_layout, DisturbTimeActivity::class.java).get()
        tap(disturb.findViewById(R.id.end_time_layout))
        val timePicker = ShadowDialog.getLatestDialog()
        // The start time stays at 00:00, as the summary asserted below shows. Only the end moves,
        // to 23:59, so the window covers the rest of today.
        timePicker.findViewById<WheelHourPicker>(R.id.hour_wheel_picker).setSelectedHour(23)
        timePicker.findViewById<WheelMinutePicker>(R.id.minute_wheel_picker).setSelectedMinute(59)
        tap(timePicker.findViewById(R.id.confirm_tv))
        assertEquals("23:59", disturb.findViewById<TextView>(R.id.end_time_tv).text.toString())

        val cycle = open(disturb, R.id.cycle_layout, CycleSelectActivity::class.java).get()
        idle()
        val days = cycle.findViewById<RecyclerView>(R.id.recycler_view)
        // Clicks the six other days, so the cycle that comes back names today alone.
        for (day in 0..6) if (day != today) days.findViewHolderForAdapterPosition(day)!!.itemView.performClick()
        cycle.onBackPressed()
        returnResult(disturb, cycle)
        val dayName = app.resources.getStringArray(R.array.week_day)[today]
        assertEquals(dayName, disturb.findViewById<TextView>(R.id.week_cycle_tv).text.toString())
        // Saves the window and finishes with a result for MineActivity.
        tap(disturb.findViewById(R.id.tv_topbar_right_menu))
        returnResult(mine, disturb)
        // The summary reads start~end, then the day names on a second line.
        assertEquals("00:00~23:59\n$dayName", mine.findViewById<TextView>(R.id.disturb_time_tv).text.toString())

        // in force now: the tag going out of range rings nothing
        alarmsPlayed()
        shadowOf(gatt).notifyDisconnection(mac)
        idle()
        // The window is in force, so the disconnect starts no alarm.
        assertEquals(emptyList<String?>(), alarmsPlayed())
    }

    @Test
    fun helpPlanJoinShowsTheAgreementScansLocatesUploadsAndLeaveStops() {
        val scheduler = TestScheduler()
        // Computation-scheduler timers now run only when the test triggers or advances this
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        // another user's tag, reported lost
        val owner = signUp()
        val lostMac = newMac()
        // The owner binds a tag and reports it lost. The second signUp then makes a helper, who
        // runs the rest of the test.
        val lost = app.mApiService.bindDevice(lostMac, 1, "iTAG").blockingFirst().deviceInfo!!
        app.mApiService.lossDevice(lost.deviceId, 1).blockingFirst()
        signUp()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        enableBluetooth()
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        val plan = open(mine, R.id.me_help_plan_layout, HelpPlanActivity::class.java).get()

        val link = plan.findViewById<TextView>(R.id.tv_argree_protocol)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java, shadowOf(plan).nextStartedActivity).setup().get()
        val text = protocol.findViewById<TextView>(R.id.help_plan_protocol_tv)
        waitUntil { text.text.isNotEmpty() }
        // The screen must show the agreement byte for byte as the backend serves it.
        assertEquals(String(javaClass.getResource("/backend/agreement-original.txt")!!.readBytes()), text.text.toString())
        assertEquals(app.getString(R.string.help_plan_protocol), protocol.findViewById<TextView>(R.id.tv_topbar_title).text.toString())

        // join
        tap(plan.findViewById(R.id.switch_isv))
        // Joining sets isHelp to "0"; leaving sets it to "1".
        waitUntil { app.mUserManager.user()!!.isHelp == "0" }
        var command = shadowOf(app).nextStartedService
        // Skips intents for other services until the help-plan command is found.
        while (command.component!!.className != HelpPlanService::class.java.name) command = shadowOf(app).nextStartedService
        assertEquals("extra_start_help_plan", command.getStringExtra("extra_help_plan_service_command"))
        val service = Robolectric.buildService(HelpPlanService::class.java, command).create().startCommand(0, 1)
        // Runs actions that are already due, which starts the first scan.
        scheduler.triggerActions()
        assertEquals(BleScanState.STATE_SCANNING, BleManager.getInstance().scanSate)
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
        // Reports the lost tag, at -60 dBm, to every registered scan callback.
        for (cb in shadowOf(scanner).scanCallbacks)
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                    ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lostMac), null, -60, 0))
        // Moves the main looper forward so work the scan handling delays can run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.06; time = System.currentTimeMillis() }
        // A GPS fix that the service reports for the seen tag.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        idle()
        val seen = {
            app.mApiService.login(owner.email!!, MD5.md5("secret1")).blockingFirst().userInfoDto!!.deviceInfoList!!.first { it.deviceMac == lostMac }
        }
        // The upload is asynchronous, so the owner's view of the tag on the server is polled.
        waitUntil { seen().latitude != null }
        assertEquals(22.54, seen().latitude!!.toDouble(), 1e-9)
        assertEquals(114.06, seen().longitude!!.toDouble(), 1e-9)

        // every 60 s it scans again
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS)
        assertEquals(BleScanState.STATE_SCANNING, BleManager.getInstance().scanSate)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        // leave: the service stops scanning
        tap(plan.findViewById(R.id.switch_isv))
        waitUntil { app.mUserManager.user()!!.isHelp == "1" }
        command = shadowOf(app).nextStartedService
        assertEquals("extra_stop_help_plan", command.getStringExtra("extra_help_plan_service_command"))
        // startId 2 follows the first command's startId of 1.
        service.withIntent(command).startCommand(0, 2)
        // Advancing past later scan periods shows that no scan restarts after leaving.
        scheduler.advanceTimeBy(120, TimeUnit.SECONDS)
        assertEquals(BleScanState.STATE_IDLE, BleManager.getInstance().scanSate)
        service.destroy()
    }

    @Test
    fun aboutOpensAboutUsAndTheHelpCenterPageAndFeedbackIsSent() {
        signUp()
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        val about = open(mine, R.id.me_about_layout, AboutActivity::class.java).get()
        open(about, R.id.about_us_tv, AboutUsActivity::class.java)
        val web = open(about, R.id.help_central_tv, WebActivity::class.java).get()
        val url = shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The help page's URL carries the default locale's language code.
        assertEquals("http://localhost:18080/html/help.html?language=${Locale.getDefault().language}", url)
        backend
        // Fetches the page to check that the backend serves HTML there.
        assertTrue(String(URL(url).readBytes()).contains("<html", ignoreCase = true))

        val feedback = open(mine, R.id.me_feedback_layout, FeedbackActivity::class.java).get()
        tap(feedback.findViewById(R.id.submit_tv))
        // An empty submission only shows a toast and stays on the screen.
        assertEquals(app.getString(R.string.feedback_can_not_empty), ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.feedback_et).setText("The ring is too quiet")
        tap(feedback.findViewById(R.id.submit_tv))
        // Sending goes through the backend, so the screen's closing is polled.
        waitUntil { feedback.isFinishing }
        assertEquals(app.getString(R.string.commit_feedback_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDoNotDisturbWindowOverMidnightHoldsOnBothSidesOfItAndEqualTimesMeanAllDay() {
        // Formats the current time shifted by the given hours as HH:mm.
        fun at(hours: Int) = SimpleDateFormat("HH:mm", Locale.US).format(Date(System.currentTimeMillis() + hours * 3600000L))
        val setting = UserSetting().apply { isDisturb = true }
        // Start an hour ago and end two hours ago: the window runs through midnight and covers all
        // but the hour before the start. At 10:30, that is 09:30 to 08:30 the next day, which
        // holds 10:30.
        setting.disturbStartTime = at(-1)
        setting.disturbEndTime = at(-2)
        assertTrue(DisturbTimeUtil.isDisturbTime(setting))
        // Start an hour ahead and end an hour ago. At 10:30, that is 11:30 to 09:30 over midnight,
        // which leaves out 10:30.
        setting.disturbStartTime = at(1)
        setting.disturbEndTime = at(-1)
        assertFalse(DisturbTimeUtil.isDisturbTime(setting))
        // Equal start and end times count as a window lasting all day.
        setting.disturbEndTime = setting.disturbStartTime
        assertTrue(DisturbTimeUtil.isDisturbTime(setting))
    }
}
