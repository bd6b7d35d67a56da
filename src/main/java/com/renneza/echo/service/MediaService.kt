/*
 * A service, both started and bound, that plays either an alarm ring or a recorded clip through
 * one MediaPlayer, created on demand and reused. Commands arrive as intents in onStartCommand,
 * sent by other components or sent back to itself by onRingEvent when a RingEvent comes over the
 * event bus. Bound clients can also call start, pause, stop and release directly through
 * RingBinder. start goes through prepare, which resets the player, picks a data source and
 * prepares it asynchronously. The player's callbacks then start playback and post a
 * MediaCompleteEvent at the end, which carries the path stored in mPlayingMediaPath.
 */
package com.renneza.echo.service

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.PowerManager
import android.util.Log
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.event.MediaCompleteEvent
import com.renneza.echo.core.event.RingEvent
import com.renneza.echo.core.manager.UserManager
import com.renneza.echo.core.manager.UserSettingManager
import com.renneza.echo.utils.DisturbTimeUtil
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.LogUtil
import dagger.android.DaggerService
import java.io.IOException
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 播放提示音服务
 *
 */
class MediaService : DaggerService(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
    private val TAG = MediaService::class.java.canonicalName

    /**
     * The same binder instance is handed to every client that binds.
     */
    private val mRingBinder by lazy { RingBinder() }
    /**
     * Null until the first prepare, and null again after release or a failed data source.
     */
    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Set by prepare and read by onCompletion, so it holds the last requested path, even a null
     * one.
     */
    private var mPlayingMediaPath: String? = null

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var mUserSettingManager: UserSettingManager

    override fun onBind(intent: Intent?): RingBinder {
        return mRingBinder
    }

    override fun onCreate() {
        super.onCreate()
        EventBusUtils.register(this)
    }

    /**
     * The alarm branch is skipped during do-not-disturb time and always passes true for looping.
     * The record branch stops first, because start returns early while something is still playing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (it.getStringExtra(AppExtra.EXTRA_MEDIA_SERVICE_COMMAND)) {
                AppExtra.START_PLAY_ALARM -> {
                    if (!isDisturbTime()) {
                        start(it.getStringExtra(AppExtra.EXTRA_PLAY_PATH), true)
                    }
                }
                AppExtra.STOP_PLAY_ALARM -> stop()
                AppExtra.START_PLAY_RECORD -> {
                    stop()
                    start(it.getStringExtra(AppExtra.EXTRA_PLAY_PATH), false)
                }
            }
        }
        return Service.START_STICKY_COMPATIBILITY
    }

    /**
     * 是否处于免打扰时间
     */
    private fun isDisturbTime(): Boolean {
        // With no current user this yields false, so the alarm is not treated as disturb time and
        // plays.
        return mUserManager.user()?.let { user ->
            val userSetting = mUserSettingManager.loadUserSetting(user.userId.toString())
            DisturbTimeUtil.isDisturbTime(userSetting)
        } ?: false
    }

    /**
     * Playback begins only here, once the prepareAsync started in prepare has finished.
     */
    override fun onPrepared(player: MediaPlayer?) {
        player?.start()
    }

    /**
     * Returning false makes MediaPlayer go on to call onCompletion after the error.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtil.d(TAG, "what ******** $what")
        LogUtil.d(TAG, "extra ******** $extra")
        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // The event is always tagged START_PLAY_RECORD. A looping player does not reach
        // completion, so a looping alarm posts nothing.
        EventBusUtils.post(MediaCompleteEvent(mPlayingMediaPath, AppExtra.START_PLAY_RECORD))
    }

    private fun prepare(path: String?, isLoop: Boolean): Boolean {
        if (mMediaPlayer == null) mMediaPlayer = MediaPlayer()
        mPlayingMediaPath = path
        mMediaPlayer?.apply {
            // A reused player may still be playing or prepared; stop and reset return it to idle
            // so a new data source can be set.
            stop()
            reset()
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            try {
                if (path == null) {
                    val fileDescriptor = assets.openFd("default_ring/Jingle.mp3")
                    setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
                    fileDescriptor.close()
                    isLooping = isLoop
                } else if (path.startsWith("file:///")) {
                    val filepath = path.replace("file:///android_asset/", "")
                    val fileDescriptor = assets.openFd(filepath)
                    setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
                    fileDescriptor.close()
                    isLooping = isLoop
                } else {
                    setDataSource(path)
                    isLooping = isLoop
                }
            } catch (e: IOException) {
                e.printStackTrace()
                this.release()
                mMediaPlayer = null
                return false
            }
            setOnPreparedListener(this@MediaService)
            setOnErrorListener(this@MediaService)
            setOnCompletionListener(this@MediaService)
            // A partial wake lock keeps the CPU running while playing with the screen off.
            setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
            // Returns at once; onPrepared starts the sound later.
            prepareAsync()
        }
        return true
    }

    /**
     * 如果path为null，则播放app内置的默认提示音
     */
    fun start(path: String?, isLoop: Boolean) {
        // A player that is still preparing does not count as playing, so a second call made during
        // that time resets it and starts over.
        if (isPlaying()) return
        if (!prepare(path, isLoop)) {
            Log.d(TAG, "start failure")
        }
    }

    fun pause() {
        mMediaPlayer?.pause()
    }

    /**
     * Unlike release, this keeps the player object for the next prepare.
     */
    fun stop() {
        mMediaPlayer?.apply {
            stop()
            reset()
        }
    }

    fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying == true
    }

    fun release() {
        mMediaPlayer?.apply {
            if (isPlaying) {
                stop()
                reset()
            }
            // Released whatever its state, paused, stopped or still preparing.
            release()
        }
        mMediaPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
        EventBusUtils.unregister(this)
    }

    /**
     * Gives bound clients the service instance itself, so they call its methods in-process.
     */
    inner class RingBinder : Binder() {
        val mediaService: MediaService
            get() = this@MediaService
    }

    /**
     * Runs on the main thread and turns the event into an intent to itself, so alarm starts pass
     * through the do-not-disturb check in onStartCommand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRingEvent(ringEvent: RingEvent) {
        if (ringEvent.isStart) {
            val intent = Intent(this, MediaService::class.java)
            intent.putExtra(AppExtra.EXTRA_MEDIA_SERVICE_COMMAND, AppExtra.START_PLAY_ALARM)
            intent.putExtra(AppExtra.EXTRA_PLAY_PATH, ringEvent.path)
            intent.putExtra(AppExtra.EXTRA_IS_LOOP, ringEvent.isLoop)
            startService(intent)
        } else {
            val intent = Intent(applicationContext, MediaService::class.java)
            intent.putExtra(AppExtra.EXTRA_MEDIA_SERVICE_COMMAND, AppExtra.STOP_PLAY_ALARM)
            startService(intent)
        }
    }
}
