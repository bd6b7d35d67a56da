/*
 * Lets the user edit a do-not-disturb start time, end time and weekly cycle, then save them.
 * initView loads the signed-in user's UserSetting into mUserSetting and fills the three labels.
 * The time pickers write confirmed values to both the label and mUserSetting. The cycle row hands
 * the current cycle to CycleSelectActivity through a sticky event, and the label is redrawn on
 * return. The top-bar save button then saves by user id and closes.
 */
package com.renneza.echo.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.core.event.WeekCycleEvent
import com.renneza.echo.core.manager.UserSetting
import com.renneza.echo.core.manager.UserSettingManager
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.dialog.HourMinutePickerBottomDialog
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.DisturbTimeUtil
import com.renneza.echo.utils.EventBusUtils

import java.util.Locale

import javax.inject.Inject

/**
 * DESC: 勿扰时间设置界面
 */
class DisturbTimeActivity : BaseActivity() {

    @BindView(R.id.start_time_tv)
    lateinit var mStartTimeTv: TextView

    @BindView(R.id.end_time_tv)
    lateinit var mEndTimeTv: TextView

    @BindView(R.id.week_cycle_tv)
    lateinit var mWeekCycleTv: TextView

    @Inject
    lateinit var mUserSettingManager: UserSettingManager

    /**
     * Each picker is built on the first tap of its row and then reused, so later taps show the
     * same dialog rather than a new one.
     */
    private var mStartTimePickerDialog: HourMinutePickerBottomDialog? = null
    private var mEndTimePickerDialog: HourMinutePickerBottomDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.mine_disturbance_time)
        setRightText(R.string.save)
        initUserSetting()
    }

    /**
     * Assigned only when a user is present; every click handler and onActivityResult reads it, so
     * they depend on this load having happened.
     */
    private lateinit var mUserSetting: UserSetting
    private fun initUserSetting() {
        val user = mUserManager.user()
        if (user != null) {
            mUserSetting = mUserSettingManager.loadUserSetting(user.userId.toString())
            val startTime = mUserSetting.disturbStartTime
            val endTime = mUserSetting.disturbEndTime
            val cycle = mUserSetting.disturbCycle

            val weekName = resources.getStringArray(R.array.week_day)
            // The weekday names and the shared scratch list mTmpCycleWeek go into the call;
            // onActivityResult repeats the same call to refresh the label.
            val cycleStr = DisturbTimeUtil.disturbTimeStr(resources, cycle, weekName, mTmpCycleWeek)
            mStartTimeTv.text = startTime
            mEndTimeTv.text = endTime
            mWeekCycleTv.text = cycleStr
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_disturb_time
    }

    @OnClick(R.id.start_time_layout, R.id.end_time_layout, R.id.cycle_layout)
    fun onClicked(v: View) {
        when (v.id) {
            R.id.start_time_layout -> {
                val startTime = mStartTimeTv.text.toString()
                // The label holds "HH:mm", so "22:30" splits into "22" and "30", giving hour 22
                // and minutes 30.
                val split = startTime.split(":")

                val hour = Integer.parseInt(split[0])
                val minutes = Integer.parseInt(split[1])
                // The parsed values are used only when the dialog is first created; a reused
                // dialog is shown without the current label.
                if (mStartTimePickerDialog == null) {
                    mStartTimePickerDialog = HourMinutePickerBottomDialog(this, hour, minutes)
                    mStartTimePickerDialog!!.setOnDialogSingleSelectedListener(object : HourMinutePickerBottomDialog.OnDialogSingleSelectedListener {
                        override fun onCancel() {
                            mStartTimePickerDialog!!.dismiss()
                        }

                        override fun onConfirm(hour: Int, minute: Int) {
                            // Zero-pads both fields, so hour 7 and minute 5 become "07:05", the
                            // shape the parsing above expects.
                            val timeStr = String.format(Locale.CHINESE, "%02d:%02d", hour, minute)
                            mStartTimeTv.text = timeStr
                            mUserSetting.disturbStartTime = timeStr
                            mStartTimePickerDialog!!.dismiss()
                        }

                    })
                }
                mStartTimePickerDialog!!.show()
            }
            R.id.end_time_layout -> {
                val endTime = mEndTimeTv.text.toString()
                val split = endTime.split(":")

                val hour = Integer.parseInt(split[0])
                val minutes = Integer.parseInt(split[1])
                if (mEndTimePickerDialog == null) {
                    mEndTimePickerDialog = HourMinutePickerBottomDialog(this, hour, minutes)
                    mEndTimePickerDialog!!.setOnDialogSingleSelectedListener(object : HourMinutePickerBottomDialog.OnDialogSingleSelectedListener {
                        override fun onCancel() {
                            mEndTimePickerDialog!!.dismiss()
                        }

                        override fun onConfirm(hour: Int, minute: Int) {
                            val timeStr = String.format(Locale.CHINESE, "%02d:%02d", hour, minute)
                            mEndTimeTv.text = timeStr
                            mUserSetting.disturbEndTime = timeStr
                            mEndTimePickerDialog!!.dismiss()
                        }
                    })
                }
                mEndTimePickerDialog!!.show()
            }
            R.id.cycle_layout -> {
                // 跳转到星期选择界面
                val disturbCycle = mUserSetting.disturbCycle // 勿扰周期,每天是否勿扰
                // Posted sticky, so the value is kept and still delivered to CycleSelectActivity
                // when it subscribes after this post.
                EventBusUtils.postSticky(WeekCycleEvent(disturbCycle))
                // Request code 1 is not checked in onActivityResult, so any return triggers the
                // cycle refresh.
                ActivityUtils.startActivityForResult(this, CycleSelectActivity::class.java, 1)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_topbar_right_menu ->{
                // Saving runs only with a signed-in user and passes just the user id; finish()
                // runs either way.
                mUserManager.user()?.also {
                    mUserSettingManager.saveUserSetting(it.userId.toString())
                }
                finish()
            }
        }
    }

    /**
     * Initialized at construction, so it already exists when initView first passes it along.
     */
    private val mTmpCycleWeek = mutableListOf<String>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores requestCode, resultCode and data, and rebuilds the label from
        // mUserSetting.disturbCycle as it stands on return.
        val weekName = resources.getStringArray(R.array.week_day)
        val cycle = mUserSetting.disturbCycle
        val cycleStr = DisturbTimeUtil.disturbTimeStr(resources, cycle, weekName, mTmpCycleWeek)
        mWeekCycleTv.text = cycleStr
    }
}
