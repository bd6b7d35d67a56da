/*
 * Runs a camera screen that either takes photos or records video, with the mode read from the
 * "media_type" extra. Once the requested permissions are granted, init adds a CameraSurfaceView to
 * the container. In photo mode the activity listens to that view, so each captured frame comes
 * back through onPictureTake and is saved by an AsyncSavedMediaLoader before the preview resumes.
 * In record mode the shutter button toggles recording, and a one-second Rx interval drives the
 * elapsed-time label. mCameraSurfaceView stays null until permissions are granted, so every call
 * on it uses a safe call.
 */
package com.renneza.echo.ui.media.camera

import android.Manifest
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.core.api.TypeContract
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.ui.media.album.AlbumActivity
import com.renneza.echo.ui.view.CameraSurfaceView
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.MapUtil
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil
import com.kaopiz.kprogresshud.KProgressHUD

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CameraActivity : BaseActivity(), CameraSurfaceView.OnCameraListener {

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Id for the next photo-saving loader; it is bumped after each initLoader so a new shot never
     * lands on an existing loader id, where initLoader would reuse that loader instead of creating
     * one with the new bytes.
     */
    private var mLoaderId: Int = 0

    /**
     * Starts on the back camera, is flipped by reverseCamera, and is passed to the loader with
     * each saved photo.
     */
    private var mIsBackCamera = true
    private var mProgressHUD: KProgressHUD? = null
    private var mDeviceInfo: DeviceInfo? = null
    private var mCameraSurfaceView: CameraSurfaceView? = null

    /**
     * Mode read in initView; it decides the UI labels, the permission list, whether photo
     * callbacks are wired and what the shutter button does.
     */
    private var mType: Int = 0
    // 录像
    private var mIsRecoding: Boolean = false// 是否录像中

    /**
     * Subscription for the recording timer, disposed when recording stops and in onDestroy.
     */
    private var mDisposable: Disposable? = null
    //录像已用秒数
    private var mRecordSecond : Int = 0

    val REQ_PERMISSION = 1
    @BindView(R.id.title_tv)
    lateinit var mTitleTv: TextView

    @BindView(R.id.record_start_time_tv)
    lateinit var mRecordTimeTv: TextView

    @BindView(R.id.camera_container)
    lateinit var mCameraContainer: FrameLayout

    @BindView(R.id.flicker_iv)
    lateinit var mFlickerIv: ImageView

    @BindView(R.id.reverse_camera_iv)
    lateinit var mReverseCameraIv: ImageView

    @BindView(R.id.take_photo_iv)
    lateinit var mTakePhotoIv: ImageView

    @Inject
    lateinit var mDeviceController: DeviceController

    @Inject
    lateinit var mMapUtil: MapUtil


    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to photo mode.
        mType = intent.getIntExtra("media_type", TypeContract.MediaType.CAMERA)
        if (mType == TypeContract.MediaType.CAMERA) {
            mRecordTimeTv.visibility = View.GONE
            mTitleTv.setText(R.string.take_photo)
            mTakePhotoIv.setImageResource(R.drawable.ic_take_photo_selector)
        } else if (mType == TypeContract.MediaType.RECORD) {
            mRecordTimeTv.visibility = View.VISIBLE
            mTitleTv.setText(R.string.record_video)
            mTakePhotoIv.setImageResource(R.drawable.ic_video_start_selector)
        }

        mProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)

        // Record mode also asks for RECORD_AUDIO; both lists ask for storage and location.
        val permissons = if (mType == TypeContract.MediaType.CAMERA) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // If mRxPermissions is null, the request is skipped and init never runs; init also runs
        // only when the emitted result is true, and otherwise a toast is shown.
        mRxPermissions?.request(*permissons)
                ?.subscribe({ granted ->
                    if (granted!!) {
                        init()
                    } else {
                        ToastUtil.show(R.string.camera_need_location_and_storage_premission)
                    }
                }, { e ->
                    ToastUtil.show(R.string.camera_need_location_and_storage_premission)
                }) {}


    }

    /**
     * Reads the current device info and builds the preview; only photo mode registers this
     * activity as the listener, so onPictureTake is reached only in CAMERA mode.
     */
    private fun init() {
        mDeviceInfo = mDeviceController.currentDeviceInfo
        mCameraSurfaceView = CameraSurfaceView(this)
        mCameraContainer.addView(mCameraSurfaceView)
        if (mType == TypeContract.MediaType.CAMERA) {
            mCameraSurfaceView?.setOnCameraListener(this)
        }
    }

    /**
     * Starts a loader under a fresh id with this shot's bytes, and forceLoad begins the save right
     * away; when it finishes, the HUD shown by doCameraAction is dismissed and the preview
     * resumes, whatever the Boolean result.
     */
    override fun onPictureTake(data: ByteArray, camera: Camera) {
        LoaderManager.getInstance(this).initLoader(mLoaderId, null, object : LoaderManager.LoaderCallbacks<Boolean> {

            override fun onCreateLoader(id: Int, args: Bundle?): Loader<Boolean> {
                return AsyncSavedMediaLoader(this@CameraActivity, mMapUtil, data, mIsBackCamera)
            }

            override fun onLoadFinished(loader: Loader<Boolean>, data: Boolean?) {
                // The finished loader, and this shot's bytes with it, is let go.
                LoaderManager.getInstance(this@CameraActivity).destroyLoader(loader.id)
                mProgressHUD?.dismiss()
                mCameraSurfaceView?.continuePreview()
            }

            override fun onLoaderReset(loader: Loader<Boolean>) {
            }
        }).forceLoad()
        // For example, the first shot uses id 0 and the next uses id 1.
        mLoaderId++
    }

    /**
     * 拍照或录制视频
     */
    private fun doCameraAction() {
        if (mType == TypeContract.MediaType.CAMERA) {
            // The HUD stays up until onLoadFinished dismisses it after the save.
            mProgressHUD?.setLabel(getString(R.string.saving_picture))?.show()
            mCameraSurfaceView?.takePhoto()
        } else if (mType == TypeContract.MediaType.RECORD) {
            if (mIsRecoding) {
                // Stop Record
                mIsRecoding = false
                mCameraSurfaceView?.stopVideoRecord()
                enableFlickerAndReverseCamera(true)
                // Stop Timer
                mDisposable?.dispose()
                // The label and counter are reset so the next recording counts from zero.
                mRecordTimeTv.text = "00:00"
                mRecordSecond = 0
                mTakePhotoIv.isSelected = false
            } else {
                // Start Record
                mIsRecoding = true
                // The timer's interval emits at once and then every second, and each tick
                // increments mRecordSecond before formatting it, so the label shows 1 at start and
                // 3 after two more ticks.
                mCameraSurfaceView?.startVideoRecord()
                // Start Timer
                mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .compose(RxUtils.schedulers<Long>(this))
                        .subscribe { mRecordSecond++
                         mRecordTimeTv.text = DateStampUtils.formatMiute(mRecordSecond.toLong(), ":", true)
                        }

                // Flash and camera switching stay disabled while recording and are enabled again
                // on stop.
                enableFlickerAndReverseCamera(false)
                // The selected state marks the shutter as recording and is cleared when recording
                // stops.
                mTakePhotoIv.isSelected = true
            }

        }
    }

    private fun enableFlickerAndReverseCamera(enable: Boolean) {
        mFlickerIv.isEnabled = enable
        mReverseCameraIv.isEnabled = enable
    }

    /**
     * 翻转相机
     */
    @Throws(IOException::class)
    private fun reverseCamera() {
        // The flag is flipped before switchCamera, so the next toggle goes the other way.
        if (mIsBackCamera) {
            mIsBackCamera = false
            mCameraSurfaceView?.switchCamera(CameraSurfaceView.FRONT)
        } else {
            mIsBackCamera = true
            mCameraSurfaceView?.switchCamera(CameraSurfaceView.BACK)
        }
    }

    @OnClick(R.id.ablum_tv, R.id.flicker_iv, R.id.reverse_camera_iv, R.id.take_photo_iv)
    fun onEvent(v: View) {
        // Click handler for the album, flash, camera-switch and shutter views; the shutter's
        // behaviour depends on mType.
        when (v.id) {
            R.id.ablum_tv -> ActivityUtils.startActivity(this, AlbumActivity::class.java)
            R.id.flicker_iv -> mCameraSurfaceView?.switchFlicker()
            R.id.reverse_camera_iv ->
                try {
                    this.reverseCamera()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            R.id.take_photo_iv -> doCameraAction()
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a timer still running at teardown so it no longer writes to the label.
        mDisposable?.dispose()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }
}
