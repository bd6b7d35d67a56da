/*
 * Shows a full-screen splash that either waits a fixed delay or, for a logged-in user, requests
 * splash banners from the API and runs a countdown bar before leaving. initView picks the path
 * from mUserManager.isLogin(). A successful response may show the first banner and then starts the
 * countdown, and the countdown's finish callback calls jump(). jump() is the only exit: it
 * re-checks login, opens the next screen and finishes this one. The lifecycle methods pause,
 * resume and stop the bar and drop any pending handler post.
 */
package com.renneza.echo.ui

import android.app.ActivityOptions
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import com.renneza.echo.R
import com.renneza.echo.core.api.TypeContract
import com.renneza.echo.core.bean.DeviceInfo
import com.renneza.echo.network.HttpCallback
import com.renneza.echo.network.resp.AdBannerListResponse
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.ui.mine.WebActivity
import com.renneza.echo.ui.view.CountDownProgressBar
import com.renneza.echo.utils.ActivityUtils
import com.renneza.echo.utils.ImageUtil
import com.renneza.echo.utils.RxUtils

class SplashActivity : BaseActivity(), CountDownProgressBar.OnProgressListener {

    lateinit var mCountDownProgressBar: CountDownProgressBar
    lateinit var mSplashIv: ImageView
    /**
     * Bound to the main looper, so the delayed jump runs on the UI thread; onDestroy clears it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }


    override fun initView(savedInstanceState: Bundle?) {
        mCountDownProgressBar = findViewById(R.id.progressbar)
        mSplashIv = findViewById(R.id.splash_iv)
            if (mUserManager.isLogin()){
                mApiService.splashPage()
                        .compose(RxUtils.schedulers(this))
                        .subscribe(object : HttpCallback<AdBannerListResponse>(this) {

                            override fun onStart() {
                                super.onStart()
                                setShowProgress(false)
                            }

                            override fun onSuccess(t: AdBannerListResponse?, msg: String?) {
                                // The ad is allowed when at least one of the user's devices has
                                // isAd equal to TypeContract.Ad.YES. A null user or device list
                                // leaves it false.
                                var isShowAd = false
                                val user = mUserManager.user()
                                val list: List<DeviceInfo>? = user?.deviceInfoList
                                if (user != null && list != null) {
                                    for (deviceInfo in list) {
                                        if (deviceInfo.isAd.equals(TypeContract.Ad.YES)) {
                                            isShowAd = true
                                        }
                                    }
                                }
                                // Only the first banner is used. A null or empty list leaves the
                                // image without a click handler, but the countdown below still
                                // starts.
                                if (isShowAd && t != null) {
                                    val list = t.adBannerList
                                    if (list != null && list.isNotEmpty()) {
                                        ImageUtil.loadImage(this@SplashActivity, mSplashIv, list[0].imgUrl)
                                        mSplashIv.setOnClickListener{
                                            // A tap on the ad pauses the countdown and opens the
                                            // ad's page; onResume resumes it on the way back.
                                            mCountDownProgressBar.pause()
                                            WebActivity.startActivity(this@SplashActivity, list[0].name ?: "", list[0].url ?: "")
                                        }
                                    }
                                }
                                // Runs on every successful response, ad or not; the listener is
                                // attached before startAnim, so onCountDownProgressFinish leads to
                                // jump().
                                mCountDownProgressBar.visibility = View.VISIBLE
                                mCountDownProgressBar.onProgressListener = this@SplashActivity
                                mCountDownProgressBar.startAnim()
                            }

                            // A failed request skips both the ad and the countdown and leaves at
                            // once.
                            override fun onFailure() {
                                super.onFailure()
                                jump()
                            }


                        })
            }else{
                // Logged-out users never call the API; after 1500 ms jump() sends them to
                // LoginActivity unless the login state has changed in the meantime.
                mHandler.postDelayed({ jump() }, 1500)
            }

    }

    override fun onCountDownProgressChange(v: View?) {
    }

    override fun onCountDownProgressFinish(v: View?) {
        jump()
    }

    /**
     * Chooses the destination when it is called, not from the branch taken in initView. It
     * finishes the splash so that back does not return here.
     */
    private fun jump(){
        val options = ActivityOptions.makeCustomAnimation(this, R.anim.fade_in_cus, R.anim.fade_out_cus)
        if (mUserManager.isLogin()) {
            ActivityUtils.startActivity(this, MainActivity::class.java, options)
        } else {
            ActivityUtils.startActivity(this, LoginActivity::class.java, options)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first show and for logged-out users whose bar was never started; it
        // pairs with the pauses in onStop and in the ad click.
        mCountDownProgressBar.resume()
    }

    override fun onStop() {
        super.onStop()
        // Paused, not cancelled, so onResume can resume it.
        mCountDownProgressBar.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Neither the delayed jump nor the countdown outlives the screen.
        mHandler.removeCallbacksAndMessages(null)
        mCountDownProgressBar.stopAnim()
    }

    override fun onCountDownProgressClick(v: View?) {
    }
}
