package com.renneza.echo.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renneza.echo.core.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Camera SurfaceView.
 *
 */
@SuppressWarnings ("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

  /** Current camera is front */
  public static final int FRONT = 1;
  /** Current camera is back */
  public static final int BACK = 2;

  private static final String TAG = CameraSurfaceView.class.getCanonicalName();

  /** Current screen width and height */
  private int mScreenWidth, mScreenHeight;

  /** Flag indicated whether open flicker */
  private boolean mIsOpenFlicker;

  private Context mContext;
  /** Camera */
  private Camera mCamera;
  /** SurfaceHolder */
  private SurfaceHolder mSurfaceHolder;
  /** Camera callback */
  private OnCameraListener mOnCameraListener;

  /** MediaRecorder */
  private MediaRecorder mMediaRecorder;
  /** Store output video file */
  private File mOutputVideoFile;
  /** Current camera, {@link #FRONT} or {@link #BACK} */
  private int mCurrentCamera;

  /** Flag that recording is running */
  private boolean mIsRecording;

  public CameraSurfaceView(Context context) {
    this(context, null);
  }

  public CameraSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initScreenSize();
    initView();
  }

  public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs);
  }

  /**
   * Get current screen size
   */
  private void initScreenSize() {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    mScreenWidth = dm.widthPixels;
    mScreenHeight = dm.heightPixels;
  }

  /**
   * Initializing view
   */
  private void initView() {
    // initializing surface holder
    mSurfaceHolder = getHolder();
    mSurfaceHolder.addCallback(this);
    // This call is deprecated and ignored on later platform levels, where the type is set
    // automatically.
    mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // if current camera is not initialized
    if (mCamera == null) {
      try {
        // Camera.open() opens the first back-facing camera. A failure is only logged, leaving
        // mCamera null. releaseCamera cleared the holder and a switch may have left the front
        // flag, so both are set again.
        mCamera = Camera.open();
        mCurrentCamera = BACK;
        mSurfaceHolder = holder;
        setupCamera(mCamera, holder);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Setup camera and config start camera.
   *
   * @param camera - Camera
   * @param holder - SurfaceHolder
   */
  private void setupCamera(Camera camera, SurfaceHolder holder) {
    // setting camera
    setCameraParams(mScreenWidth, mScreenHeight);
    try {
      // starting preview
      camera.setPreviewDisplay(holder);
      mCamera.startPreview();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    if (mCamera != null) {
      // The preview is restarted after a surface change, and parameters are not reapplied.
      mCamera.stopPreview();
      mCamera.startPreview();
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // The recorder must be released first, because releaseMediaRecorder calls mCamera.lock() and
    // needs the camera still open.
    releaseMediaRecorder();

    releaseCamera();
  }

  private void releaseCamera() {
    if (mCamera != null) {
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
      mSurfaceHolder = null;
    }
  }

  private void releaseMediaRecorder() {
    if (mMediaRecorder != null) {
      mMediaRecorder.reset();
      mMediaRecorder.release();
      mMediaRecorder = null;
      mCamera.lock();
    }

  }

  /**
   * Set camera parameters
   *
   * @param width - camera preview width
   * @param height - camera preview height
   */
  private void setCameraParams(int width, int height) {
    Camera.Parameters parameters = mCamera.getParameters();

    parameters.setJpegQuality(100);
    parameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);

    List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
    Camera.Size properSize = getProperSize(supportedPictureSizes, width, height);
    if (properSize == null) {
      properSize = parameters.getPictureSize();
    }
    parameters.setPictureSize(properSize.width, properSize.height);

    List<String> focusModes = parameters.getSupportedFocusModes();
    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
       parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    mCamera.cancelAutoFocus();
    // Rotates the on-screen preview for portrait display. Captured pictures are not rotated by
    // this.
    mCamera.setDisplayOrientation(90);
    mCamera.setParameters(parameters);
  }

  private Camera.Size getProperSize(List<Camera.Size> supportedPictureSizes, int screenWidth, int screenHeight) {
    // An exact screen-size match wins. The first pass checks the size as reported, the second with
    // width and height swapped.
    for (Camera.Size size : supportedPictureSizes) {
      if (size.width == screenWidth && size.height == screenHeight) {
        return size;
      }
    }

    for (Camera.Size size : supportedPictureSizes) {
      if (size.width == screenHeight && size.height == screenWidth) {
        return size;
      }
    }

    Camera.Parameters parameters = mCamera.getParameters();
    Camera.Size previewSize = parameters.getPreviewSize();
    // The fallback is the current preview size turned portrait so width <= height: 1920x1080
    // becomes 1080x1920. The Size from getPreviewSize is changed in place. A size the camera does
    // not support as a picture size gives null, and the caller keeps the current picture size.
    if (previewSize.width > previewSize.height) {
      int tempWidth = previewSize.width;
      previewSize.width = previewSize.height;
      previewSize.height = tempWidth;
    }

    return supportedPictureSizes.contains(previewSize) ? previewSize : null;
  }

  /**
   * Switch camera to the facing.
   * <p>
   * If facing is {@link #FRONT}, set camera to the front. Otherwise, set camera to the back.
   *
   * @param facing - camera facing.
   *
   * @throws IOException
   */
  public void switchCamera(int facing) throws IOException {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    int numberOfCameras = Camera.getNumberOfCameras();
    // The first camera with the requested facing is used. If none matches, the current camera
    // stays open and nothing changes.
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.getCameraInfo(i, cameraInfo);
      if (facing == FRONT) {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          // Only one client may hold a camera, so the old one is released before Camera.open(i).
          releaseCamera();

          mCamera = Camera.open(i);
          // releaseCamera cleared mSurfaceHolder, so it is fetched again.
          mSurfaceHolder = getHolder();
          setupCamera(mCamera, mSurfaceHolder);
          mCurrentCamera = FRONT;

          return;
        }
      } else {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
          releaseCamera();
          mCurrentCamera = BACK;

          mCamera = Camera.open(i);
          mSurfaceHolder = getHolder();
          setupCamera(mCamera, mSurfaceHolder);

          return;
        }
      }
    }
  }

  /**
   * Let camera to take a photo when this method is called.
   */
  public void takePhoto() {
    if (mCamera != null) {
      // Only the JPEG callback is passed, so onPictureTaken receives the compressed image. Preview
      // stops after a picture; continuePreview resumes it.
      mCamera.takePicture(null, null, null, mPictureCallback);
    }
  }

  /**
   * Get whether current camera is front or back.
   *
   * @return if camera is front, return true, otherwise return false.
   */
  public boolean isFront() {
    if (mCurrentCamera == FRONT) {
      return true;
    }
    return false;
  }

  /**
   * Check if this device has a camera
   */
  private boolean checkCameraHardware(Context context) {
    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      // this device has a camera
      return true;
    } else {
      // no camera on this device
      return false;
    }
  }

  /**
   * Continue camera preview when picture has be taken.
   */
  public void continuePreview() {
    if (mCamera != null) {
      mCamera.startPreview();
    }
  }

  /**
   * Prepare MediaRecorder.
   *
   * @return if prepare isn't successful, return false, otherwise return true.
   */
  private boolean prepareRecordMedia() {

    // The camera must be unlocked before MediaRecorder can take it over through setCamera.
    mCamera.unlock();

    mMediaRecorder = new MediaRecorder();
    // Step 1: Set camera to MediaRecorder
    mMediaRecorder.setCamera(mCamera);
    // Step 2: Set sources
    mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
    // Sources must be set before setProfile, and setProfile before setOutputFile, or MediaRecorder
    // throws IllegalStateException.
    mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
    // Step 3: Set a CamcorderProfile
    mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));

    if (isFront()) {
      // The front camera gets a 180-degree hint and the back camera 90. isFront is true only after
      // switchCamera(FRONT) succeeded, so the camera opened in surfaceCreated counts as back.
      mMediaRecorder.setOrientationHint(180);
    } else {
      mMediaRecorder.setOrientationHint(90);
    }

    // Step 4: Set the output file
    mOutputVideoFile = new File(AppConfig.INSTANCE.getSavedMediaFolderPath(), AppConfig.INSTANCE.getSavedVideoFileName());
    mMediaRecorder.setOutputFile(mOutputVideoFile.getAbsolutePath());
    // Step 5: Set the preview output
    mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

    // Step 6: Prepare configured MediaRecorder
    try {
      mMediaRecorder.prepare();
    } catch (IllegalStateException | IOException e) {
      // On failure the camera is relocked inside releaseMediaRecorder and the output file is
      // deleted. Callers get false and must not call start.
      releaseMediaRecorder();
      mOutputVideoFile.delete();
      return false;
    }
    return true;
  }

  /**
   * Start to record.
   */
  public void startVideoRecord() {
    // mIsRecording is set only when prepare succeeded and start returned.
    if (prepareRecordMedia()) {
      // Camera is available and unlocked, MediaRecorder is prepared,
      // now you can start recording
      mMediaRecorder.start();

      mIsRecording = true;
    }
  }

  /**
   * Stop to record.
   */
  public void stopVideoRecord() {
    if (mMediaRecorder == null) {
      return;
    }

    try {
      // stop throws a RuntimeException when no valid data was recorded, as when stopping right
      // after start. The file is then deleted.
      mMediaRecorder.stop();
    } catch (RuntimeException e) {
      mOutputVideoFile.delete();
    }
    releaseMediaRecorder();
    mCamera.lock();

    mIsRecording = false;
  }

  /**
   * Toggle between flash off and torch.
   */
  public void switchFlicker(){
    // The flag starts false, so the first call turns the torch on and the next turns the flash
    // off.
    if (mIsOpenFlicker) {
      closeFlicker();
    } else {
      openFlicker();
    }
    mIsOpenFlicker = !mIsOpenFlicker;
  }

  /**
   * Turn the flash off.
   */
  public void closeFlicker() {
    try {
      Camera.Parameters p = mCamera.getParameters();
      p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
      mCamera.setParameters(p);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
  /**
   * Turn the torch on.
   */
  public void openFlicker() {
    try {
      Camera.Parameters p = mCamera.getParameters();
      p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      mCamera.setParameters(p);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setOnCameraListener(OnCameraListener onCameraListener) {
    mOnCameraListener = onCameraListener;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
  }

  /**
   * Picture callback.
   */
  private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
      if (mOnCameraListener != null) {
        // The listener is optional. Without one the picture data is dropped.
        mOnCameraListener.onPictureTake(data, camera);
      }
    }
  };

  /**
   * Camera callback.
   */
  public interface OnCameraListener {

    /**
     * When picture is taken, this method will invoke.
     *
     * @param data - camera data.
     * @param camera - Camera.
     */
    void onPictureTake(byte[] data, Camera camera);
  }
}
