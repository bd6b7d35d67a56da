/*
 * Robolectric tests drive the camera, album, photo preview and voice recorder screens end to end.
 * Helpers first grant permissions, register fake cameras and media metadata, and create files
 * under the Echo folder on external storage; only then is an activity or service built. Each test
 * taps views and feeds in the events the platform would deliver: surface callbacks, JPEG frames,
 * GPS fixes, player callbacks and GATT notifications. Private camera, recorder and player objects
 * are read by reflection. Because much of the work finishes asynchronously, results are polled
 * with waitUntil before files, views and started intents are checked.
 */
package com.renneza.echo

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.hardware.Camera
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.CamcorderProfile
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.RecyclerView
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.service.MediaService
import com.renneza.echo.service.RecordService
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.media.album.AlbumActivity
import com.renneza.echo.ui.media.album.AlbumAdapter
import com.renneza.echo.ui.media.album.Preview2PhotoActivity
import com.renneza.echo.ui.media.camera.CameraActivity
import com.renneza.echo.ui.media.record.RecordVoiceActivity
import com.renneza.echo.ui.view.CameraSurfaceView
import com.renneza.echo.utils.DateStampUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Robolectric's runner gives each test its own application and shadows, so the shadow registries
 * filled by the helpers below hold data for one test only.
 */
@RunWith(RobolectricTestRunner::class)
class MediaTest {

    /**
     * Runs every task already posted to the main looper, so view updates and callbacks queued by a
     * tap take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap, then idle: ButterKnife's click debouncing is only lifted by a posted runnable. */
    private fun View.tap() {
        performClick()
        idle()
    }

    /** External storage mounted; FileProvider forgets the roots it cached in an earlier test (each test has its own external dir). */
    @Before
    fun mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /**
     * A getter rather than a stored value, because the external storage directory changes from one
     * test to the next.
     */
    private val echoFolder get() = File(Environment.getExternalStorageDirectory(), "Echo")

    /**
     * A 40×30 bitmap compressed as JPEG at quality 90. It serves both as the camera frame and as
     * the content of saved photos, so EXIF tags can be written to and read from the files.
     */
    private fun jpeg() = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

    /**
     * Returns the i-th laid-out child, which is not an adapter position. With a handful of items
     * on a 1080×1920 layout, every row is laid out, so the two coincide.
     */
    private fun RecyclerView.row(i: Int): View {
        // An unspecified measure spec followed by an explicit layout makes the RecyclerView create
        // its rows, which no window would otherwise do here.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return getChildAt(i)
    }

