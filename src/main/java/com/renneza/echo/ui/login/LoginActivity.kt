/*
 * Signs a user in by email and password or through WeChat or Facebook, and skips itself when a
 * session already exists. Email login checks the fields and calls the login API directly. Social
 * login goes through Auth with one shared callback, which parses the platform's user data and
 * hands it to thirdLogin on the UI thread for the server exchange. Every successful path stores
 * the user, opens MainActivity and finishes this screen.
 */
package com.renneza.echo.ui.login

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.OnClick

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.renneza.echo.R
import com.renneza.echo.core.api.Api
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.UserResponse
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.JudgeUtils
import com.renneza.echo.utils.LogUtil
import com.renneza.echo.utils.MD5
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil
import com.renneza.sharelib.Auth
import com.renneza.sharelib.AuthCallback
import com.renneza.sharelib.OtherAccount
import com.renneza.sharelib.ParseOtherUser
import com.kaopiz.kprogresshud.KProgressHUD
import com.umeng.analytics.MobclickAgent

import java.util.HashMap

class LoginActivity : BaseActivity() {

    private lateinit var emailEt: EditText
    private lateinit var passwordEt: EditText
    private lateinit var loginTv: TextView
    private lateinit var regiterTv: TextView
    private lateinit var findPasswordTv: TextView

    /**
     * A blocking spinner shown during third-party auth. The user cannot cancel it, and it dims the
     * screen by half.
     */
    private lateinit var mProgressHUD: KProgressHUD

    private var mThirdType: String? = null
    private lateinit var mAuth: Auth

    /**
     * Shared by WeChat and Facebook login. onStart shows the HUD and onComplete dismisses it;
     * onError and onCancel only show a toast.
     */
    private val mAuthCallback = object : AuthCallback() {

        override fun onStart() {
            mProgressHUD.setLabel(getString(R.string.auth_hint_doing))
            mProgressHUD.show()
        }

        override fun onError(platform: Platform, action: Int, t: Throwable) {
            t.printStackTrace()
            ToastUtil.show(R.string.auth_hint_failure)
        }

        override fun onCancel(platform: Platform, action: Int) {
            ToastUtil.show(R.string.auth_hint_cancel)
        }

        override fun onComplete() {
            mProgressHUD.dismiss()
        }

        override fun onSuccess(platform: Platform, action: Int, res: HashMap<String, Any>) {
            // A failure while parsing the platform data is printed and swallowed, so no server
            // login is attempted.
            try {
                val account = ParseOtherUser.parse(platform.name, res)
                // thirdLogin is posted to the UI thread, so its request and the screen change
                // start there, whichever thread delivers the auth result.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        Log.d(javaClass.canonicalName, "handleMessage: account=${account!!}")
                        //获取到信息后，告知服务器登录/注册
                        thirdLogin(platform.name, account)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }


    /**
     * The platform name picks the login type: Wechat.NAME maps to LOGIN_WECHAT, and any other
     * name, Facebook's included, maps to LOGIN_FACEBOOK.
     */
    internal fun thirdLogin(name: String, info: OtherAccount) {
        val userId = info.userId
        val type = if (Wechat.NAME == name) Api.ThirdType.LOGIN_WECHAT else Api.ThirdType.LOGIN_FACEBOOK
        val unionId = info.unionId
        val userName = info.userName
        val headImg = info.headImg
        mApiService.thirdLogin(userId, type, unionId, userName, headImg)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<UserResponse>(this) {
                    override fun onSuccess(data: UserResponse?, msg: String?) {
                        // The analytics sign-in is recorded before the user is stored, with the
                        // server's user id as text.
                        MobclickAgent.onProfileSignIn(data?.userInfoDto?.userId.toString())
                        mUserManager.login(data?.userInfoDto)
                        LogUtil.d(msg = data.toString())
                        ActivityUtils.startActivity(this@LoginActivity, MainActivity::class.java)
                        // Finishing removes the login screen, so going back from MainActivity does
                        // not return here.
                        finish()
                    }
                })
    }

    override fun isFixedTopbar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {

        // An existing session skips this screen. The early return leaves ShareSDK, auth and the
        // views uninitialised, so nothing below runs on this path.
        if (mUserManager.isLogin()) {
            ActivityUtils.startActivity(this, MainActivity::class.java)
            finish()
            return
        }

        // ShareSDK is initialised before Auth is built and before loginWechat asks it for the
        // WeChat platform.
        ShareSDK.initSDK(this)
        mAuth = Auth(this)
        mProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)

        emailEt = findViewById(R.id.email_et)
        passwordEt = findViewById(R.id.password_et)
        loginTv = findViewById(R.id.login_tv)
        loginTv.setOnClickListener(this)
        regiterTv = findViewById(R.id.register_tv)
        regiterTv.setOnClickListener(this)
        findPasswordTv = findViewById(R.id.forget_password_tv)
        findPasswordTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.login_tv -> login()
            R.id.register_tv -> register()
            R.id.forget_password_tv -> forgetPassword()
        }
    }

    /**
     * Both social buttons are bound through annotations rather than onClick. The chosen type is
     * recorded before the auth flow starts.
     */
    @OnClick(R.id.ib_login_facebook)
    fun loginFacebook() {
        mThirdType = Api.ThirdType.LOGIN_FACEBOOK
        mAuth.loginFacebook(mAuthCallback)
    }

    @OnClick(R.id.ib_login_wechat)
    fun loginWechat() {
        val weChat = ShareSDK.getPlatform(Wechat.NAME)
        // When ShareSDK reports no valid WeChat client, a toast appears and no auth is attempted.
        if (!weChat.isClientValid) {
            ToastUtil.show(R.string.auth_hint_undetected_wechat)
            return
        }
        mThirdType = Api.ThirdType.LOGIN_WECHAT
        mAuth.loginWechat(mAuthCallback)
    }

    /**
     * Checks stop at the first failure: empty email, empty password, password length against 6 and
     * 20, then email format. The length rule is not applied on the reset screen.
     */
    private fun login() {
        val email = emailEt.text.toString()
        val password = passwordEt.text.toString()

        if (JudgeUtils.checkStringEmpty(email, R.string.email_can_not_empty)) {
            return
        }

        if (JudgeUtils.checkStringEmpty(password, R.string.password_can_not_empty)) {
            return
        }

        if (JudgeUtils.checkStringBetweenLength(password, 6, 20,
                        getString(R.string.password_length_between_6_20))) {
            return
        }

        if (!JudgeUtils.checkIsEmail(email)) {
            ToastUtil.show(R.string.email_is_invalid)
            return
        }

        // As in the reset request, only the MD5.md5 form of the password is sent.
        mApiService.login(email, MD5.md5(password))
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<UserResponse>(this) {
                    override fun onSuccess(data: UserResponse?, msg: String?) {
                        mUserManager.login(data?.userInfoDto)
                        LogUtil.d(msg = data.toString())
                        ActivityUtils.startActivity(this@LoginActivity, MainActivity::class.java)
                        finish()
                    }
                })
    }

    /**
     * Register and reset open on top without finishing this screen, so back returns to login.
     */
    private fun register() {
        ActivityUtils.startActivity(this, RegisterActivity::class.java)
    }

    private fun forgetPassword() {
        ActivityUtils.startActivity(this, FindPasswordActivity::class.java)
    }

}
