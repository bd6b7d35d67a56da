/*
 * Shows an agreement page whose title and agreement type come from the launching intent. The type
 * is sent to the agreement API, and the returned text fills the content view.
 */
package com.renneza.echo.ui.mine

import android.os.Bundle
import android.widget.TextView

import butterknife.BindView

import com.renneza.echo.R
import com.renneza.echo.core.AppExtra
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.RxUtils

/**
 * 求助计划, 用户协议页
 */
class ProtocolActivity : BaseActivity() {
    @BindView(R.id.tv_topbar_title)
    lateinit var mTitleTv: TextView    //标题
    @BindView(R.id.help_plan_protocol_tv)
    lateinit var mProtocolTv: TextView  //具体内容

    override fun getLayoutId(): Int {
        return R.layout.activity_protocol
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title is shown at once, before the content request completes.
        val title = intent.getStringExtra(AppExtra.EXTRA_PROTOCOL_TITLE)
        val type = intent.getStringExtra(AppExtra.EXTRA_PROTOCOL_TYPE)
        mTitleTv.text = title
        requestHelpPlanProtocol(type)
    }

    private fun requestHelpPlanProtocol(type: String) {
        // The backend returns the agreement text as the reply's message.
        mApiService.agreementContent(type)
            .compose(RxUtils.schedulers(this))
            .subscribe(object : HttpCallback<BaseResponse>(this) {
                // Only the message is used; the response body t is ignored.
                override fun onSuccess(t: BaseResponse?, msg: String?) {
                    mProtocolTv.text = msg
                }
            })
    }
}