    /** A back and a front camera; the preview surface of the activity's CameraSurfaceView is created as the platform would. */
    private fun openCamera(type: Int, vararg permissions: String): Pair<CameraActivity, CameraSurfaceView> {
        // The permissions are granted before the activity starts, so it opens the camera instead
        // of asking for permission. The extra permissions let video mode add RECORD_AUDIO.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, *permissions)
        // Camera id 0 faces back and id 1 faces front; the switching test checks
        // getLastOpenedCameraId against these ids.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        // media_type 1 opens photo mode and 2 opens video mode, as the title assertions in the
        // tests show.
        val activity = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra("media_type", type)).setup().get()
        val preview = activity.findViewById<FrameLayout>(R.id.camera_container).getChildAt(0) as CameraSurfaceView
        val holder = shadowOf(preview).fakeSurfaceHolder
        // Each registered SurfaceHolder callback gets surfaceCreated. This is the step after which
        // the preview is running.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        return activity to preview
    }

    /**
     * Read again at every use, because switching cameras leaves the view holding a different
     * Camera object.
     */
    private fun camera(preview: CameraSurfaceView) = ReflectionHelpers.getField<Camera>(preview, "mCamera")

    @Test
    fun mediaTabOpensPhotoVideoAndVoiceRecorder() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_media_rb).tap()
        // Each tap is paired with nextStartedActivity, which pops the queue, so the three results
        // line up with the camera, video and voice entries.
        val started = listOf(R.id.camera_rlt, R.id.video_rlt, R.id.voice_rlt).map {
            main.findViewById<View>(it).tap()
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(CameraActivity::class.java.name, CameraActivity::class.java.name, RecordVoiceActivity::class.java.name), started.map { it.component!!.className })
        // Only the two camera launches carry media_type: 1 for photo and 2 for video.
        assertEquals(listOf(1, 2), started.take(2).map { it.getIntExtra("media_type", 0) })
    }

    @Test
    fun takePhotoSavesItUnderEchoWithTheLocationInItsExif() {
        val (activity, preview) = openCamera(1)
        assertEquals(activity.getString(R.string.take_photo), activity.findViewById<TextView>(R.id.title_tv).text)
        // The preview runs as soon as the surface exists, before any button is pressed.
        assertTrue(shadowOf(camera(preview)).isPreviewing)
        // flash: torch on, then off
        activity.findViewById<View>(R.id.flicker_iv).tap()
        // The flash button toggles between torch and off on the current camera's parameters.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(preview).parameters.flashMode)
        activity.findViewById<View>(R.id.flicker_iv).tap()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(preview).parameters.flashMode)
        // front camera, then back again
        activity.findViewById<View>(R.id.reverse_camera_iv).tap()
        // The switch reopens the hardware, so the last opened id moves from 0 to 1 and back.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertTrue(preview.isFront)
        activity.findViewById<View>(R.id.reverse_camera_iv).tap()
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        assertFalse(preview.isFront)

        activity.findViewById<View>(R.id.take_photo_iv).tap()
        // the camera hands its JPEG frame to the callback the app gave takePicture; then a GPS fix arrives
        val cam = camera(preview)
        // The test delivers the frame itself by calling the JPEG callback the camera stored from
        // takePicture.
        ReflectionHelpers.getField<Camera.PictureCallback>(cam, "mJpegCallback").onPictureTaken(jpeg(), cam)
        val locationManager = app.getSystemService(LocationManager::class.java)
        // simulateLocation only reaches listeners already registered for GPS, so the test waits
        // until the app has asked for updates.
        waitUntil { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // 22.5 and -113.25 are stored in EXIF as rationals, so they are compared with a 1e-4
        // tolerance below.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.5; longitude = -113.25 })
        // single() fails if zero files or more than one file end in .png, so exactly one shot must
        // have been saved.
        val photo = echoFolder.listFiles { f -> f.name.endsWith(".png") }!!.single()
        val latLong = FloatArray(2)
        // The location is written into the file asynchronously, so the test polls until getLatLong
        // finds the GPS tags.
        waitUntil { ExifInterface(photo.absolutePath).getLatLong(latLong) }
        // the saved shot's loader is let go
        assertEquals(null, LoaderManager.getInstance(activity).getLoader<Boolean>(0))
        assertEquals(22.5f, latLong[0], 1e-4f)
        assertEquals(-113.25f, latLong[1], 1e-4f)
        // The preview is running again after the shot, ready for the next picture.
        assertTrue(shadowOf(camera(preview)).isPreviewing)
        activity.findViewById<View>(R.id.ablum_tv).tap()
        assertEquals(AlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun openVideoCamera(): Pair<CameraActivity, CameraSurfaceView> {
        // Registers a QUALITY_HIGH profile for camera 0 before the activity opens, so video mode
        // finds a profile to record with.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 30, 2, 4, 30, 2, 4, 3, 2, 44100, 1))
        return openCamera(2, Manifest.permission.RECORD_AUDIO)
    }

    @Test
    fun recordVideoWithItsTimer() {
        val (activity, preview) = openVideoCamera()
        val timer = activity.findViewById<TextView>(R.id.record_start_time_tv)
        assertEquals(activity.getString(R.string.record_video), activity.findViewById<TextView>(R.id.title_tv).text)
        assertEquals(View.VISIBLE, timer.visibility)
        activity.findViewById<View>(R.id.take_photo_iv).tap()
        // The recorder lives in a private field of the surface view and is read after the start
        // tap.
        val recorder = shadowOf(ReflectionHelpers.getField<MediaRecorder>(preview, "mMediaRecorder"))
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        // The clip is written directly in the Echo folder: its path equals the Echo folder joined
        // with its own file name.
        assertEquals(File(echoFolder, File(recorder.outputPath).name).path, recorder.outputPath)
        assertTrue(recorder.outputPath.endsWith(".mp4"))
        // The flash button stays disabled while recording. After the stop, the camera-switch
        // button is enabled again.
        assertFalse(activity.findViewById<View>(R.id.flicker_iv).isEnabled)
        // A string comparison works for zero-padded mm:ss text: "00:01" < "00:02" because '1' <
        // '2', and "00:10" > "00:02". So this waits at least two ticks of the timer.
        waitUntil { timer.text.toString() >= "00:02" }
        activity.findViewById<View>(R.id.take_photo_iv).tap()
        // Stopping releases the recorder and resets the timer to 00:00.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertEquals("00:00", timer.text)
        assertTrue(activity.findViewById<View>(R.id.reverse_camera_iv).isEnabled)
    }

    @Test
    fun afterLeavingTheFrontCameraAndComingBackAVideoRecordsWithTheBackOne() {
        val (activity, preview) = openVideoCamera()
        activity.findViewById<View>(R.id.reverse_camera_iv).tap()
        assertTrue(preview.isFront)
        // the screen goes to the background and comes back: the platform destroys and recreates the surface
        val holder = shadowOf(preview).fakeSurfaceHolder
        // Destroying and recreating the surface reopens the back camera, even though the front one
        // was open before.
        holder.callbacks.forEach { it.surfaceDestroyed(holder) }
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        assertFalse(preview.isFront)
        activity.findViewById<View>(R.id.take_photo_iv).tap()
        // Recording starts on the reopened back camera.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(ReflectionHelpers.getField<MediaRecorder>(preview, "mMediaRecorder")).state)
    }

    /** A JPEG file as the camera screen saves it, [ago] ms old. */
    private fun photo(name: String, ago: Long = 0) = File(echoFolder.apply { mkdirs() }, name).apply {
        // Backdating the file by ago milliseconds sets its place in the album, which is ordered
        // newest first.
        writeBytes(jpeg())
        setLastModified(System.currentTimeMillis() - ago)
    }

    /** The stream shared through the chooser, with its MIME type. */
    private fun sharedStream(activity: Activity): Pair<Uri, String?> {
        // Sharing goes through a chooser. The ACTION_SEND intent is nested in EXTRA_INTENT, with
        // the file's URI in EXTRA_STREAM and its MIME type on the send intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!! to send.type
    }

    @Test
    fun albumShowsNewestFirstAndAVideoPlaysAndSharesInThePreview() {
        val old = photo("1.png", 20000)
        // 16 placeholder bytes stand in for the clip; only its metadata matters.
        val video = File(echoFolder, "2.mp4").apply { writeBytes(ByteArray(16)); setLastModified(System.currentTimeMillis() - 10000) }
        val new = photo("3.png")
        // No duration is registered for this clip, so its cell falls back to 00:00.
        val untimed = File(echoFolder, "0.mp4").apply { writeBytes(ByteArray(16)); setLastModified(System.currentTimeMillis() - 30000) }
        File(echoFolder, "water").mkdirs()
        photo("water/3.png")  // a watermarked copy, not listed
        // A duration of 65000 ms is registered under this file's URI for the metadata retriever.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(video)), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        val album = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        val grid = album.findViewById<RecyclerView>(R.id.album_recyclerview)
        // The album loads asynchronously; the wait ends when four items are listed, which leaves
        // out the water folder and its copy.
        waitUntil { grid.adapter!!.itemCount == 4 }
        // Ages 0, 10000, 20000 and 30000 ms give the order new, video, old, untimed.
        assertEquals(listOf(new.path, video.path, old.path, untimed.path), (grid.adapter as AlbumAdapter).data)
        // 65000 ms is 65 s, shown as 01:05 (1 min 5 s).
        assertEquals("01:05", grid.row(1).findViewById<TextView>(R.id.duration_tv).text)
        assertEquals("00:00", grid.row(3).findViewById<TextView>(R.id.duration_tv).text)  // no duration entry
        // Tapping the video cell opens the preview screen with the intent checked next.
        grid.row(1).tap()
        val opened = shadowOf(album).nextStartedActivity
        assertEquals(Preview2PhotoActivity::class.java.name, opened.component!!.className)

        // The preview is built from the very intent the album started, so it receives the album's
        // extras.
        val preview = Robolectric.buildActivity(Preview2PhotoActivity::class.java, opened).setup().get()
        val player = shadowOf(preview.findViewById<VideoView>(R.id.video_player_view))
        assertEquals(video.path, player.videoPath)
        // the platform's player has prepared the clip
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(65000, 0))
        // A real player is prepared on that info and handed to the VideoView's prepared listener,
        // the way the platform would report it.
        val mp = MediaPlayer().apply { setDataSource(video.path); prepare() }
        player.onPreparedListener.onPrepared(mp)
        assertEquals("01:05", preview.findViewById<TextView>(R.id.end_time_tv).text)
        // The play/pause button starts playback and hides the thumbnail.
        preview.findViewById<View>(R.id.pause_iv).tap()
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.thumb_iv).visibility)
        player.onCompletionListener.onCompletion(mp)
        // On completion the button is selected again, ready to play once more.
        assertTrue(preview.findViewById<View>(R.id.pause_iv).isSelected)
        preview.findViewById<View>(R.id.share_iv).tap()
        assertEquals(Uri.parse("content://com.renneza.echo.provider/echo/2.mp4") to "video/*", sharedStream(preview))
    }

    @Test
    fun sharePhotoAsItIsOrWithItsLocationWatermarkedOnACopy() {
        val original = photo("5.png")
        // The EXIF GPS values use degree, minute and second rationals: 22°30′ N is 22.5 and
        // 113°15′ E is 113.25.
        ExifInterface(original.path).apply {
            setAttribute(ExifInterface.TAG_GPS_LATITUDE, "22/1,30/1,0/1000")
            setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N")
            setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "113/1,15/1,0/1000")
            setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E")
            saveAttributes()
        }
        // The bytes are kept to prove later that watermarking leaves the original file unchanged.
        val bytes = original.readBytes()
        // The preview receives a list of paths and the index to show, here one photo at index 0.
        val preview = Robolectric.buildActivity(Preview2PhotoActivity::class.java, Intent(app, Preview2PhotoActivity::class.java)
                .putStringArrayListExtra("preview_photo", arrayListOf(original.path)).putExtra("preview_index", 0)).setup().get()
        // Video controls are hidden for a photo.
        assertEquals(View.GONE, preview.findViewById<View>(R.id.video_ctrl_view).visibility)
        // The preview's geocoder is reached through mMapUtil. Any reverse lookup then returns this
        // two-line address, which feeds the watermark.
        shadowOf(ReflectionHelpers.getField<Geocoder>(preview.mMapUtil, "mGeocoder"))
                .setFromLocation(listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "1 Harbour Road"); setAddressLine(1, "Shenzhen") }))

        preview.findViewById<View>(R.id.share_iv).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        assertEquals(Uri.parse("content://com.renneza.echo.provider/echo/5.png") to "image/*", sharedStream(preview))

        // The positive button writes a watermarked copy to water/5.png. This happens
        // asynchronously, so the test waits for the chooser to start.
        preview.findViewById<View>(R.id.share_iv).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        waitUntil { shadowOf(preview).peekNextStartedActivity() != null }
        // The copy is shared under the "echo_water" root. It is not empty, and the original's
        // bytes are unchanged.
        assertEquals(Uri.parse("content://com.renneza.echo.provider/echo_water/5.png") to "image/*", sharedStream(preview))
        assertTrue(File(echoFolder, "water/5.png").length() > 0)
        assertTrue(bytes.contentEquals(original.readBytes()))
    }

    /** The recorder screen bound to a real RecordService, with one earlier recording of 65 s; the microphone's output is a file with its duration. */
    private fun openRecorder(): Triple<RecordVoiceActivity, RecordService, File> {
        // Storage and microphone permissions let the screen list files and the service record.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // The earlier recording sits in Echo/record and holds 8 placeholder bytes; its listed
        // duration comes from the metadata registered next.
        val earlier = File(echoFolder, "record").run { mkdirs(); File(this, "1000.wma") }.apply { writeBytes(ByteArray(8)) }
        ShadowMediaMetadataRetriever.addMetadata(earlier.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        // The service is created directly, and its binder is registered so that the activity's
        // bindService connects to this same instance.
        val service = Robolectric.buildService(RecordService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecordService::class.java), service.onBind(null))
        val screen = Robolectric.buildActivity(RecordVoiceActivity::class.java).setup().get()
        // The list fills asynchronously and starts with just the earlier recording.
        waitUntil { screen.mRecyclerView.adapter!!.itemCount == 1 }
        return Triple(screen, service, earlier)
    }

    private fun recorded(service: RecordService, ms: Int) {
        // Must run while recording is in progress: the output path is read from the service's
        // recorder and the file is created there, so stopping the recording lists it with the
        // registered duration.
        val path = shadowOf(ReflectionHelpers.getField<MediaRecorder>(service, "mMediaRecorder")).outputPath
        File(path).writeBytes(ByteArray(8))
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
    }

    @Test
    fun voiceRecorderRecordsListsPlaysAndDeletes() {
        val (screen, service, earlier) = openRecorder()
        val list = screen.mRecyclerView
        // 65000 ms is listed as 01'05, minutes and seconds separated by an apostrophe.
        assertEquals("01'05", list.row(0).findViewById<TextView>(R.id.record_voice_duration_tv).text)
        // The date column is the file's last-modified time in yyyy-MM-dd HH:mm format.
        assertEquals(DateStampUtils.formatUnixTime(earlier.lastModified(), "yyyy-MM-dd HH:mm"), list.row(0).findViewById<TextView>(R.id.record_voice_datetime_tv).text)

        val levels = mutableListOf<Int>()
        // Collects every level the service reports while recording.
        service.setOnSoundDBListener(object : RecordService.OnSoundDBListener {
            override fun onSoundDB(db: Int) { levels += db }
        })
        screen.findViewById<View>(R.id.record_iv).tap()
        val recorder = shadowOf(ReflectionHelpers.getField<MediaRecorder>(service, "mMediaRecorder"))
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(screen.getString(R.string.recoding_voice), screen.findViewById<TextView>(R.id.start_record_tv).text)
        assertEquals(0, levels.first())  // silence
        // The file and its 3000 ms duration must exist before the stop tap, which adds the new
        // recording to the list.
        recorded(service, 3000)
        screen.findViewById<View>(R.id.record_iv).tap()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertEquals(screen.getString(R.string.start_record), screen.findViewById<TextView>(R.id.start_record_tv).text)
        // The new recording appears after the earlier one, at row 1, as 00'03.
        assertEquals("00'03", list.row(1).findViewById<TextView>(R.id.record_voice_duration_tv).text)

        // play the earlier one through MediaService until it completes
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(earlier.path), ShadowMediaPlayer.MediaInfo(2000, 0))
        list.row(0).tap()
        // generateSequence drains every queued service start and keeps the last one, which is the
        // play request for the tapped row.
        val play = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(earlier.path, play.getStringExtra("extra_play_path"))
        // The service is built from that intent, then created and started with flags 0 and start
        // id 1.
        val player = Robolectric.buildService(MediaService::class.java, play).create().startCommand(0, 1)
        idle()
        // The playing row shows an animated voice icon.
        assertTrue(list.row(0).findViewById<ImageView>(R.id.voice_iv).drawable is AnimationDrawable)
        // Advancing the main looper by 2 s reaches the end of the 2000 ms clip, so completion
        // stops the animation.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(list.row(0).findViewById<ImageView>(R.id.voice_iv).drawable is AnimationDrawable)
        val finished = ReflectionHelpers.getField<MediaPlayer>(player.get(), "mMediaPlayer")
        player.destroy() // the bus outlives the test: later tests' ring events must not reach it
        // After destroy, the service's player has reached END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).state)

        // edit mode: select the earlier one and delete it
        screen.findViewById<View>(R.id.tv_topbar_right_menu).tap()
        // The top-right menu switches to edit mode: the delete button shows and the record info is
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.unbind_tv).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.record_info_layout).visibility)
        // In edit mode a tap selects the row instead of playing it.
        list.row(0).tap()
        assertTrue(list.row(0).findViewById<View>(R.id.record_voice_selected_iv).isSelected)
        // Deleting asks for confirmation. The positive button removes the file, and the list
        // shrinks to the 3 s recording, now at row 0.
        screen.findViewById<View>(R.id.unbind_tv).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        assertFalse(earlier.exists())
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("00'03", list.row(0).findViewById<TextView>(R.id.record_voice_duration_tv).text)
    }

    @Test
    fun aRecordingGoingOnWhenTheRecorderIsOpenedAgainIsListedWhenStoppedThere() {
        val (screen, service, _) = openRecorder()
        // Recording starts from the first screen; a second screen is then opened on the same
        // service.
        screen.findViewById<View>(R.id.record_iv).tap()
        val again = Robolectric.buildActivity(RecordVoiceActivity::class.java).setup().get()
        waitUntil { again.mRecyclerView.adapter!!.itemCount == 1 }
        // The file is registered while the service is still recording, before the second screen
        // stops it.
        recorded(service, 5000)
        again.findViewById<View>(R.id.record_iv).tap()
        assertFalse(service.mIsRecording)
        // Stopping from the second screen lists the 5000 ms recording at row 1 as 00'05.
        assertEquals("00'05", again.mRecyclerView.row(1).findViewById<TextView>(R.id.record_voice_duration_tv).text)
    }

    @Test
    fun theCurrentTagsButtonTogglesRecordingWhileTheRecorderIsInFront() {
        val (screen, service, _) = openRecorder()
        // the current tag, connected through DeviceController with its button service
        val mac = newMac()
        // Expands a 16-bit short UUID onto the Bluetooth base UUID.
        fun uuid(s: String) = UUID.fromString("0000$s-0000-1000-8000-00805f9b34fb")
        // The adapter must be enabled before a remote device can be used.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val tag = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        // Runs when a connection is made. It gives the GATT a discoverable ffe0 service with a
        // notifying ffe1 characteristic, plus a 2902 descriptor so notifications can be switched
        // on.
        shadowOf(tag).setGattConnectionInterceptor { gatt ->
            val press = BluetoothGattCharacteristic(uuid("ffe1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            press.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
            shadowOf(gatt).allowCharacteristicNotification(press)
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid("ffe0"), 0).apply { addCharacteristic(press) })
        }
        // The app's own controller starts the connection; the GATT it opens is the first one
        // recorded on the device.
        app.mDeviceController.connect(mac, null)
        val gatt = shadowOf(tag).bluetoothGatts[0]
        // Reports the link as connected. The idle that follows lets discovery and notification
        // setup run on the main looper.
        shadowOf(gatt).notifyConnection(mac)
        idle()
        app.mDeviceController.currentDeviceInfo = DeviceInfo("iTAG", mac)  // as a tap on it in the tag list sets it
        fun pressButton() {
            // A button press arrives as a change of ffe1 with this two-byte value, delivered
            // through the app's GATT callback.
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, gatt.getService(uuid("ffe0")).getCharacteristic(uuid("ffe1")), byteArrayOf(0xFE.toByte(), 0))
            idle()
        }

        // The first press starts recording and selects the record button. The second press stops
        // it and lists the 4000 ms file at row 1 as 00'04.
        pressButton()
        assertTrue(service.mIsRecording)
        assertTrue(screen.findViewById<View>(R.id.record_iv).isSelected)
        recorded(service, 4000)
        pressButton()
        assertFalse(service.mIsRecording)
        assertEquals("00'04", screen.mRecyclerView.row(1).findViewById<TextView>(R.id.record_voice_duration_tv).text)
    }
}
