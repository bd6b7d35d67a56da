/*
 * Drives the account screens end to end under Robolectric against the backend. Each test builds
 * activities, types into fields by id and clicks. It then checks the next started activity, the
 * latest toast, the signed-in user, the Realm store, or the API's own answer. Tests that start on
 * the login screen sign a fresh user up and log out first. The third-party tests first delete
 * whichever users hold the two fixed third-party ids, so every run starts unbound.
 */
package com.renneza.echo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.renneza.echo.core.api.Api
import com.renneza.echo.core.bean.User
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.login.FindPasswordActivity
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.ui.login.RegisterActivity
import com.renneza.echo.ui.mine.BindAccountActivity
import com.renneza.echo.ui.mine.BindNewEmailActivity
import com.renneza.echo.ui.mine.MineActivity
import com.renneza.echo.ui.mine.ModifyPasswordActivity
import com.renneza.echo.ui.mine.UserDetailActivity
import com.renneza.echo.ui.mine.VerifyOldEmailActivity
import com.renneza.echo.utils.MD5
import io.realm.Realm
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Reads backend when the test class is built, so whatever its first access does happens before
     * any test body runs.
     */
    init {
        backend
    }

    /**
     * A getter is evaluated on each use, so it always returns the app's current API service rather
     * than one captured when the class was built.
     */
    private val api get() = app.mApiService

    /**
     * setup() takes the activity through create, start, resume and visible, so its views can be
     * typed into as soon as this returns.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Waits for [from] to start an activity, checks it is [cls] and opens it. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T = open(cls, started(from, cls))

    /**
     * Waits for an activity to be started, pops that intent and asserts its class, so a screen
     * that opens the wrong one fails here. The intent is returned for opening or for checking its
     * flags.
     */
    private fun started(from: Activity, cls: Class<*>): Intent {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /** Idles after the click: ButterKnife's listeners take no other click until a posted runnable runs. */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads only the most recent toast; a click that shows no new toast leaves the previous text
     * in place.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The ShareSDK stand-in always answers with the same two accounts: delete whichever backend users hold them. */
    private fun releaseThirdAccounts() {
        // Signing in with each fixed id returns the account that holds it, which is then deleted;
        // the empty strings leave the other sign-in arguments blank.
        for ((type, id) in listOf(Api.ThirdType.LOGIN_WECHAT to "oWx1f0c9d2a7e4b6", Api.ThirdType.LOGIN_FACEBOOK to "100004512345678")) {
            app.mUserManager.login(api.thirdLogin(id, type, "", "", "").blockingFirst().userInfoDto)
            api.deleteAccount().blockingFirst()
        }
        // Leaves the app signed out, since each deletion ran with that account signed in.
        app.mUserManager.logout()
    }

    @Test
    fun signInStoresTheUserAndOpensMain() {
        // A fresh account for each run; logging out makes the login screen start signed out.
        val email = signUp().email!!
        app.mUserManager.logout()
        // what the app's HTTP client writes to the log
        val logged = mutableListOf<String>()
        // Collects every message logged under the OkHttpClient logger name while the sign-in
        // request runs.
        val log = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        log.addHandler(handler)
        val login = open(LoginActivity::class.java)
        login.type(R.id.email_et, email)
        login.type(R.id.password_et, "secret1")
        login.click(R.id.login_tv)
        started(login, MainActivity::class.java)
        // Detached once Main has started, so this list stops collecting before other tests run.
        log.removeHandler(handler)
        // The first stored User must be the one just signed in.
        assertEquals(email, Realm.getDefaultInstance().where(User::class.java).findFirst()!!.email)
        assertTrue(app.mUserManager.isLogin())
        // a release build logs neither the password nor the account
        assertEquals(emptyList<String>(), logged.filter { it.contains("loginPwd") || it.contains(email) })
    }

    @Test
    fun signInFormChecksAndAWrongPasswordShowTheirMessages() {
        val email = signUp().email!!
        app.mUserManager.logout()
        val login = open(LoginActivity::class.java)
        // Each row is one invalid form and the toast it must give. The rows cover an empty email,
        // an empty password, 5 and 21 characters against the 6–20 rule, and an address with no at
        // sign. The toast is read straight after the click, without waiting.
        for ((mail, password, message) in listOf(
                Triple("", "secret1", R.string.email_can_not_empty),
                Triple(email, "", R.string.password_can_not_empty),
                Triple(email, "12345", R.string.password_length_between_6_20),
                Triple(email, "123456789012345678901", R.string.password_length_between_6_20),
                Triple("no-at-sign", "secret1", R.string.email_is_invalid))) {
            login.type(R.id.email_et, mail)
            login.type(R.id.password_et, password)
            login.click(R.id.login_tv)
            assertEquals(login.getString(message), toast())
        }
        login.type(R.id.email_et, email)
        login.type(R.id.password_et, "secret2")
        login.click(R.id.login_tv)
        // A well-formed form with a wrong password goes to the server, so its message is awaited.
        // After that, no activity may start and the user stays signed out.
        waitUntil { toast() == "Wrong e-mail or password" }
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(app.mUserManager.isLogin())
    }

    @Test
    fun registerWithACaptchaOpensMain() {
        // nanoTime gives each run an address the backend has not seen.
        val email = "r${System.nanoTime()}@test.io"
        val login = open(LoginActivity::class.java)
        login.click(R.id.register_tv)
        val register = next(login, RegisterActivity::class.java)
        register.type(R.id.regist_account_et, email)
        register.click(R.id.fetch_captcha_tv)
        val fetch = register.findViewById<TextView>(R.id.fetch_captcha_tv)
        // The label turning into digits followed by s marks the fetch as started; the button must
        // stay disabled while it counts.
        waitUntil { fetch.text.matches(Regex("\\d+s")) }
        assertFalse(fetch.isEnabled)
        // backend.captcha returns the code it holds for this address under the REGISTER purpose.
        register.type(R.id.captcha_et, backend.captcha(email, Api.EmailType.REGISTER))
        register.type(R.id.regist_pwd_et, "secret1")
        register.click(R.id.register_tv)
        started(register, MainActivity::class.java)
        assertEquals(email, app.mUserManager.user()!!.email)
    }

    @Test
    fun registerFormChecksAndAWrongCaptchaShowTheirMessages() {
        val email = "c${System.nanoTime()}@test.io"
        val register = open(RegisterActivity::class.java)
        fun submit(mail: String, captcha: String, password: String) {
            register.type(R.id.regist_account_et, mail)
            register.type(R.id.captcha_et, captcha)
            register.type(R.id.regist_pwd_et, password)
            register.click(R.id.register_tv)
        }
        // Each row fills email, captcha and password in that order, with one field empty or
        // malformed. For example, a 5-character captcha breaks the 6-character rule, and a
        // 5-character password breaks 6–20.
        for ((fields, message) in listOf(
                listOf("", "123456", "secret1") to R.string.email_can_not_empty,
                listOf(email, "", "secret1") to R.string.captcha_can_not_empty,
                listOf(email, "123456", "") to R.string.password_can_not_empty,
                listOf("bad", "123456", "secret1") to R.string.email_is_invalid,
                listOf(email, "12345", "secret1") to R.string.captcha_length_must_be_6,
                listOf(email, "123456", "12345") to R.string.password_length_between_6_20)) {
            submit(fields[0], fields[1], fields[2])
            assertEquals(register.getString(message), toast())
        }
        // A real code is requested, so the server has one to compare with.
        api.fetchCaptcha(email, Api.EmailType.REGISTER).blockingFirst()
        val code = backend.captcha(email, Api.EmailType.REGISTER)
        // Sends six digits that surely differ from the issued code: 000000, or 000001 when the
        // code is 000000.
        submit(email, if (code == "000000") "000001" else "000000", "secret1")
        waitUntil { toast() == "Wrong captcha" }
        assertNull(shadowOf(register).nextStartedActivity)
    }

    @Test
    fun resetAForgottenPasswordThenSignInWithIt() {
        val email = signUp().email!!
        app.mUserManager.logout()
        val login = open(LoginActivity::class.java)
        login.click(R.id.forget_password_tv)
        val find = next(login, FindPasswordActivity::class.java)
        find.type(R.id.email_et, email)
        find.click(R.id.fetch_captcha_tv)
        // The fetch runs after the click, so the code is polled until the backend holds one for
        // this address and purpose.
        waitUntil { backend.captcha(email, Api.EmailType.FIND_PASSWORD) != null }
        find.type(R.id.captcha_et, backend.captcha(email, Api.EmailType.FIND_PASSWORD))
        find.type(R.id.password_et, "newpass1")
        find.click(R.id.confirm_tv)
        // Confirming signs the user in; the wait is on that login state.
        waitUntil { app.mUserManager.isLogin() }

        // Drops that session; a fresh login with the new password proves the reset on the server.
        app.mUserManager.logout()
        val again = open(LoginActivity::class.java)
        again.type(R.id.email_et, email)
        again.type(R.id.password_et, "newpass1")
        again.click(R.id.login_tv)
        started(again, MainActivity::class.java)
    }

    @Test
    fun signInWithWeChatOrFacebookOpensMain() {
        // Frees both fixed third-party ids, so each button signs into an account with no other
        // binding.
        releaseThirdAccounts()
        for ((button, type) in listOf(R.id.login_wechat_tv to Api.ThirdType.LOGIN_WECHAT, R.id.login_facebook_tv to Api.ThirdType.LOGIN_FACEBOOK)) {
            val login = open(LoginActivity::class.java)
            // The third-party sign-in answers without any form input and leads straight to Main.
            login.click(button)
            started(login, MainActivity::class.java)
            val user = app.mUserManager.user()!!
            // The nickname comes from the third-party answer, and the binding list must hold only
            // this platform.
            assertEquals("Echo Tester", user.nickName)
            assertEquals(listOf(type), user.userThirdList!!.map { it.thirdType })
            // Logs out, so the next button starts signed out on a new login screen.
            app.mUserManager.logout()
        }
    }

    @Test
    fun profileShowsTheUserAndChangesAvatarAndNickname() {
        // The profile screens need a signed-in user; this test does not log out after signUp.
        val email = signUp().email!!
        val mine = open(MineActivity::class.java)
        assertEquals(email, mine.text(R.id.me_email_tv))
        mine.click(R.id.user_info_layout)
        val detail = next(mine, UserDetailActivity::class.java)
        assertEquals(email, detail.text(R.id.personinfo_email_tv))

        detail.click(R.id.nickname_lyt)
        // The nickname editor is a dialog; getLatestDialog returns the one just shown.
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<EditText>(R.id.name_et).setText("Ann")
        nameDialog.findViewById<View>(R.id.right_item_tv).performClick()
        // Waits for the change request's answer to reach the screen.
        waitUntil { detail.text(R.id.personinfo_nickname) == "Ann" }

        // The decoded bytes are written to a cache file; the picker result below points at this
        // path.
        val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0)
        val file = File(detail.cacheDir, "avatar.png").apply { writeBytes(png) }
        detail.click(R.id.head_img_rlt)
        // The avatar chooser is an AlertDialog list, and clicking item 0 starts the picker for a
        // result.
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        chooser.listView.performItemClick(null, 0, 0)
        val pick = shadowOf(detail).nextStartedActivityForResult
        // Answers that picker request with one LocalMedia at the file's path, in the format
        // PictureSelector reads back.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path })))
        // Waits until the upload has given the user an avatar URL.
        waitUntil { app.mUserManager.user()!!.headImgUrl != null }
        val user = app.mUserManager.user()!!
        // Downloads the stored avatar and compares it byte for byte with what was written; the
        // earlier nickname must survive the avatar change.
        assertArrayEquals(png, URL(user.headImgUrl).readBytes())
        assertEquals("Ann", user.nickName)
    }

    @Test
    fun changePassword() {
        val email = signUp().email!!
        val detail = open(UserDetailActivity::class.java)
        detail.click(R.id.personinfo_login_password_tv)
        val modify = next(detail, ModifyPasswordActivity::class.java)
        modify.type(R.id.modify_pwd_old_password_et, "secret1")
        modify.type(R.id.modify_pwd_new_password_et, "secret2")
        modify.click(R.id.modify_pwd_confirm_tv)
        // On success the screen returns to the profile and toasts the confirmation.
        started(modify, UserDetailActivity::class.java)
        assertEquals(modify.getString(R.string.modify_password_successfully), toast())
        // Checks the change on the server by logging in with the MD5 digest of the new password,
        // the form the API takes; "0" is the answer a good login gives.
        assertEquals("0", api.login(email, MD5.md5("secret2")).blockingFirst().reCode)
    }

    @Test
    fun verifyTheOldEmailThenBindANewOne() {
        val old = signUp().email!!
        // A second address the backend has not seen.
        val new = "n${System.nanoTime()}@test.io"
        val detail = open(UserDetailActivity::class.java)
        detail.click(R.id.personinfo_email_layout)
        val verify = next(detail, VerifyOldEmailActivity::class.java)
        verify.click(R.id.fetch_captcha_tv)
        waitUntil { backend.captcha(old, Api.EmailType.VERIFY_OLD_EMAIL) != null }
        verify.type(R.id.verify_old_email_captcha_et, backend.captcha(old, Api.EmailType.VERIFY_OLD_EMAIL))
        verify.click(R.id.verify_old_email_next_tv)
        val bind = next(verify, BindNewEmailActivity::class.java)
        bindNewEmail(bind, new)
        assertEquals(new, app.mUserManager.user()!!.email)
        // Changing the email leaves the password alone, so the new address logs in with the
        // sign-up password.
        assertEquals("0", api.login(new, MD5.md5("secret1")).blockingFirst().reCode)
    }

    /** Types the new address on BindNewEmailActivity, fetches its captcha, confirms, and is back on the profile. */
    private fun bindNewEmail(bind: Activity, email: String) {
        bind.type(R.id.bind_new_email_et, email)
        bind.click(R.id.fetch_captcha_tv)
        // The code is looked up under the new address with the BIND_NEW_EMAIL purpose, once the
        // fetch has reached the backend.
        waitUntil { backend.captcha(email, Api.EmailType.BIND_NEW_EMAIL) != null }
        bind.type(R.id.bind_new_email_captcha_et, backend.captcha(email, Api.EmailType.BIND_NEW_EMAIL))
        bind.click(R.id.bind_new_email_confirm_tv)
        started(bind, UserDetailActivity::class.java)
    }

    @Test
    fun aFacebookUserBindsAnEmailAndWeChat() {
        releaseThirdAccounts()
        // Signs in through the API as a Facebook user with no email. The profile's email row then
        // opens binding directly, whereas for an email user it opens verification first.
        app.mUserManager.login(api.thirdLogin("100004512345678", Api.ThirdType.LOGIN_FACEBOOK, "", "Echo Tester", "").blockingFirst().userInfoDto)
        val email = "f${System.nanoTime()}@test.io"
        val detail = open(UserDetailActivity::class.java)
        detail.click(R.id.personinfo_email_layout)
        val bind = next(detail, BindNewEmailActivity::class.java)
        bindNewEmail(bind, email)
        assertEquals(email, app.mUserManager.user()!!.email)

        detail.click(R.id.personinfo_bind_account_tv)
        val accounts = next(detail, BindAccountActivity::class.java)
        // The account screen marks the existing binding as done and disables its row.
        assertEquals(accounts.getString(R.string.had_bind), accounts.text(R.id.facebook_is_bind_tv))
        assertFalse(accounts.findViewById<View>(R.id.facebook_lyt).isEnabled)
        // Tapping the unbound row binds it; the wait ends when its label reads bound.
        accounts.click(R.id.wechat_lyt)
        waitUntil { accounts.text(R.id.wechat_is_bind_tv) == accounts.getString(R.string.had_bind) }
        // Bindings are listed in the order they were made.
        assertEquals(listOf(Api.ThirdType.LOGIN_FACEBOOK, Api.ThirdType.LOGIN_WECHAT),
                app.mUserManager.user()!!.userThirdList!!.map { it.thirdType })
    }

    @Test
    fun deleteTheAccount() {
        val email = signUp().email!!
        val detail = open(UserDetailActivity::class.java)
        detail.click(R.id.delete_account_tv)
        // Deleting clears the task and returns to login. The old credentials then get the
        // wrong-credentials message, so the account is gone on the server too.
        assertTrue(started(detail, LoginActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(app.mUserManager.isLogin())
        assertEquals("Wrong e-mail or password", api.login(email, MD5.md5("secret1")).blockingFirst().reMsg)
    }

    @Test
    fun logOutFromMine() {
        signUp()
        val mine = open(MineActivity::class.java)
        mine.click(R.id.me_logout_tv)
        assertTrue(started(mine, LoginActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(app.mUserManager.isLogin())
        // Logging out also removes the stored user from Realm.
        assertNull(Realm.getDefaultInstance().where(User::class.java).findFirst())
    }

    @Test
    fun anInvalidTokenAnswerLogsOutAndOpensLogin() {
        // Stores a user whose token the server rejects, then makes a request that needs that
        // token.
        app.mUserManager.login(signUp().apply { token = "expired" })
        val detail = open(UserDetailActivity::class.java)
        detail.click(R.id.nickname_lyt)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name_et).setText("Ann")
        dialog.findViewById<View>(R.id.right_item_tv).performClick()
        // The rejection alone must sign out, clear Realm and restart at login with the task
        // cleared.
        assertTrue(started(detail, LoginActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(app.mUserManager.isLogin())
        assertNull(Realm.getDefaultInstance().where(User::class.java).findFirst())
    }
}
