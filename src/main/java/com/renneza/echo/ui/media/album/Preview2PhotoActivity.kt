/*
 * Shows one photo or mp4 video picked from a list of file paths passed in the launching intent,
 * with play/pause, a per-second clock and a seconds-based seek bar for video. Sharing sends the
 * current file to other apps as a FileProvider content URI. For a photo the user may first stamp
 * it with the street address geocoded from its EXIF GPS tags; that work runs off the main thread,
 * saves a copy to the watermark folder and shares the copy. The list entry at mCurrentIndex is
 * shared state: watermarking replaces it with the copy's path. Both Disposables are released in
 * onDestroy.
 */
package com.renneza.echo.ui.media.album

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.OnClick

import com.amap.api.services.core.ServiceSettings
import com.renneza.echo.R
import com.renneza.echo.core.AppConfig
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.ImageUtil
import com.renneza.echo.utils.MapUtil
import com.renneza.echo.utils.ToastUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class Preview2PhotoActivity : BaseActivity(), MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.thumb_iv)
    lateinit var mThumbIv: ImageView

    @BindView(R.id.video_player_view)
    lateinit var mVideoView: VideoView

    /**
     * These four controls are assigned only in initView's video branch, so they may be touched
     * only when the current item is a video.
     */
    lateinit var mStartTimeTv: TextView
    lateinit var mEndTimeTv: TextView
    lateinit var mSeekBar: SeekBar
    lateinit var mPauseIv: ImageView

    /**
     * Set once in initView; picks the share MIME type and whether sharing offers the location
     * dialog.
     */
    private var mIsVideo: Boolean = false

    @Inject
    lateinit var mMapUtil: MapUtil

    /**
     * Position in mImageFilePathList of the item on screen; it does not change after initView.
     */
    var mCurrentIndex: Int = 0
    var mImageFilePathList: MutableList<String> = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_preview2_photo
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The intent must carry a "preview_photo" list, and "preview_index" below must fall inside
        // it, or the lookup on the next lines fails.
        mImageFilePathList = intent.getStringArrayListExtra("preview_photo")

        mCurrentIndex = intent.getIntExtra("preview_index", 0)

        val currentPath = mImageFilePathList[mCurrentIndex]

        // The thumbnail is loaded for videos too and covers the video until playback first starts.
        ImageUtil.loadImage(applicationContext, mThumbIv, currentPath)

        // 校验该文件是否为视频
        if (Regex(".*?\\.mp4").matches(currentPath)) {
            // The regex must match the whole path, so only paths ending in lowercase ".mp4" count;
            // "clip.MP4" is shown as a photo.
            mIsVideo = true
            mVideoView.setOnPreparedListener(this)
            mVideoView.setOnInfoListener(this)
            mVideoView.setOnCompletionListener(this)
            mVideoView.visibility = View.VISIBLE
            mVideoView.setVideoPath(currentPath)

            //init video ctrl view
            mStartTimeTv = findViewById(R.id.start_time_tv)
            mEndTimeTv = findViewById(R.id.end_time_tv)
            mSeekBar = findViewById(R.id.seekbar)
            mPauseIv = findViewById(R.id.pause_iv)
            // Selected means paused; playback does not start until the first tap.
            mPauseIv.isSelected = true
            findViewById<View>(R.id.video_ctrl_view).visibility = View.VISIBLE
        }
    }

    private var mDisposable: Disposable? = null
    /**
     * Ticks once a second, after a one-second delay, and on the main thread turns the player
     * position into whole seconds, e.g. 65300 ms gives 65 for the clock label and for the seek
     * bar, whose max is also in seconds.
     */
    private fun startTimeUpdate() {
        mDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { tick ->
                    val sec = mVideoView.currentPosition / 1000
                    val startStr = DateStampUtils.formatMiute(sec.toLong(), ":", true)
                    mStartTimeTv.text = startStr
                    mSeekBar.progress = sec
                }
    }

    /**
     * Stops the ticker; calling dispose again on a finished one does nothing.
     */
    private fun endTimeUpdate() {
        mDisposable?.dispose()
    }

    /**
     * Resets the clock and bar to zero and shows the paused state, so the next tap starts playback
     * again.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        endTimeUpdate()
        mSeekBar.progress = 0
        mStartTimeTv.text = "00:00"
        mPauseIv.isSelected = true
    }

    @OnClick(R.id.pause_iv, R.id.share_iv)
    fun onViewClicked(v: View?) {
        when (v!!.id) {
            R.id.pause_iv -> {
                // The new state is the inverse of the tapped one: a selected (paused) button
                // becomes unselected and playback starts.
                val isPause = !v.isSelected
                mPauseIv.isSelected = isPause
                if (isPause) {
                    mVideoView.pause()
                    endTimeUpdate()
                } else {
                    // Hides the thumbnail cover once; it stays hidden afterwards.
                    mThumbIv.visibility = View.GONE
                    mVideoView.start()

                    startTimeUpdate()
                }
            }

            R.id.share_iv -> {
                if (mIsVideo) {
                    // The authority is the package name plus ".provider" and must match the app's
                    // FileProvider declaration.
                    val videoUri = FileProvider.getUriForFile(this, packageName + ".provider", File(mImageFilePathList.get(mCurrentIndex)))
                    share(videoUri)
                } else {
                    // Photos ask first: "no" shares the file as it is, "yes" goes through
                    // showLocation, which shares a watermarked copy.
                    AlertDialog.Builder(this)
                            .setMessage(R.string.show_image_location)
                            .setNegativeButton(R.string.no, DialogInterface.OnClickListener { dialog, which ->
                                dialog.cancel()
                                val imageUri = FileProvider.getUriForFile(this, packageName + ".provider", File(mImageFilePathList[mCurrentIndex]))
                                share(imageUri)
                            })
                            .setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialog, which -> showLocation() })
                            .show()
                }
            }
        }
    }


    /**
     * Builds an ACTION_SEND chooser; the read/write grant flags let the receiving app open the
     * content URI.
     */
    private fun share(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.type = "image/*"
        if (mIsVideo) shareIntent.type = "video/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Echo Share")
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Echo Share")
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "From Echo"))
    }

    /**
     * A watermark file with the same name in the watermark folder is reused and shared at once;
     * otherwise the address is looked up and a new copy is drawn.
     */
    private fun showLocation() {
        var uri: Uri

        val imageSd = mImageFilePathList.get(mCurrentIndex)
        val imageFile = File(imageSd)
        val waterMarkFile = File(AppConfig.waterMarkFolderFile, imageFile.name)
        // The cache key is only the file name, so two photos with equal names in different folders
        // share one watermark file.
        if (waterMarkFile.exists()) {
            mImageFilePathList.set(mCurrentIndex, waterMarkFile.absolutePath)
            ImageUtil.loadImage(this, mThumbIv, mImageFilePathList.get(mCurrentIndex))
            uri = FileProvider.getUriForFile(this, packageName + ".provider", File(mImageFilePathList[mCurrentIndex]))
            share(uri)
            return
        }

        // The geocoder language follows the device locale: Chinese gives "zh-CN", any other
        // language "en".
        val locale: Locale = resources.configuration.locale

        if (locale.language == "zh") {
            ServiceSettings.getInstance().setLanguage("zh-CN")
        } else {
            ServiceSettings.getInstance().setLanguage("en")
        }

        // EXIF is read from the original path, not from the list entry, which may already name a
        // watermarked copy.
        val exif = ExifInterface(imageSd)
        val latLng = FloatArray(2)
        // latLng[0] is latitude and latLng[1] longitude. Without GPS tags getLatLong returns false,
        // and the photo has no place to show.
        if (!exif.getLatLong(latLng)) {
            ToastUtil.show(R.string.location_failure)
            return
        }

        // Drops any earlier watermark job so repeated taps do not end in several shares.
        mMarkerDisposable?.dispose()
        mMarkerDisposable = Observable.create(ObservableOnSubscribe<String> { emitter ->
            emitter.onNext(mMapUtil.geocode(latLng[0].toDouble(), latLng[1].toDouble()))
        }).map { address -> addWaterMark(BitmapFactory.decodeFile(imageSd), address, imageSd) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // A null from the map step is rejected by RxJava 2 and reaches the error
                    // consumer, so this check only guards against an empty path.
                    if (!TextUtils.isEmpty(it)) {
                        mImageFilePathList.set(mCurrentIndex, it ?: "")
                        uri = FileProvider.getUriForFile(this, packageName + ".provider", File(mImageFilePathList.get(mCurrentIndex)))
                        share(uri)
                    }
                }, Consumer {
                    // A failed lookup or an unreadable photo shares nothing, and says so.
                    ToastUtil.show(R.string.location_failure)
                }, Action {

                })
    }

    private var mMarkerDisposable: Disposable? = null

    /**
     * Draws the photo, then the address label scaled to the photo's full width at its bottom,
     * lifted by an 8dp margin, and writes a JPEG at quality 80 under the same name in the
     * watermark folder. Returns that path, or null if writing fails. Example: a 4000-pixel-wide
     * photo and an 800x120 label give a 4000x600 label at x 0 and y = height - 600 - margin. The
     * margin uses screen density, e.g. 24 px at density 3, not photo pixels.
     */
    private fun addWaterMark(srcBitmap: Bitmap, address: String, path: String): String? {

        val contentView = View.inflate(applicationContext, R.layout.water_mark, null)
        val addressTv = contentView.findViewById<TextView>(R.id.address_tv)
        addressTv.text = address

        val srcWidth = srcBitmap.width
        val srcHeight = srcBitmap.height

        // The canvas has the source size, so cWidth and cHeight equal srcWidth and srcHeight.
        val bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_4444)
        val paint = Paint()
        paint.isAntiAlias = true

        val canvas = Canvas(bitmap)

        val cWidth = canvas.width
        val cHeight = canvas.height

        val contentViewBitmap = loadBitmapFromView(contentView, srcWidth, srcHeight)
        // After scaling, dstWidth equals srcWidth, so the label is drawn from the left edge.
        val dstBitmap = getResizedBitmap(contentViewBitmap, srcWidth)
        val dstWidth = dstBitmap.width
        val dstHeight = dstBitmap.height

        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
        canvas.drawBitmap(dstBitmap, (cWidth - dstWidth).toFloat(), (cHeight - dstHeight - margin).toFloat(), paint)

        val srcFile = File(path)
        val imageFile = File(AppConfig.waterMarkFolderFile, srcFile.getName())
        try {
            val out = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()
            srcBitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return imageFile.getAbsolutePath()
    }

    /**
     * Uses one factor, newWidth / width, for both axes to keep the aspect ratio, e.g. 800x120 to
     * width 4000 gives 5.0 and 4000x600. The input is recycled, so the caller must not use bm
     * afterwards.
     */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = scaleWidth
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)

        // "RECREATE" THE NEW BITMAP
        val resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false)
        bm.recycle()
        return resizedBitmap
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content URI from its _ID. Without a row, it inserts one if the file exists, or returns null.
     */
    fun getImageContentUri(context: Context, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                MediaStore.Images.Media.DATA + "=? ",
                arrayOf(filePath), null)
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            val baseUri = Uri.parse("content://media/external/images/media")
            return Uri.withAppendedPath(baseUri, "" + id)
        } else {
            if (imageFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                return context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                return null
            }
        }
    }

    /**
     * Renders the inflated label to an ARGB_8888 bitmap at its measured size. If the first measure
     * is at least the photo width, the address is split once at its midpoint, e.g. 20 characters
     * become two lines of 10, and measured again.
     */
    private fun loadBitmapFromView(contentView: View, width: Int, height: Int): Bitmap {
        //在这里测量自定义view的宽高，注意要传入的是MATCH_PARENT或WRAP_CONTENT，如果传入准确的宽高值没有效果。如果自定义的view只调用了layout方法，那么你传入的宽高就会在MeasureSpec的size值里面原封不动的传出来。MeasureSpec的具体算法请参考MeasureSpec的源码
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rw = contentView.measuredWidth
        val rh = contentView.measuredHeight

        if (rw >= width) {
            val addressTv = contentView.findViewById<TextView>(R.id.address_tv)
            var address = addressTv.text.toString()
            addressTv.text = address.substring(0, address.length / 2) + "\n" + address.substring(address.length / 2)
        }

        // 通过MeasureSpec设置测量宽高
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val measuredWidth = contentView.measuredWidth
        val measuredHeight = contentView.measuredHeight

        // 创建一个Bitmap，这个就是测量好的自定义view
        val b = Bitmap.createBitmap(measuredWidth, measuredHeight,
                Bitmap.Config.ARGB_8888)
        val cs = Canvas(b)
        //这个用来定义绘制的边界：x、y、width、height
        contentView.layout(0, 0, measuredWidth, measuredHeight)
        //draw方法的调用需要在layout后面，如果在measure之前draw，会发现你的空白自定义view中拿不到View的宽高。
        contentView.draw(cs)
        return b
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // Duration is in milliseconds; 0 is used when no player is given.
        initVideoPlayerUI(mp?.duration ?: 0)
        mp?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
    }

    /**
     * Returning false marks the info event as unhandled.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    private fun initVideoPlayerUI(time: Int) {
        mStartTimeTv.text = "00:00"
        // Duration goes to whole seconds, e.g. 125400 ms gives 125 as the end label and the seek
        // bar max, the same unit the ticker writes.
        val endStr = DateStampUtils.formatMiute((time / 1000).toLong(), ":", true)
        mEndTimeTv.text = endStr
        mSeekBar.max = time / 1000
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing both jobs stops the ticker and the watermark callbacks from touching views
        // after the activity is gone.
        mDisposable?.dispose()
        mMarkerDisposable?.dispose()
    }
}
