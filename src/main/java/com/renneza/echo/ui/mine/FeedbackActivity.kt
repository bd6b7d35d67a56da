/*
 * Sends the typed feedback text to the server and closes the screen once the request succeeds.
 */
package com.renneza.echo.ui.mine

import android.os.Bundle
import android.widget.EditText

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.JudgeUtils
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil

/**
 * DESC: 意见反馈界面
 */
class FeedbackActivity : BaseActivity() {
    @BindView(R.id.feedback_et)
    lateinit var mFeedbackEt: EditText

    override fun initView(savedInstanceState: Bundle?) {
        setCenterTitle(R.string.mine_feedback)
    }

    @OnClick(R.id.feedback_btn)
    fun onFeedbackClicked() {
        val feedback = mFeedbackEt.text.toString()
        // When checkStringEmpty reports the text as empty, with R.string.feedback_can_not_empty as
        // its message, the handler returns before any request is made.
        if (JudgeUtils.checkStringEmpty(feedback, R.string.feedback_can_not_empty))
            return

        // The raw text is sent as entered, with RxUtils.schedulers applied against this activity
        // before the HttpCallback subscribes.
        mApiService.feedback(feedback)
            .compose(RxUtils.schedulers<BaseResponse>(this@FeedbackActivity))
            .subscribe(object : HttpCallback<BaseResponse>(this@FeedbackActivity) {

                // Only onSuccess is overridden here, so the toast and finish() happen just on that
                // path.
                override fun onSuccess(result: BaseResponse?, msg: String?) {
                    ToastUtil.show(getString(R.string.commit_feedback_successfully))
                    finish()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_acitivty
    }

}
