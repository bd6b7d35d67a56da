/*
 * Lets a user reset a forgotten password using a captcha sent by email. Tapping fetch checks the
 * email, requests a FIND_PASSWORD captcha, and on success locks that view into a countdown.
 * Tapping confirm checks the email, captcha and new password and submits them together. Both
 * requests run through RxUtils.schedulers bound to this activity and report back through
 * HttpCallback. initView must run first, because it fills the views and the countdown format that
 * the handlers use.
 */
package com.renneza.echo.ui.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.renneza.echo.R
import com.renneza.echo.core.api.Api
import com.renneza.echo.core.api.CAPTCHA_TIME
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.UserResponse
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.JudgeUtils
import com.renneza.echo.utils.MD5
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * 找回密码页面
 */
class FindPasswordActivity : BaseActivity() {

    private lateinit var emailEt: EditText
    private lateinit var captchaEt: EditText
    private lateinit var fetchCaptchaTv: TextView
    private lateinit var passwordEt: EditText
    private lateinit var confirmTv: TextView

    /**
     * Loaded once in initView; each countdown tick's second count is formatted into it.
     */
    private lateinit var mSecondFormat: String

    override fun getLayoutId(): Int = R.layout.activity_find_password

    override fun initView(savedInstanceState: Bundle?) {
        emailEt = findViewById(R.id.email_et)
        captchaEt = findViewById(R.id.captcha_et)
        passwordEt = findViewById(R.id.password_et)
        fetchCaptchaTv = findViewById(R.id.fetch_captcha_tv)
        confirmTv = findViewById(R.id.confirm_tv)

        fetchCaptchaTv.setOnClickListener(this)
        confirmTv.setOnClickListener(this)

        mSecondFormat = getString(R.string.second_format)
    }

    /**
     * Runs after the base handler; ids other than the two shown do nothing.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.fetch_captcha_tv -> fetchCaptcha()
            R.id.confirm_tv -> findPassword()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one tap gives at most one
     * message: empty email, empty captcha, empty password, then email format.
     */
    private fun findPassword() {
        val email = emailEt.text.toString()
        val captcha = captchaEt.text.toString()
        val password = passwordEt.text.toString()

        if (JudgeUtils.checkStringEmpty(email, R.string.email_can_not_empty)) {
            return
        }

        if (JudgeUtils.checkStringEmpty(captcha, R.string.captcha_can_not_empty)) {
            return
        }

        if (JudgeUtils.checkStringEmpty(password, R.string.password_can_not_empty)) {
            return
        }

        if (!JudgeUtils.checkIsEmail(email)) {
            ToastUtil.show(R.string.email_is_invalid)
            return
        }

        // The password is sent as MD5.md5 of the typed text. On success the returned user info
        // goes to the user manager even when it is null.
        mApiService.findPassword(email, MD5.md5(password), captcha)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<UserResponse>(this) {
                    override fun onSuccess(data: UserResponse?, msg: String?) {
                        mUserManager.login(data?.userInfoDto)
                    }
                })
    }

    /**
     * Only the email is checked, because requesting a code needs nothing else.
     */
    private fun fetchCaptcha() {
        val email = emailEt.text.toString()

        if (JudgeUtils.checkStringEmpty(email, R.string.email_can_not_empty)) {
            return
        }

        if (!JudgeUtils.checkIsEmail(email)) {
            ToastUtil.show(R.string.email_is_invalid)
            return
        }

        mApiService.fetchCaptcha(email, Api.EmailType.FIND_PASSWORD)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<BaseResponse>(this) {
                    override fun onSuccess(data: BaseResponse?, msg: String?) {
                        // The view is disabled before the countdown starts, so repeated taps
                        // cannot request more captchas while the timer runs.
                        fetchCaptchaTv.isEnabled = false
                        RxUtils.startCountDown(
                                this@FindPasswordActivity, CAPTCHA_TIME,
                                Consumer { second -> fetchCaptchaTv.text = String.format(mSecondFormat, second) },
                                Action {
                                    // When the countdown ends, the label returns to the fetch text
                                    // and the view can be tapped again.
                                    fetchCaptchaTv.setText(R.string.fetch)
                                    fetchCaptchaTv.isEnabled = true
                                }
                        )
                    }
                })
    }

}
