/*
 * Records microphone audio with MediaRecorder for bound clients, which reach the service through
 * RecordBinder and drive it with startRecord and stopRecord. startRecord frees any earlier
 * recorder, then builds and prepares a new one for the given path and starts it. It also begins
 * polling the input level on the main looper every 200 ms, passing a decibel figure to the
 * registered OnSoundDBListener. stopRecord and onDestroy both go through releaseMediaRecorder,
 * which frees the recorder and removes the pending poll. mIsRecording, mStartRecordTime and
 * mRecordPath are public so callers can read the recording state.
 */
package com.renneza.echo.service

import android.content.Intent
import android.media.MediaRecorder
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.renneza.echo.core.AppConfig
import dagger.android.DaggerService
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlin.math.log10

/**
 * 提供录音服务
 *
 */
class RecordService : DaggerService() {
    private val TAG = RecordService::class.java.simpleName

    private val mBinder by lazy { RecordBinder() }

    /**
     * Uses the main looper, so level polling and listener calls run on the main thread.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * True only between a successful start and the next stop or failed start.
     */
    var mIsRecording = false

    private var mMediaRecorder: MediaRecorder? = null
    private var mOnSoundDBListener: OnSoundDBListener? = null
    /**
     * Wall-clock milliseconds at the last successful start; the value is kept after the recording
     * stops.
     */
    var mStartRecordTime: Long = 0
    /** The file the current recording goes to. */
    var mRecordPath: String? = null

    override fun onBind(intent: Intent?): RecordBinder {
        return mBinder
    }

    /**
     * Init media recorder
     */
    private fun prepareRecorder(path: String?): Boolean {
        // Source, format and encoder are set before setOutputFile and prepare, the order
        // MediaRecorder requires.
        val recorder = MediaRecorder()
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
        mMediaRecorder = recorder

        //设置录音输出路径
        val recordFile: File = if (path == null) {
            val savedRecordFolderFile = AppConfig.savedRecordFolderFile
            savedRecordFolderFile?.mkdirs()
            File(savedRecordFolderFile, "${System.currentTimeMillis()}.mp3")
        } else {
            File(path)
        }
        mMediaRecorder?.apply {
            setOutputFile(recordFile.absolutePath)
            try {
                prepare()
            } catch (e: IOException) {
                // A failed prepare deletes the file, while mMediaRecorder stays set until
                // startRecord releases it.
                recordFile.delete()
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    fun startRecord(path: String) {
        // Releasing first means a second call drops the previous recorder without calling stop on
        // it.
        releaseMediaRecorder()
        mRecordPath = path
        if (prepareRecorder(path)) {
            mMediaRecorder?.start()
            mIsRecording = true
            Log.d(TAG, "start record")
            mStartRecordTime = System.currentTimeMillis()
            startGetDb()
        } else {
            releaseMediaRecorder()
            mIsRecording = false
            Log.d(TAG, "stop record")
        }
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when nothing was recorded. Catching it lets the
     * release below still run.
     */
    fun stopRecord() {
        try {
            mMediaRecorder?.stop()
        } catch (e: RuntimeException) {
            Log.d(TAG, "RuntimeException: stop() is called immediately after start()")
        }
        releaseMediaRecorder()
        mIsRecording = false
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseMediaRecorder()
    }

    /**
     * stopGetDb runs even when there is no recorder, so no poll outlives a stop or a failed start.
     */
    private fun releaseMediaRecorder() {
        mMediaRecorder?.apply {
            reset()
            release()
            mMediaRecorder = null
        }
        stopGetDb()
    }

    private val mUpdateMicStatusTimer: Runnable = object : Runnable {
        private val BASE = 100.0f
        private val RATIO = 5
        private val postDelayed = 200

        override fun run() {
            var softwareDb: Int
            var decibel = 0
            mMediaRecorder?.let { recorder ->
                softwareDb = ((recorder.maxAmplitude) / BASE).toInt()
                // maxAmplitude is the peak since the last call, e.g. 3200 / 100 = 32, so
                // 20*log10(32) is about 30. Below 100 softwareDb is 0, which has no log10, and the
                // level stays 0.
                if (softwareDb > 0) decibel = (20 * log10(abs(softwareDb).toDouble())).toInt()
                Log.d(TAG, "$softwareDb->$decibel")
                mOnSoundDBListener?.onSoundDB(decibel)
            }

            // Reposts itself whether or not a recorder exists; only stopGetDb ends the loop.
            mHandler.postDelayed(this, postDelayed.toLong())
        }
    }

    private fun startGetDb() {
        mHandler.post(mUpdateMicStatusTimer)
    }

    private fun stopGetDb() {
        mHandler.removeCallbacks(mUpdateMicStatusTimer)
    }

    /**
     * Holds a single listener, replaced by each call and kept after recording stops.
     */
    fun setOnSoundDBListener(onSoundDBListener: OnSoundDBListener) {
        mOnSoundDBListener = onSoundDBListener
    }

    inner class RecordBinder : Binder() {
        fun getRecordService(): RecordService {
            return this@RecordService
        }
    }

    /**
     * Receives whole decibels, with 0 for peaks below 100.
     */
    interface OnSoundDBListener {
        fun onSoundDB(db: Int)
    }
}
