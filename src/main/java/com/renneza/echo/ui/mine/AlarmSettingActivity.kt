/*
 * Lets the signed-in user edit two alarm settings: how long the alarm lasts and which ring plays.
 * Once storage permission is granted, load reads the user's UserSetting, builds the ring list from
 * bundled assets and a saved-ring folder, and sets up the duration picker. A pick changes only the
 * in-memory UserSetting. The ring choice goes to RingSelectActivity as a sticky event and comes
 * back through onActivityResult with request code 1. The top bar's right menu saves the setting
 * through UserSettingManager and closes the screen.
 */
package com.renneza.echo.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.AppConfig
import com.renneza.echo.core.bean.Ring
import com.renneza.echo.core.event.AlarmRingChangedEvent
import com.renneza.echo.core.manager.UserSetting
import com.renneza.echo.core.manager.UserSettingManager
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.dialog.SinglePickerDialog
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.EventBusUtils
import com.renneza.echo.utils.ToastUtil

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject

class AlarmSettingActivity : BaseActivity() {

    @BindView(R.id.alarm_duration_layout)
    lateinit var mAlarmDurationLayout: LinearLayout
    @BindView(R.id.alarm_duaration_tv)
    lateinit var mAlarmDurationTv: TextView
    @BindView(R.id.alarm_ring_tv)
    lateinit var mAlarmRingTv: TextView

    /**
     * This field and mUserSetting are set only inside load when a user exists, which is why the
     * click handlers check isInitialized before using them.
     */
    private lateinit var mSinglePickerDialog: SinglePickerDialog
    private lateinit var mUserSetting: UserSetting
    @Inject
    lateinit var mUserSettingManager: UserSettingManager

    /**
     * Holds the default rings first, then the saved rings. alarmRingIndex is read as a position in
     * this list after it is sorted.
     */
    private val mRingPathList: MutableList<Ring> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.warning_set_title)
        setRightText(R.string.save)

        // load runs only when WRITE_EXTERNAL_STORAGE is granted. A denial or a failed request just
        // shows a toast and leaves the picker and setting uninitialized.
        mRxPermissions?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ?.subscribe(Consumer { granted ->
                    if (granted) load() else ToastUtil.show(R.string.need_storage_premission)
                }, Consumer {
                    ToastUtil.show(R.string.need_storage_premission)
                }, Action {})

    }

    private fun load() {
        // durationIndex is a position in the alarm_duration array, so both the label shown and the
        // picker's first selection come from it.
        val durationArray = resources.getStringArray(R.array.alarm_duration)
        val durationList = durationArray.toMutableList()
        val user = mUserManager.user()
        user?.let {
            mUserSetting = mUserSettingManager.loadUserSetting(user.userId.toString())
            loadRing()
            mAlarmDurationTv.text = durationList[mUserSetting.durationIndex]
            mSinglePickerDialog = SinglePickerDialog(this@AlarmSettingActivity,
                    getString(R.string.warning_time_of_duration), durationList, mUserSetting.durationIndex)
            mSinglePickerDialog.setOnPopupSingleSelectedListener(object : SinglePickerDialog.OnDialogSingleSelectedListener{
                // Only the in-memory setting changes here. Nothing is stored until the save menu
                // is clicked.
                override fun onConfirm(data: String, position: Int) {
                    mAlarmDurationTv.text = data
                    mUserSetting.durationIndex = position
                }

                override fun onCancel() {
                }
            })
        }
    }

    @OnClick(R.id.alarm_duration_layout)
    fun onAlarmDurationClicked(v: View) {
        // Nothing to pick when load() did not set the picker up (no permission or no user).
        if (::mSinglePickerDialog.isInitialized) mSinglePickerDialog.show()
    }

    @OnClick(R.id.alarm_ring_layout)
    fun onAlarmRingSelect(v: View) {
        if (!::mUserSetting.isInitialized) return
        // The ring list and the current index are posted sticky so that RingSelectActivity can
        // still receive them after it starts. Request code 1 is matched again in onActivityResult.
        EventBusUtils.postSticky(AlarmRingChangedEvent(mRingPathList, mUserSetting.alarmRingIndex))
        ActivityUtils.startActivityForResult(this, RingSelectActivity::class.java, 1)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.tv_topbar_right_menu -> {
                val user = mUserManager.user()
                // The setting is saved under the user id string, the same key load used to read
                // it.
                mUserSettingManager.saveUserSetting(user?.userId.toString())
                finish()
            }
        }
    }

    private fun loadRing() {
        // load default ring
        val defaultList = assets.list("default_ring")
        var position = 0
        for (name in defaultList) {
            // The extension is cut off for display, so "bell.mp3" becomes "bell". Default rings
            // get modifyTime 0 and indices 0, 1, 2 in asset order.
            val realName = name.substring(0, name.lastIndexOf('.'))
            val ring = Ring().also {
                it.modifyTime = 0L
                it.name = realName
                it.path = AppConfig.DEFAULT_RING_PATH + name
                it.index = position++
            }
            mRingPathList.add(ring)
        }

        // load saved ring
        val savedRingFolderFile = AppConfig.savedRingFolderFile
        savedRingFolderFile?.let {
            // Saved rings continue the numbering after the defaults. With three defaults, the
            // first matching saved file gets index 3.
            var position = mRingPathList.size
            val files = savedRingFolderFile.listFiles()
            for (file in files) {
                val path = file.absolutePath
                // Only files whose absolute path matches RING_FILE_REGEX are added.
                if (path.matches(Regex(AppConfig.RING_FILE_REGEX))) {
                    val ring = Ring.newInstance(path, position++, file.lastModified())
                    mRingPathList.add(ring)
                }
            }
            // The list is sorted by Ring's own ordering, and the label below reads the ring at
            // alarmRingIndex in the sorted list.
            mRingPathList.sort()

            mAlarmRingTv.text = mRingPathList[mUserSetting.alarmRingIndex].name
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, such as the user backing out, leaves the chosen ring
        // unchanged.
        when(resultCode) {
            Activity.RESULT_OK-> {
                when(requestCode) {
                    1-> {
                        // If the result intent or its extra is missing, the index falls back to 0,
                        // the first ring in the list.
                        mUserSetting.alarmRingIndex = data?.getIntExtra(AppExtra.EXTRA_RING_SELECT_INDEX, 0)?:0
                        mAlarmRingTv.text = mRingPathList[mUserSetting.alarmRingIndex].name
                    }
                }
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_alarm_setting
}
