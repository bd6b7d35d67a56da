/*
 * Shows the cached user's nickname, email and avatar, a do-not-disturb switch and a summary of
 * disturb hours and days, and routes taps to sub-screens or to logout. initView returns early when
 * the login check says so, then loads the UserSetting for the current user id into mUserSetting,
 * which the switch listener later changes and saves. User info is redrawn on every onStart. The
 * disturb summary is rebuilt only during setup and when DisturbTimeActivity, started with request
 * code 1, returns.
 */
package com.renneza.echo.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.core.manager.UserSetting
import com.renneza.echo.core.manager.UserSettingManager
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.base.DeviceController
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.ui.view.IosSwitchView
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.ImageUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

/**
 * 我的
 */
class MineActivity : BaseActivity() {

    @BindView(R.id.me_avatar_iv)
    lateinit var mAvatarIv: ImageView

    @BindView(R.id.me_nickname_tv)
    lateinit var mNickNameTv: TextView

    @BindView(R.id.me_email_tv)
    lateinit var mEmailTv: TextView

    @BindView(R.id.disturb_time_tv)
    lateinit var mDisturbTimeTv: TextView

    @BindView(R.id.switch_isv)
    lateinit var mIosSwitchView: IosSwitchView

    @Inject
    lateinit var mUserSettingManager: UserSettingManager
    @Inject
    lateinit var mDeviceController: DeviceController

    /**
     * Holds the settings loaded for the current user; it stays null if loadUserSetting returns
     * null, and in that case switch changes still reach the device but the local flag is not set.
     */
    private var mUserSetting: UserSetting? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_mine
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When the check returns true, the title, the settings and the switch listener are all
        // left unset.
        if (checkIfNotLoginAndGoLogin()) return
        setCenterTitle(R.string.mine_title)
        initUserSetting()
        // This user is captured once here, so the listener below saves under the id of the user
        // present at setup.
        val user = mUserManager.user()!!
        mIosSwitchView.setOnSwitchStateChangeListener(object : IosSwitchView.OnSwitchStateChangeListener {
            override fun onSwitchStateChange(state: Boolean) {
                // The flag is set locally first, then pushed to the device, and only then is
                // saveUserSetting called with just the user id.
                mUserSetting?.isDisturb = state
                mDeviceController.setDisturbModeToDevice(state)
                mUserSettingManager.saveUserSetting(user.userId.toString())
            }
        })
    }

    /**
     * This runs each time the screen returns to the foreground, so profile edits made in other
     * screens show again.
     */
    override fun onStart() {
        super.onStart()
        initUserInfo()
    }

    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        val user = mUserManager.user()
        if (user != null) {
            mNickNameTv.text = user.nickName
            mEmailTv.text = user.email
            ImageUtil.loadRoundImage(this, mAvatarIv, user.headImgUrl)
        }
    }

    /**
     * 初始化用户设置
     */
    private fun initUserSetting() {
        val user = mUserManager.user()
        mUserSetting = mUserSettingManager.loadUserSetting(user!!.userId.toString())
        // When no setting is loaded, the switch and the disturb text keep their layout defaults.
        mUserSetting?.let {

            val isDisturb = it.isDisturb
            val disturbStartTime = it.disturbStartTime
            val disturbEndTime = it.disturbEndTime
            val disturbCycle = it.disturbCycle

            var disturbHourText = ""
            val disturbWeekdayList: ArrayList<String> = ArrayList<String>()
            val format = SimpleDateFormat("mm:ss", Locale.getDefault())
            val start = format.parse(disturbStartTime)
            val end = format.parse(disturbEndTime)
            // If start and end parse to the same instant, the text becomes the all-day string;
            // otherwise it is the two stored strings joined by ~.
            when {
                start.before(end) -> {
                    disturbHourText = "${disturbStartTime}~${disturbEndTime}"
                }
                start.after(end) -> {
                    disturbHourText = "${disturbStartTime}~${disturbEndTime}"
                }
                else -> {
                    disturbHourText = getString(R.string.all_day)
                }

            }
            val weekdays = resources.getStringArray(R.array.week_day)
            // Each disturbCycle entry maps by position to the week_day array, so the two must line
            // up index for index.
            for ((index, value) in disturbCycle.withIndex()) {
                if (value) {
                    disturbWeekdayList.add(weekdays[index])
                }
            }
            // Three fixed patterns get their own strings: all seven set, the first five set with
            // the last two clear, or only the last two set. Any other mix, such as
            // [true,false,true,false,false,false,false], lists the two matching day names joined
            // by 、, and an all-false cycle gives an empty string.
            val disturbDayText =
                if (disturbCycle[0] && disturbCycle[1] && disturbCycle[2] && disturbCycle[3] && disturbCycle[4] && disturbCycle[5] && disturbCycle[6]) {
                    resources.getString(R.string.every_day)
                } else if (disturbCycle[0] && disturbCycle[1] && disturbCycle[2] && disturbCycle[3] && disturbCycle[4] && !disturbCycle[5] && !disturbCycle[6]) {
                    resources.getString(R.string.work_day)
                } else if (!disturbCycle[0] && !disturbCycle[1] && !disturbCycle[2] && !disturbCycle[3] && !disturbCycle[4] && disturbCycle[5] && disturbCycle[6]) {
                    resources.getString(R.string.weekday)
                } else {
                    disturbWeekdayList.joinToString(separator = "、")
                }

            mIosSwitchView.setOn(isDisturb)
            // Hours and days are shown on two separate lines.
            mDisturbTimeTv.text = "$disturbHourText\n$disturbDayText"
        }
    }

    @OnClick(
            R.id.user_info_layout,
            R.id.me_warning_setting_layout,
            R.id.me_disturb_layout,
            R.id.me_help_plan_layout,
            R.id.me_about_layout,
            R.id.me_feedback_layout,
            R.id.me_logout_tv
    )
    fun onClicked(v: View) {
        when (v.id) {
            R.id.user_info_layout -> ActivityUtils.startActivity(this, UserDetailActivity::class.java)
            R.id.me_warning_setting_layout -> ActivityUtils.startActivity(this, AlarmSettingActivity::class.java)
            // onActivityResult checks for request code 1 to reload the disturb summary.
            R.id.me_disturb_layout -> ActivityUtils.startActivityForResult(this, DisturbTimeActivity::class.java, 1)
            R.id.me_help_plan_layout -> ActivityUtils.startActivity(this,
                    HelpPlanActivity::class.java)
            R.id.me_about_layout -> ActivityUtils.startActivity(this, AboutActivity::class.java)
            R.id.me_feedback_layout -> ActivityUtils.startActivity(this, FeedbackActivity::class.java)
            R.id.me_logout_tv -> logout()
        }
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // Devices are disconnected before the user is logged out.
        mDeviceController.disconnectAllDevice()
        mUserManager.logout()
        ActivityUtils.startActivity(this,
                Intent(this, LoginActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so LoginActivity
                    // becomes the only screen and Back cannot return here.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The summary is reloaded whatever the result code is, including after a cancelled edit.
        if (requestCode == 1) {
            initUserSetting()
        }
    }


}
