/*
 * Shows the signed-in user's current email with its local part masked, sends a captcha to that
 * address, and checks the entered captcha before opening BindNewEmailActivity. Fetching disables
 * the fetch button as soon as the request starts. On success, a countdown of CAPTCHA_TIME shows
 * the seconds left and then restores the button. On error, onFinish re-enables the button at once.
 * nextStep checks that the captcha is present and passes the length check before calling
 * verifyEmail.
 */
package com.renneza.echo.ui.mine

import android.app.Activity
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
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.JudgeUtils
import com.renneza.echo.utils.RxUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Locale

class VerifyOldEmailActivity : BaseActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            ActivityUtils.startActivity(activity, VerifyOldEmailActivity::class.java)
        }
    }

    @BindView(R.id.verify_old_email_tv)
    lateinit var mVerifyOldEmailTv: TextView
    @BindView(R.id.verify_old_email_captcha_et)
    lateinit var mCaptchaEt: EditText
    @BindView(R.id.fetch_captcha_tv)
    lateinit var mFetchCaptchaTv: TextView

    private lateinit var mSecondFormat: String
    private var mDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_old_email
    }

    override fun initView(savedInstanceState: Bundle?) {
        mSecondFormat = getString(R.string.second_format)

        val user = mUserManager.user()!!
        // Mask the local part of the email, keeping only its first two characters
        val emailParts = user.email!!.split("@")
        val first = emailParts[0].take(2) + generateStar((emailParts[0].length - 2).coerceAtLeast(0))
        // This assumes the address contains '@'; without one, emailParts has a single element and this
        // index throws.
        val second = emailParts[1]
        val email = first + "@" + second
        // The format string receives the masked address built above, formatted with the Chinese
        // locale.
        mVerifyOldEmailTv.text = String.format(Locale.CHINESE, getString(R.string.old_email_fomat), email)
    }

    /**
     * Returns a run of length asterisks; a length of 0 yields an empty string because the range 0
     * until 0 is empty.
     */
    private fun generateStar(length: Int): String {
        val sb = StringBuilder(length)
        for (index in 0 until length) {
            sb.append('*')
        }
        return sb.toString()
    }

    @OnClick(R.id.verify_old_email_next_tv, R.id.fetch_captcha_tv)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.verify_old_email_next_tv -> {
                nextStep()
            }
            R.id.fetch_captcha_tv -> {
                fetchCaptcha()
            }
        }
    }

    private fun nextStep() {
        // This runs before the non-null assertions on the user and email below, and returns early
        // when it reports true.
        if (checkIfNotLoginAndGoLogin()) {
            return
        }
        val user = mUserManager.user()!!
        val email = user.email!!
        val captcha = mCaptchaEt.text.toString()

        // The empty check comes first, so blank input shows the empty-captcha message rather than
        // the length message.
        if (JudgeUtils.checkStringEmpty(captcha, R.string.captcha_can_not_empty)) {
            return
        }
        if (!JudgeUtils.checkStringLength(captcha, 6, R.string.captcha_length_must_be_6)) {
            return
        }

        mApiService.verifyEmail(email, captcha)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<BaseResponse>(this) {
                    override fun onSuccess(response: BaseResponse?, msg: String?) {
                        BindNewEmailActivity.startActivity(this@VerifyOldEmailActivity)
                    }
                })
    }

    private fun fetchCaptcha() {
        val user = mUserManager.user()!!
        val email = user.email!!
        mApiService.fetchCaptcha(email, Api.EmailType.VERIFY_OLD_EMAIL)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<BaseResponse>(this) {
                    override fun onStart() {
                        super.onStart()
                        // Disabling the button in onStart blocks repeated taps from sending more
                        // requests while one is pending.
                        mFetchCaptchaTv.isEnabled = false
                    }

                    override fun onSuccess(response: BaseResponse?, msg: String?) {
                        // The Consumer rewrites the button text with each remaining-second value,
                        // and the Action restores the original label and re-enables the button
                        // when the countdown completes; the subscription is kept in mDisposable.
                        mDisposable = RxUtils.startCountDown(this@VerifyOldEmailActivity, CAPTCHA_TIME,
                                Consumer<Long> { second ->
                                    mFetchCaptchaTv.text = String.format(mSecondFormat, second)
                                },
                                Action {
                                    mFetchCaptchaTv.setText(R.string.fetch)
                                    mFetchCaptchaTv.isEnabled = true
                                })
                    }

                    // Only the error path re-enables the button here; after a success, it stays
                    // disabled until the countdown's completion Action runs.
                    override fun onFinish(hasError: Boolean) {
                        super.onFinish(hasError)
                        if (hasError) {
                            mFetchCaptchaTv.isEnabled = true
                        }
                    }

                })
    }
}
