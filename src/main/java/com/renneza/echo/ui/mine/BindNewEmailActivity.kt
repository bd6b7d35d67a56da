/*
 * Lets the user enter a new email address, request a captcha for it and then submit the email with
 * the captcha to bind it to the account. fetchCaptcha validates the address and asks the API for a
 * BIND_NEW_EMAIL captcha. On success it starts a countdown on the fetch button and keeps it in
 * mDisposable, which onDestroy disposes. requestBindNewEmail validates both fields and calls
 * bindNewEmail. On a non-null response it writes the email into the user manager and returns to
 * UserDetailActivity. Each request disables its own button while in flight.
 */
package com.renneza.echo.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.renneza.echo.R
import com.renneza.echo.core.api.Api
import com.renneza.echo.core.api.CAPTCHA_TIME
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.JudgeUtils
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class BindNewEmailActivity : BaseActivity() {

    @BindView(R.id.bind_new_email_et)
    lateinit var mNewEmailEt: EditText
    @BindView(R.id.bind_new_email_captcha_layout)
    lateinit var mBindNewEmailCaptchaLayout: LinearLayout
    @BindView(R.id.bind_new_email_captcha_et)
    lateinit var mBindNewEmailCaptchaEt: EditText
    @BindView(R.id.fetch_captcha_tv)
    lateinit var mFetchCaptchaTv: TextView
    @BindView(R.id.bind_new_email_confirm_tv)
    lateinit var mBindNewEmailConfirmTv: TextView
    /**
     * Assigned in initView and read by each countdown tick, so it is set before any captcha
     * request can start.
     */
    lateinit var mSecondFormat: String
    /**
     * Holds the running countdown so that onDestroy can stop it. It stays null until a captcha
     * request succeeds.
     */
    private var mDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_new_email
    }

    override fun initView(savedInstanceState: Bundle?) {
        mSecondFormat = getString(R.string.second_format)
        // Keeps the captcha layout's selected state equal to whether the captcha field has focus.
        mBindNewEmailCaptchaEt.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> mBindNewEmailCaptchaLayout.isSelected = hasFocus }
    }

    @OnClick(R.id.fetch_captcha_tv, R.id.bind_new_email_confirm_tv)
    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.fetch_captcha_tv -> fetchCaptcha()
            R.id.bind_new_email_confirm_tv -> requestBindNewEmail()
        }
    }

    /**
     * 请求绑定邮箱
     */
    private fun requestBindNewEmail() {
        val email = mNewEmailEt.text.toString()
        val captcha = mBindNewEmailCaptchaEt.text.toString()

        // The checks run in a fixed order: email empty, captcha empty, email format, captcha
        // length 6. The first failure returns, so only one message shows. The empty and length
        // checks get their message resource passed in, while the format check shows its toast
        // here.
        if (JudgeUtils.checkStringEmpty(email, R.string.email_can_not_empty)) {
            return
        }
        if (JudgeUtils.checkStringEmpty(captcha, R.string.captcha_can_not_empty)) {
            return
        }
        if (!JudgeUtils.checkIsEmail(email)) {
            ToastUtil.show(R.string.email_is_invalid)
            return
        }
        if (!JudgeUtils.checkStringLength(captcha, 6, R.string.captcha_length_must_be_6)) {
            return
        }

        mApiService.bindNewEmail(email, captcha).compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<BaseResponse>(this) {
                    override fun onStart() {
                        super.onStart()
                        // Blocks repeat submissions while the request runs. onFinish re-enables
                        // the button whether or not there was an error.
                        mBindNewEmailConfirmTv.isEnabled = false
                    }

                    override fun onSuccess(t: BaseResponse?, msg: String?) {
                        // A null body leaves the screen as it is; the button is still re-enabled
                        // in onFinish.
                        if (t != null) {

                            // Relies on user() being non-null here; !! throws otherwise. update
                            // persists the changed email.
                            mUserManager.user()!!.email = email
                            mUserManager.update(mUserManager.user()!!)

                            val intent = Intent(this@BindNewEmailActivity, UserDetailActivity::class.java)
                            // With CLEAR_TOP, an existing UserDetailActivity in the task has the
                            // activities above it finished, including this one.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            ActivityUtils.startActivity(this@BindNewEmailActivity, intent)
                        }
                    }

                    override fun onFinish(hasError: Boolean) {
                        super.onFinish(hasError)

                        mBindNewEmailConfirmTv.isEnabled = true
                    }
                })
    }

    /**
     * 获取验证码
     */
    private fun fetchCaptcha() {
        //输入完整正确的邮箱
        val newEmail = mNewEmailEt.text.toString()

        if (JudgeUtils.checkStringEmpty(newEmail, R.string.email_can_not_empty)) {
            return
        }
        if (!JudgeUtils.checkIsEmail(newEmail)) {
            ToastUtil.show(R.string.email_is_invalid)
            return
        }

        mApiService.fetchCaptcha(newEmail, Api.EmailType.BIND_NEW_EMAIL).compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<BaseResponse>(this) {
                    override fun onStart() {
                        super.onStart()
                        // On error onFinish re-enables the button. On success it stays disabled
                        // until the countdown's completion action runs.
                        mFetchCaptchaTv.isEnabled = false
                    }

                    override fun onSuccess(t: BaseResponse?, msg: String?) {
                        // Counts down from CAPTCHA_TIME, writing each second into the button
                        // through mSecondFormat. At the end it restores the fetch label and
                        // re-enables the button.
                        mDisposable = RxUtils.startCountDown(this@BindNewEmailActivity, CAPTCHA_TIME, Consumer { second ->
                            mFetchCaptchaTv.text = String.format(mSecondFormat, second)
                        }, Action {
                            mFetchCaptchaTv.setText(R.string.fetch)
                            mFetchCaptchaTv.isEnabled = true
                        })
                    }

                    override fun onFinish(hasError: Boolean) {
                        super.onFinish(hasError)
                        // Only re-enabled on error, because after success the countdown controls
                        // the enabled state.
                        if (hasError) {
                            mFetchCaptchaTv.isEnabled = true
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so its callbacks no longer write to this activity's views after it
        // is destroyed.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }

    companion object {

        fun startActivity(activity: Activity) {
            ActivityUtils.startActivity(activity, BindNewEmailActivity::class.java)
        }
    }
}
