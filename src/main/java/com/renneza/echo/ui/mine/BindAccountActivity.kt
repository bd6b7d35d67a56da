/*
 * Lets a logged-in user link a WeChat or Facebook account to their profile. On open, rows already
 * linked in the cached user's third-party list are marked bound and disabled. Tapping an enabled
 * row starts platform authorization through Auth with one shared callback. On success, the
 * platform result is parsed into an OtherAccount and sent to the server's bind call. The returned
 * user info then replaces the cached user and the row is marked bound. Note that initView must run
 * before any click or callback, since it creates mAuth and mProgressHUD.
 */
package com.renneza.echo.ui.mine

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.renneza.echo.R
import com.renneza.echo.core.api.Api
import com.renneza.echo.core.bean.UserThird
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.UserResponse
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.RxUtils
import com.renneza.echo.utils.ToastUtil
import com.renneza.sharelib.Auth
import com.renneza.sharelib.AuthCallback
import com.renneza.sharelib.OtherAccount
import com.renneza.sharelib.ParseOtherUser
import com.kaopiz.kprogresshud.KProgressHUD

import java.util.HashMap

class BindAccountActivity : BaseActivity() {

    @BindView(R.id.wechat_lyt)
    lateinit var mWechatBindLayout: LinearLayout
    @BindView(R.id.wechat_is_bind_tv)
    lateinit var mWechatIsBindTv: TextView
    @BindView(R.id.facebook_lyt)
    lateinit var mFacebookBindLayout: LinearLayout
    @BindView(R.id.facebook_is_bind_tv)
    lateinit var mFacebookIsBindTv: TextView
    private lateinit var mAuth: Auth
    private lateinit var mProgressHUD: KProgressHUD
    private var mThirdType: String? = null

    /**
     * Shared by both platforms, this callback shows the blocking progress indicator in onStart and
     * hides it in onComplete, with toasts for errors and cancellations.
     */
    private val mAuthCallback: AuthCallback = object : AuthCallback() {
        override fun onStart() {
            mProgressHUD.setLabel(getString(R.string.auth_hint_doing))
            mProgressHUD.show()
        }

        override fun onSuccess(platform: Platform, action: Int, res: HashMap<String, Any>) {
            try {
                // Parsing runs on whichever thread delivers the auth result, while the bind
                // request and its view updates are posted to the UI thread.
                val account = ParseOtherUser.parse(platform.name, res)
                runOnUiThread {
                    Log.d(javaClass.canonicalName, "handleMessage: account=${account!!}")
                    thirdAccountBind(platform.name, account)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onError(platform: Platform, action: Int, t: Throwable) {
            t.printStackTrace()
            ToastUtil.show(R.string.auth_hint_failure);
        }

        override fun onCancel(platform: Platform, action: Int) {
            ToastUtil.show(R.string.auth_hint_cancel);
        }

        override fun onComplete() {
            mProgressHUD.dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Returning here leaves mAuth and mProgressHUD uninitialized, so nothing below may run for
        // a logged-out user.
        if (checkIfNotLoginAndGoLogin()) {
            finish()
            return;
        }

        // The non-null assertion relies on the login check above having passed.
        val user = mUserManager.user()!!
        updateUserInfoBindUI(user.userThirdList)

        mAuth = Auth(this)

        // The indicator cannot be cancelled, so it stays up until the auth callback's onComplete
        // dismisses it.
        mProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)
    }

    /**
     * A null list leaves both rows in their default, tappable state. Entry types other than the
     * two checked are ignored, and duplicate entries just repeat the same update.
     */
    private fun updateUserInfoBindUI(userThirdList: List<UserThird>?) {
        if (userThirdList == null) return;
        for (userThird in userThirdList) {
            if (userThird.thirdType == Api.ThirdType.LOGIN_WECHAT) {
                mWechatIsBindTv.setText(R.string.had_bind);
                mWechatBindLayout.isEnabled = false;
            } else if (userThird.thirdType == Api.ThirdType.LOGIN_FACEBOOK) {
                mFacebookIsBindTv.setText(R.string.had_bind);
                mFacebookBindLayout.isEnabled = false;
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_account
    }

    @OnClick(R.id.wechat_lyt)
    fun onBindWeChat(v: View) {
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        // If the WeChat client is not usable on the device, a toast is shown and no authorization
        // is started.
        if (!platform.isClientValid) {
            ToastUtil.show(R.string.auth_hint_undetected_wechat);
            return;
        }
        mThirdType = Api.ThirdType.LOGIN_WECHAT;
        mAuth.loginWechat(mAuthCallback);
    }

    @OnClick(R.id.facebook_lyt)
    fun onBindFacebook(v: View) {
        mThirdType = Api.ThirdType.LOGIN_FACEBOOK;
        mAuth.loginFacebook(mAuthCallback);
    }

    /**
     * Any platform name other than Wechat.NAME is sent as the Facebook third type. On success the
     * cached user is replaced with the returned info, and the matching row is marked bound and
     * disabled.
     */
    fun thirdAccountBind(platformName: String, info: OtherAccount) {
        mApiService.thirdBind(info.userId,
                if (platformName == Wechat.NAME) Api.ThirdType.LOGIN_WECHAT else Api.ThirdType.LOGIN_FACEBOOK,
                info.unionId, info.userName, info.headImg)
                .compose(RxUtils.schedulers(this))
                .subscribe(object : HttpCallback<UserResponse>(this) {
                    // A null response leaves the rows unchanged. Otherwise userInfoDto is asserted
                    // non-null before it replaces the cached user.
                    override fun onSuccess(t: UserResponse?, msg: String?) {
                        t?.let {
                            mUserManager.update(t.userInfoDto!!);
                            if (platformName == Wechat.NAME) {
                                mWechatIsBindTv.setText(R.string.had_bind);
                                mWechatBindLayout.isEnabled = false;
                            } else {
                                mFacebookIsBindTv.setText(R.string.had_bind);
                                mFacebookBindLayout.isEnabled = false;
                            }
                        }
                    }
                })
    }

    companion object {
        /**
         * Opens this screen from the given activity through ActivityUtils.
         */
        fun startActivity(activity: Activity) {
            ActivityUtils.startActivity(activity, BindAccountActivity::class.java)
        }
    }
}
