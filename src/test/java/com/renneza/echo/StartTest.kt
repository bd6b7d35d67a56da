package com.renneza.echo

import android.view.View
import com.renneza.echo.ui.SplashActivity
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.utils.MD5
import com.renneza.echo.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensLoginWhenSignedOut() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }

    @Test
    fun signedInStartShowsTheSplashAdThenMain() {
        val email = signUp().email!!
        app.mApiService.bindDevice(newMac(), 1, "iTAG").blockingFirst()
        app.mUserManager.login(app.mApiService.login(email, MD5.md5("secret1")).blockingFirst().userInfoDto)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val progress = splash.findViewById<View>(R.id.progressbar)
        waitUntil { progress.visibility == View.VISIBLE }
        assertTrue(splash.findViewById<View>(R.id.splash_iv).hasOnClickListeners())
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
