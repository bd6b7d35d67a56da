/*
 * Runs off the main thread to turn raw camera bytes into a saved JPEG, then tags that JPEG with
 * the current GPS position. The bytes are first decoded for bounds only, downsampled to about
 * screen size, rotated a quarter turn according to camera facing, and compressed into the
 * configured folder. Location is requested only after the file is written, and the EXIF tags are
 * added only if that request succeeds.
 */
package com.renneza.echo.ui.media.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.location.Location
import android.media.ExifInterface
import androidx.loader.content.AsyncTaskLoader
import com.renneza.echo.core.AppConfig
import com.renneza.echo.utils.MapUtil
import com.renneza.echo.utils.OnEchoLocationCallback
import java.io.File
import java.io.FileOutputStream

/**
 * 拍照后保存图片的异步任务加载器
 */
class AsyncSavedMediaLoader(private val mContext: Context, private val mMapUtil: MapUtil, private val mMediaData: ByteArray?, private val mIsBackCamera: Boolean) : AsyncTaskLoader<Boolean>(mContext) {

    private val mScreenWidth: Int
    private val mScreenHeight: Int

    /**
     * The screen size is read once here and used as the target size when decoding.
     */
    init {
        val metrics = mContext.resources.displayMetrics
        mScreenWidth = metrics.widthPixels
        mScreenHeight = metrics.heightPixels
    }

    override fun loadInBackground(): Boolean {
        // 图像采集数据和地址信息保存到本机
        if (AppConfig.isExternalStorage) {
            // The file name comes from AppConfig; an existing file with that name is overwritten
            // by the stream below.
            val imageFile = File(AppConfig.savedMediaFolderFile, AppConfig.savedImageFileName)
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                // This bounds-only pass fills outWidth and outHeight without allocating pixel
                // memory; a null mMediaData throws here, outside the try below.
                BitmapFactory.decodeByteArray(mMediaData, 0, mMediaData!!.size, this)
                inSampleSize = calculateInSampleSize(this, mScreenWidth, mScreenHeight)
                inJustDecodeBounds = false
            }
            val cameraBitmap = BitmapFactory.decodeByteArray(mMediaData, 0, mMediaData!!.size, options)
            val degrees = if (mIsBackCamera) 90f else -90f

            val matrix = Matrix()
            matrix.preRotate(degrees)
            val rotateBitmap = Bitmap.createBitmap(cameraBitmap, 0, 0, cameraBitmap.width, cameraBitmap.height, matrix, true)

            try {
                // The stream is closed even when compressing or writing throws.
                FileOutputStream(imageFile).use { bos -> rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos) }
                rotateBitmap.recycle()
                // 给图片存储地址信息
                saveLocationToImage(imageFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return false
    }

    /**
     * 获取当前位置并存储在图片上
     * @param file 图片文件
     */
    private fun saveLocationToImage(file: File) {
        mMapUtil.startOnceLocation(object: OnEchoLocationCallback {
            override fun onLocationSuccess(location: Location?, address: String) {
                // A null location throws here, so no GPS tags are written.
                val latitude = location!!.latitude
                val longitude = location.longitude
                // 获取已经保存的图片的ExifInterface
                val exif = ExifInterface(file.absolutePath)
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPS.convert(latitude))
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPS.latitudeRef(latitude))
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPS.convert(longitude))
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPS.longitudeRef(longitude))
                exif.saveAttributes()
            }

            // On failure the saved image keeps no GPS tags.
            override fun onLocationFailure(e: Exception?) {
            }
        })
    }

    companion object {
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // 原始图片的宽高
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            //根据屏幕大小计算，因为没必要加载高分辨率的照片
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // 按2的倍数逐步增大采样率
                while (halfHeight / inSampleSize >= reqHeight || halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
    }
}
