/*
 * Records voice clips through a bound RecordService, lists the saved clips found on disk, plays a
 * tapped clip through MediaService and deletes the clips selected in edit mode. initView binds the
 * service, attaches the adapter to mRecordList, starts the clock and runs an asynchronous disk
 * scan; after that, taps, EventBus events and the service callback all change that one shared list
 * in place, each followed by an adapter notify. A recording is started and stopped through
 * doRecord, with mCurrentSaveRecordFile carrying the file from start to stop. While recording, the
 * elapsed seconds live in the tag of the duration TextView. A device press event either toggles
 * recording or stores a one-time location in Realm, and onDestroy reverses the registration and
 * binding done in initView.
 */
package com.renneza.echo.ui.media.record

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renneza.echo.R
import com.renneza.echo.core.AppConfig
import com.renneza.echo.core.bean.HistoryLocation
import com.renneza.echo.core.bean.Record
import com.renneza.echo.core.event.DevicePressEvent
import com.renneza.echo.core.event.MediaCompleteEvent
import com.renneza.echo.service.MediaService
import com.renneza.echo.service.RecordService
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.FileUtils
import com.renneza.echo.utils.LogUtil
import com.renneza.echo.utils.MapUtil
import com.renneza.echo.utils.OnEchoLocationCallback
import com.renneza.echo.utils.ToastUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import io.realm.Realm

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordVoiceActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.record_duration_tv)
    lateinit var mRecordDurationTv: TextView

    @BindView(R.id.record_iv)
    lateinit var mRecordIv: ImageView

    @BindView(R.id.record_start_time_tv)
    lateinit var mRecordStartTimeTv: TextView

    @BindView(R.id.record_voice_recyclerview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.start_record_tv)
    lateinit var mStartRecordTv: TextView

    @BindView(R.id.record_info_layout)
    lateinit var mRecordInfoLayout: RelativeLayout

    @BindView(R.id.unbind_tv)
    lateinit var mDeleteTv: TextView

    @Inject
    lateinit var mDeviceController: DeviceController

    @Inject
    lateinit var mMapUtil: MapUtil

    /**
     * Backing list shared by reference with the adapter; the refresh, the disk loader and doRecord
     * all mutate it directly, so each change must be followed by a notify call.
     */
    private val mRecordList: MutableList<Record> = ArrayList()

    /**
     * Set when recording starts, or when the service connects mid-recording, and read at stop to
     * build the new list entry.
     */
    private var mCurrentSaveRecordFile: File? = null
    private var mCurrentSaveRecoredPath: String? = null

    private lateinit var mRecordVoiceAdapter: RecordVoiceAdapter
    /**
     * Per-second ticker of elapsed recording seconds; replaced on each start and disposed by
     * resetRecordTime.
     */
    private var mDurationDisposable: Disposable? = null
    /**
     * Per-second wall clock shown while not recording; startDurationTime stops it so the label
     * keeps the time recording began.
     */
    private var mStartTimeDisposable: Disposable? = null
    
    /**
     * Disposed before each new scan so an older scan cannot keep appending to the freshly cleared
     * list.
     */
    private var mFetchRecordFileDisposable: Disposable? = null

    /**
     * -1 means no row has been played yet; otherwise the index of the row last sent to
     * MediaService.
     */
    private var mPlayIndex = -1

    /**
     * Null until onServiceConnected delivers it and again after a disconnect.
     */
    private var mRecordService: RecordService? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Registration lets DevicePressEvent and MediaCompleteEvent reach the subscribers below;
        // onDestroy unregisters.
        EventBusUtils.register(this)
        setTitle(R.string.media_record)
        setRightText(R.string.edit_tv)

        val intent = Intent(this, RecordService::class.java)
        // Binding completes asynchronously, so mRecordService is still null when initView returns.
        bindService(intent, connectionService, Context.BIND_AUTO_CREATE)

        mRecordVoiceAdapter = RecordVoiceAdapter(this, mRecordList)
        mRecordVoiceAdapter.setOnItemClickListener(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mRecordVoiceAdapter

        // Must run before any duration tick, because it seeds the duration tag with 0L that
        // startDurationTime casts to Long.
        resetRecordTime()
        refreshRecordFileData()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        // Entering edit mode shows the delete action, hides the recording panel and redraws every
        // row in its edit layout.
        if (id == R.id.tv_topbar_right_menu) {
            mRecordVoiceAdapter.mIsEditMode = true
            mDeleteTv.visibility = View.VISIBLE
            mRecordInfoLayout.visibility = View.GONE
            mRecordVoiceAdapter.notifyDataSetChanged()
        }
    }

    
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // In edit mode a tap only marks the record; the delete dialog later reads the marked
        // records through the adapter's selectedList.
        if (mRecordVoiceAdapter.mIsEditMode) {
            mRecordList[position].isSelected = true
            mRecordVoiceAdapter.notifyItemChanged(position)
        } else {
            // Clears the play state of the previously played row before the new index replaces it.
            if (mPlayIndex != -1) {
                mRecordVoiceAdapter.setPlay(mPlayIndex, false)
            }

            mPlayIndex = position
            val filePath: String? = mRecordList[position].path
            val playIntent = Intent(this, MediaService::class.java)
            // MediaService is driven by string extras: the command, the clip path and a no-loop
            // flag.
            playIntent.putExtra("extra_media_service_command", "start_play_record")
            playIntent.putExtra("extra_play_path", filePath)
            playIntent.putExtra("extra_is_loop", false)
            startService(playIntent)

            mRecordVoiceAdapter.setPlay(mPlayIndex, true)
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedData(event: DevicePressEvent) {
        // 录制语音
        val address: String? = event.mBluetoothDevice?.address
        // Compares the pressing device with the current device; a press from that device toggles
        // recording, any other press records a location. If both addresses are null, Kotlin
        // equality also takes the recording branch.
        if (address == mDeviceController.currentDeviceInfo?.deviceMac) {
            doRecord()
        } else {
            // 单击事件，记录位置
            mMapUtil.startOnceLocation(object : OnEchoLocationCallback {
                override fun onLocationSuccess(location: Location?, address: String) {
                    // A Realm instance is opened for this single callback and closed once the
                    // transaction has committed.
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction {
                        val historyLocation = HistoryLocation()
                        historyLocation.createTime = (
                            DateStampUtils.getGMTUnixTime(System.currentTimeMillis())
                        )
                        historyLocation.latitude = location!!.latitude
                        historyLocation.longitude = location.longitude
                        historyLocation.address = address
                        LogUtil.d(TAG, "单击事件 -- 插入手动定位位置成功： " + address + " -> " +
                            historyLocation.print())
                        ToastUtil.show(R.string.location_successfully)
                        it.insert(historyLocation)
                    }
                    realm.close()
                }

                override fun onLocationFailure(errorInfo: Exception?) {
                    ToastUtil.show(R.string.location_failure)
                }
            })
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayRecordComplete(event: MediaCompleteEvent) {
        // Matching on the path keeps a completion for some other file from clearing the play state
        // of this row.
        if (event.path == mRecordList[mPlayIndex].path) {
            mRecordVoiceAdapter.setPlay(mPlayIndex, false)
        }
    }

    @OnClick(R.id.tv_topbar_right_menu, R.id.record_iv, R.id.unbind_tv)
    fun onViewClick(v: View) {
        // tv_topbar_right_menu has no branch here, so for that id only the onClick override above
        // acts.
        when (v.id) {
            R.id.record_iv -> // 开始录制语音，或停止录制
                mRxPermissions?.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO)
                    ?.subscribe({
                        // Recording toggles only when the permission result is true; the error and
                        // completion handlers do nothing.
                        if (it) {
                            doRecord()
                        }
                    }, {

                    }, {

                    })
            R.id.unbind_tv -> { // 删除录音文件列表中的项
                AlertDialog.Builder(this).setMessage(R.string.delete_this_record_file)
                    .setPositiveButton(
                        R.string.confirm
                    ) { dialog: DialogInterface?, which: Int ->
                        for (record in mRecordVoiceAdapter.selectedList) {
                            // Deletes each selected file from disk, then reloads the whole list
                            // from disk instead of removing rows one by one.
                            FileUtils.deleteFile(record.path)
                        }
                        ToastUtil.show(R.string.delete_successfully)
                        refreshRecordFileData()
                    }
                    .setNeutralButton(
                        R.string.cancel
                    ) { dialog: DialogInterface, which: Int -> dialog.cancel() }
                    .show()
            }
        }
    }

    private fun refreshRecordFileData() {
        // The list is cleared, and the adapter told so, before the asynchronous reload fills it
        // again from disk.
        mRecordList.clear()
        mRecordVoiceAdapter.notifyDataSetChanged()
        loadRecordFileFromLocalStorage(mRecordList)
    }

    // 从本地存储中查询录制的语音数据
    private fun loadRecordFileFromLocalStorage(recordDtoList: MutableList<Record>) {
        mFetchRecordFileDisposable?.dispose()
        // The folder scan runs on the io scheduler and emits the whole matching file list once.
        mFetchRecordFileDisposable = Observable.create<List<File?>> {
            val result: List<File?> = FileUtils.findFolderFile(
                null, AppConfig.savedRecordFolderFile, AppConfig.RECORD_FILE_REGEX
            )
            it.onNext(result)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .flatMap<File?> {
                // Flattens the list so each file is turned into its own Record.
                Observable.fromIterable(it)
            }.flatMap<Record?> {
                // Each Record takes its duration from the audio file, its path, and the file's
                // last-modified time as its start time.
                val record: Record = Record()
                record.setDuration(FileUtils.getAudioDuration(it))
                record.setPath(it!!.path)
                record.setStartTime(it.lastModified())
                Observable.just(record)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Records are appended on the main thread without a notify per item. For example,
                // three matching files give three adds and then one notifyDataSetChanged at
                // completion.
                recordDtoList.add(it!!)
                }, Consumer {
                // A failure is only logged; records added before it stay in the list.
                LogUtil.e(TAG, it!!.message)
            }, Action {
                mRecordVoiceAdapter.notifyDataSetChanged()
            })
    }

    /**
     * Toggles on the service's own mIsRecording flag rather than on view state, so a recording
     * already running in the service is stopped here.
     */
    private fun doRecord() {
        val recordService = mRecordService
        if (recordService != null && recordService.mIsRecording) {
            // 停止录制语音
            mRecordIv.isSelected = false
            recordService.stopRecord()
            resetRecordTime()
            mStartRecordTv.setText(R.string.start_record)
            // At stop, the new entry is built from the file remembered at start and appended at
            // the end. With 4 rows it is inserted at index 4.
            val record: Record = Record()
            record.setDuration(FileUtils.getAudioDuration(mCurrentSaveRecordFile))
            record.setPath(mCurrentSaveRecordFile?.path)
            // Falls back to a start time of 0 when no file was remembered.
            record.setStartTime(mCurrentSaveRecordFile?.lastModified() ?: 0L)
            mRecordList.add(record)
            mRecordVoiceAdapter.notifyItemInserted(mRecordList.size - 1)
        } else {
            // 开始录制语音
            mRecordIv.isSelected = true
            // The target file combines the configured record folder with
            // AppConfig.saveRecordFileName.
            mCurrentSaveRecordFile = File(
                AppConfig.savedRecordFolderFile, AppConfig.saveRecordFileName
            )
            mRecordService?.startRecord(mCurrentSaveRecordFile!!.absolutePath)
            startDurationTime()
            mStartRecordTv.setText(R.string.recoding_voice)
        }
    }

    private fun startDurationTime() {
        // Stopping the wall clock freezes the start-time label at the moment recording began.
        stopRecordTime()
        mDurationDisposable?.dispose()
        // Interval emits its first tick after one second, and each tick adds one to the tag. A tag
        // of 59 becomes 60 and is shown through formatTime.
        mDurationDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // tag 中保存已录制的秒数
                var recordDuration: Long = (mRecordDurationTv.getTag() as Long) + 1L
                mRecordDurationTv.text = DateStampUtils.formatTime(recordDuration)
                mRecordDurationTv.tag = recordDuration
            }
    }

    /**
     * Restarts the wall clock, stops the duration ticker and zeroes both the shown duration and
     * its tag.
     */
    private fun resetRecordTime() {
        startRecordTime()
        stopDurationTime()
        mRecordDurationTv.text = DateStampUtils.formatTime(0)
        mRecordDurationTv.tag = 0L
    }

    private fun stopDurationTime() {
        mDurationDisposable?.dispose()
    }

    private fun startRecordTime() {
        mStartTimeDisposable?.dispose()
        // Updates the label every second with the current time in the record_time_format pattern,
        // so nothing is shown until the first tick.
        mStartTimeDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // 更新当前录制时间
                mRecordStartTimeTv.setText(
                    DateStampUtils.formatUnixTime(
                        System.currentTimeMillis(),
                        getString(R.string.record_time_format)
                    )
                )
            }, Consumer {
                    // Errors from the clock are only logged.
                    LogUtil.d(TAG, it!!.localizedMessage)
            }, Action {

            })
    }

    private fun stopRecordTime() {
        mStartTimeDisposable?.dispose()
    }

    override fun onDestroy() {
        // Disposes both timers and undoes the EventBus registration and service binding made in
        // initView.
        super.onDestroy()
        mDurationDisposable?.dispose()
        mStartTimeDisposable?.dispose()
        EventBusUtils.unregister(this)
        unbindService(connectionService)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_record_voice
    }

    private val connectionService: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            mRecordService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder is cast to RecordService.RecordBinder to reach the service instance
            // directly, which works only for a service in this process.
            val binder = service as RecordService.RecordBinder
            mRecordService = binder.getRecordService()

            mRecordService?.let {
                if (it.mIsRecording) {
                    // The file of a recording an earlier screen started, so stopping it here
                    // lists it.
                    mCurrentSaveRecordFile = it.mRecordPath?.let { path -> File(path) }
                    mStartRecordTv.setText(R.string.recoding_voice)
                    // Elapsed seconds are derived from the service's start timestamp. A recording
                    // begun 125000 ms ago gives 125, shown and stored in the tag so ticking
                    // continues from 125.
                    val startRecordingTime: Long = it.mStartRecordTime
                    val recordDuration: Long =
                        (System.currentTimeMillis() - startRecordingTime) / 1000
                    mRecordDurationTv.text = DateStampUtils.formatTime(recordDuration)
                    mRecordDurationTv.tag = recordDuration
                    startDurationTime()
                } else {
                    // When the service is idle, only the button text is set; the timers keep the
                    // state initView gave them.
                    mStartRecordTv.setText(R.string.start_record)
                }
            }
        }
    }

    companion object {
        const val TAG = "RecordVoiceActivity"

        /**
         * Request code constant; no code here refers to it.
         */
        const val REQ_AUDIO_PERMISSION = 1
    }
}
