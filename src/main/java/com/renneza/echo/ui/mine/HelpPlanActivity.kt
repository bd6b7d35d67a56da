/*
 * Shows a switch for joining the help plan and a tips line whose trailing agreement title opens
 * ProtocolActivity. The switch starts from the cached user's isHelp value. Each toggle sends the
 * new status through mApiService.enableHelpPlan. On a non-null success response, the cached user
 * is updated and HelpPlanService is started with a start or stop command that matches the new
 * status.
 */
package com.renneza.echo.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.core.api.Api
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.service.HelpPlanService
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.view.IosSwitchView
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.RxUtils

import android.content.Intent

class HelpPlanActivity : BaseActivity() {

    @BindView(R.id.switch_isv)
    lateinit var mHelpPlanIsv: IosSwitchView

    @BindView(R.id.tv_argree_protocol)
    lateinit var mAgreeProtocol: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_help_plan
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.mine_help_plan)
        val user = mUserManager.user()
        // isHelp is compared only with ENABLE, so any other value, including DISABLE, shows the
        // switch off; the !! throws if no user is cached.
        val isHelpJoined: Boolean = user!!.isHelp == Api.HelpPlanStatus.ENABLE
        mHelpPlanIsv.setOn(isHelpJoined)

        val helpPlanTips = getString(R.string.help_plan_tips)
        val tipsLength = helpPlanTips.length
        val protocolColorSpan = ForegroundColorSpan(Color.RED)
        val protocolTitle = getString(R.string.help_plan_agreement)

        // Tips and title are joined by one space, so the title begins at tipsLength + 1; with
        // 10-character tips and a 4-character title, both spans below cover indices 11 to 15, the
        // title alone.
        val ss = SpannableString("$helpPlanTips $protocolTitle")
        ss.setSpan(
            protocolColorSpan,
            tipsLength + 1,
            tipsLength + 1 + protocolTitle.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Tapping the title opens ProtocolActivity with two extras: the help-plan protocol title
        // and the ORIGINAL agreement type.
        val protocolClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString(
                    AppExtra.EXTRA_PROTOCOL_TITLE,
                    getString(R.string.help_plan_protocol)
                )
                bundle.putString(
                    AppExtra.EXTRA_PROTOCOL_TYPE,
                    Api.AgreementKeyWord.ORIGINAL
                )
                ActivityUtils.startActivity(this@HelpPlanActivity, ProtocolActivity::class.java, bundle)
            }
        }
        ss.setSpan(
            protocolClickableSpan,
            tipsLength + 1,
            tipsLength + 1 + protocolTitle.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // LinkMovementMethod must be set for the TextView to pass taps to the ClickableSpan;
        // without it the red title cannot be clicked.
        mAgreeProtocol.movementMethod = LinkMovementMethod.getInstance()
        mAgreeProtocol.text = ss

        mHelpPlanIsv.setOnSwitchStateChangeListener(object : IosSwitchView.OnSwitchStateChangeListener {
            override fun onSwitchStateChange(state: Boolean) {
                // The switch already shows the new state when this runs; the request only reports
                // that state to the server.
                val helpState = if (state) Api.HelpPlanStatus.ENABLE else Api.HelpPlanStatus.DISABLE

                mApiService.enableHelpPlan(helpState)
                    .compose(RxUtils.schedulers(this@HelpPlanActivity))
                    .subscribe(
                        object : HttpCallback<BaseResponse>(this@HelpPlanActivity) {
                            override fun onSuccess(response: BaseResponse?, msg: String?) {
                                // With a null response, neither the cached user nor the service is
                                // touched.
                                if (response != null) {
                                    val user = mUserManager.user()
                                    user!!.isHelp = helpState
                                    // The changed user is written back through
                                    // mUserManager.update, so a later initView on this screen
                                    // reads the new status.
                                    mUserManager.update(mUserManager.user()!!)

                                    val intent =
                                        Intent(this@HelpPlanActivity, HelpPlanService::class.java)
                                    // The service gets one intent whose command extra is
                                    // START_HELP_PLAN when joining and STOP_HELP_PLAN when
                                    // leaving.
                                    if (helpState == Api.HelpPlanStatus.ENABLE) {
                                        intent.putExtra(
                                            AppExtra.EXTRA_HELP_PLAN_SERVICE_COMMAND,
                                            AppExtra.START_HELP_PLAN
                                        )
                                    } else {
                                        intent.putExtra(
                                            AppExtra.EXTRA_HELP_PLAN_SERVICE_COMMAND,
                                            AppExtra.STOP_HELP_PLAN
                                        )
                                    }
                                    startService(intent)
                                }
                            }
                        }
                    )
            }
        })
    }
}
