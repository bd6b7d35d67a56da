package com.renneza.echo

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.location.Location
import android.location.LocationManager
import android.media.CamcorderProfile
import android.media.ExifInterface
import android.media.MediaRecorder
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.media.camera.CameraActivity
import com.renneza.echo.ui.media.record.RecordVoiceActivity
import com.renneza.echo.ui.view.CameraSurfaceView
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap, then idle: ButterKnife's click debouncing is only lifted by a posted runnable. */
    private fun View.tap() {
        performClick()
        idle()
    }

    @Before
    fun mountStorage() = ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

    private val echoFolder get() = File(Environment.getExternalStorageDirectory(), "Echo")

    /** A back and a front camera; the preview surface of the activity's CameraSurfaceView is created as the platform would. */
    private fun openCamera(type: Int, vararg permissions: String): Pair<CameraActivity, CameraSurfaceView> {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, *permissions)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val activity = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra("media_type", type)).setup().get()
        val preview = activity.findViewById<FrameLayout>(R.id.camera_container).getChildAt(0) as CameraSurfaceView
        val holder = shadowOf(preview).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        return activity to preview
    }

    private fun camera(preview: CameraSurfaceView) = ReflectionHelpers.getField<Camera>(preview, "mCamera")

    @Test
    fun mediaTabOpensPhotoVideoAndVoiceRecorder() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_media_rb).tap()
        val started = listOf(R.id.camera_rlt, R.id.video_rlt, R.id.voice_rlt).map {
            main.findViewById<View>(it).tap()
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(CameraActivity::class.java.name, CameraActivity::class.java.name, RecordVoiceActivity::class.java.name), started.map { it.component!!.className })
        assertEquals(listOf(1, 2), started.take(2).map { it.getIntExtra("media_type", 0) })
    }

    @Test
    fun takePhotoSavesItUnderEchoWithTheLocationInItsExif() {
        val (activity, preview) = openCamera(1)
        assertEquals(activity.getString(R.string.take_photo), activity.findViewById<TextView>(R.id.title_tv).text)
        assertTrue(shadowOf(camera(preview)).isPreviewing)
        // flash: torch on, then off
        activity.findViewById<View>(R.id.flicker_iv).tap()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(preview).parameters.flashMode)
        activity.findViewById<View>(R.id.flicker_iv).tap()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(preview).parameters.flashMode)
        // front camera, then back again
        activity.findViewById<View>(R.id.reverse_camera_iv).tap()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertTrue(preview.isFront)
        activity.findViewById<View>(R.id.reverse_camera_iv).tap()
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        assertFalse(preview.isFront)

        activity.findViewById<View>(R.id.take_photo_iv).tap()
        // the camera hands its JPEG frame to the callback the app gave takePicture
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val cam = camera(preview)
        ReflectionHelpers.getField<Camera.PictureCallback>(cam, "mJpegCallback").onPictureTaken(jpeg, cam)
        val locationManager = app.getSystemService(LocationManager::class.java)
        waitUntil { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.5; longitude = -113.25 })
        val photo = echoFolder.listFiles { f -> f.name.endsWith(".png") }!!.single()
        val latLong = FloatArray(2)
        waitUntil { ExifInterface(photo.absolutePath).getLatLong(latLong) }
        assertEquals(22.5f, latLong[0], 1e-4f)
        assertEquals(-113.25f, latLong[1], 1e-4f)
        assertTrue(shadowOf(camera(preview)).isPreviewing)
    }

    @Test
    fun recordVideoWithItsTimer() {
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 30, 2, 4, 30, 2, 4, 3, 2, 44100, 1))
        val (activity, preview) = openCamera(2, Manifest.permission.RECORD_AUDIO)
        val timer = activity.findViewById<TextView>(R.id.record_start_time_tv)
        assertEquals(activity.getString(R.string.record_video), activity.findViewById<TextView>(R.id.title_tv).text)
        assertEquals(View.VISIBLE, timer.visibility)
        activity.findViewById<View>(R.id.take_photo_iv).tap()
        val recorder = shadowOf(ReflectionHelpers.getField<MediaRecorder>(preview, "mMediaRecorder"))
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(File(echoFolder, File(recorder.outputPath).name).path, recorder.outputPath)
        assertTrue(recorder.outputPath.endsWith(".mp4"))
        assertFalse(activity.findViewById<View>(R.id.flicker_iv).isEnabled)
        waitUntil { timer.text == "00:02" }
        activity.findViewById<View>(R.id.take_photo_iv).tap()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertEquals("00:00", timer.text)
        assertTrue(activity.findViewById<View>(R.id.reverse_camera_iv).isEnabled)
    }
}
