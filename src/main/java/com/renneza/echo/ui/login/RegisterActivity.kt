/*
 * Registers a new account by email in two steps: first requesting a captcha for that address, then
 * submitting email, password and captcha. fetchCaptcha and register check the fields locally and
 * stop at the first failed check, before they call mApiService. A successful captcha request
 * starts a countdown on the fetch button, and mDisposable keeps it so onDestroy can stop it. A
 * successful registration logs the returned user in and opens MainActivity.
 */
package com.renneza.echo.ui.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renneza.echo.R
import com.renneza.echo.core.api.Api
import com.renneza.echo.core.api.CAPTCHA_TIME
import com.renneza.echo.network.BaseResponse
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.UserResponse
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.JudgeUtils
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * 注册
 */
class RegisterActivity : BaseActivity() {
    @BindView(R.id.regist_account_et)
    lateinit var emailEt: EditText
    @BindView(R.id.regist_pwd_et)
    lateinit var passwordEt: EditText

    @BindView(R.id.register_tv)
    lateinit var registerTv: TextView
    @BindView(R.id.fetch_captcha_tv)
    lateinit var fetchCaptchaTv: TextView
    @BindView(R.id.captcha_et)
    lateinit var captchaEt: EditText

    /**
     * Format for the countdown label, filled with the remaining seconds. It is loaded in initView,
     * and because the property is lateinit, reading it before initView runs throws.
     */
    private lateinit var mSecondFormat: String

    /**
     * Subscription of the captcha countdown only; it stays null until a captcha request succeeds.
     */
    private var mDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView(savedInstanceState: Bundle?) {
        mSecondFormat = getString(R.string.second_format)
    }

    @OnClick(R.id.fetch_captcha_tv, R.id.register_tv)
    public override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.register_tv -> register()
            R.id.fetch_captcha_tv -> {
                fetchCaptcha()
            }
        }
    }


    private fun fetchCaptcha() {
        val email = emailEt.text.toString()

        // The email is checked first for emptiness and then for format, and either failure returns
        // before any request is sent.
        if (JudgeUtils.checkStringEmpty(email, R.string.email_can_not_empty)) {
            return
        }

        if (!JudgeUtils.checkIsEmail(email)) {
            ToastUtil.show(R.string.email_is_invalid)
            return
        }

        mApiService.fetchCaptcha(email, Api.EmailType.REGISTER)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<BaseResponse>(this) {
                    override fun onSuccess(baseResp: BaseResponse?, msg: String?) {
                        // The button is disabled only after the server accepts the request, so a
                        // failed request leaves it enabled for another try; the countdown's end
                        // Action turns it back on.
                        fetchCaptchaTv.isEnabled = false
                        mDisposable = RxUtils.startCountDown(this@RegisterActivity, CAPTCHA_TIME,
                                Consumer { second ->
                                    fetchCaptchaTv.text = String.format(mSecondFormat, second)
                                },
                                Action {
                                    //结束后，和初始化的内容保持一致
                                    fetchCaptchaTv.setText(R.string.fetch)
                                    fetchCaptchaTv.isEnabled = true
                                })

                    }
                })
    }

    private fun register() {
        val email = emailEt.text.toString()
        val password = passwordEt.text.toString()
        val captcha = captchaEt.text.toString()

        // Emptiness is checked for email, captcha and password in that order, before any format or
        // length rule, so the first message shown is for the first empty field.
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
        // A false result from the captcha length check, or a true result from the password range
        // check, ends the method without sending a request.
        if (!JudgeUtils.checkStringLength(captcha, 6, R.string.captcha_length_must_be_6)) {
            return
        }
        if (JudgeUtils.checkStringBetweenLength(password, 6, 20, getString(R.string.password_length_between_6_20))) {
            return
        }

        mApiService.register(email, password, captcha)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<UserResponse>(this) {
                    override fun onSuccess(userResp: UserResponse?, msg: String?) {
                        // userInfoDto is read with a safe call, so a null response passes null to
                        // login.
                        mUserManager.login(userResp?.userInfoDto)
                        ActivityUtils.startActivity(this@RegisterActivity, MainActivity::class.java)
                    }
                })


    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer write to fetchCaptchaTv after the screen
        // is destroyed; if no captcha was fetched, mDisposable is null and nothing runs.
        mDisposable?.dispose()
    }
}
