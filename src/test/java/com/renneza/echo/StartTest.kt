/*
 * Robolectric tests of the launch screen. Signed out, it hands over to LoginActivity. Signed in
 * with a bound tag, it shows its ad: the progress bar appears and the image takes clicks, and
 * after a countdown it opens MainActivity. A tap on the ad opens WebActivity with the ad's url,
 * and the countdown waits while the splash is stopped. Backend work goes through the app's
 * ApiService with blocking calls, and time moves only as the test idles the main looper.
 */
package com.renneza.echo

import android.view.View
import com.renneza.echo.ui.SplashActivity
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.utils.MD5
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.ui.mine.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Signed in with one bound tag, so the splash shows its ad. */
    private fun signInWithTag() {
        // signUp registers and signs in. The tag is then bound through the API rather than the
        // app. The second login replaces the stored user with the one the backend now returns, so
        // the local user lists that tag. "secret1" matches signUp's default password.
        val email = signUp().email!!
        app.mApiService.bindDevice(newMac(), 1, "iTAG").blockingFirst()
        app.mUserManager.login(app.mApiService.login(email, MD5.md5("secret1")).blockingFirst().userInfoDto)
    }

    @Test
    fun splashOpensLoginWhenSignedOut() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // This moves the main looper's clock 1.5 s, so delayed work posted by the splash runs
        // without real waiting.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // This checks that LoginActivity can be created from the very intent the splash started.
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }

    @Test
    fun signedInStartShowsTheSplashAdThenMain() {
        signInWithTag()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val progress = splash.findViewById<View>(R.id.progressbar)
        // The ad reply comes back on Rx io threads, so the test polls until the progress bar shows
        // the ad is up.
        waitUntil { progress.visibility == View.VISIBLE }
        assertTrue(splash.findViewById<View>(R.id.splash_iv).hasOnClickListeners())
        // Six seconds of looper time is enough for the countdown to run out here.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTapOnTheSplashAdOpensItsPageAndTheCountdownGoesOnOnReturn() {
        signInWithTag()
        // no frames until the ad's reply has started the countdown, so it is tapped at the start
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        // Each poll idles only 10 ms of looper time. The countdown has therefore barely moved when
        // the progress bar first shows.
        waitUntil { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); splash.findViewById<View>(R.id.progressbar).visibility == View.VISIBLE }
        // Frames are resumed so the click and the countdown's later steps can run.
        ShadowChoreographer.setPaused(false)
        splash.findViewById<View>(R.id.splash_iv).performClick()
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // The splash ads are fetched again here, and the first banner's url must be the one passed
        // as the web_url extra.
        assertEquals(app.mApiService.splashPage().blockingFirst().adBannerList!![0].url, page.getStringExtra("web_url"))
        // the page covers the splash, then the user comes back
        controller.pause().stop()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // Six seconds pass while the splash is stopped and nothing is started, so the countdown is
        // held.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        controller.restart().resume()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // After restart and resume, the countdown carries on and ends in MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
