/*
 * Registers each listed activity with dagger.android. Every @ContributesAndroidInjector method
 * makes Dagger generate a subcomponent, and that subcomponent's injector fills the activity's
 * @Inject members from the parent graph. @ActivityScoped gives each subcomponent the activity
 * scope, so a binding with that scope is created once per activity instance and discarded with it.
 * An activity missing from this list cannot be injected this way. Adding one means adding another
 * abstract method of the same shape. Only the return type drives the binding; the method name only
 * shapes the names of generated classes.
 */
package com.renneza.echo.core.di.module

import com.renneza.echo.core.di.scope.ActivityScoped
import com.renneza.echo.ui.SplashActivity
import com.renneza.echo.ui.home.MainActivity
import com.renneza.echo.ui.login.FindPasswordActivity
import com.renneza.echo.ui.login.LoginActivity
import com.renneza.echo.ui.login.RegisterActivity
import com.renneza.echo.ui.map.GaoDeActivity
import com.renneza.echo.ui.map.GoogleMapActivity
import com.renneza.echo.ui.map.HistoryLocationActivity
import com.renneza.echo.ui.media.album.AlbumActivity
import com.renneza.echo.ui.media.album.Preview2PhotoActivity
import com.renneza.echo.ui.media.camera.CameraActivity
import com.renneza.echo.ui.media.record.RecordVoiceActivity
import com.renneza.echo.ui.message.MessageActivity
import com.renneza.echo.ui.mine.AboutActivity
import com.renneza.echo.ui.mine.AboutUsActivity
import com.renneza.echo.ui.mine.AlarmSettingActivity
import com.renneza.echo.ui.mine.BindAccountActivity
import com.renneza.echo.ui.mine.BindNewEmailActivity
import com.renneza.echo.ui.mine.CycleSelectActivity
import com.renneza.echo.ui.mine.DisturbTimeActivity
import com.renneza.echo.ui.mine.FeedbackActivity
import com.renneza.echo.ui.mine.HelpPlanActivity
import com.renneza.echo.ui.mine.MineActivity
import com.renneza.echo.ui.mine.ModifyPasswordActivity
import com.renneza.echo.ui.mine.ProtocolActivity
import com.renneza.echo.ui.mine.RingSelectActivity
import com.renneza.echo.ui.mine.UserDetailActivity
import com.renneza.echo.ui.mine.VerifyOldEmailActivity
import com.renneza.echo.ui.mine.WebActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBindingModule{

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun splashActivty() : SplashActivity

    /**
     * MainActivityModule is installed only here, so its fragment injectors are children of this
     * activity's subcomponent and can reach its activity-scoped instances.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [(MainActivityModule::class)])
    abstract fun mainActivity() : MainActivity


    /**
     * Like most entries here, this one has no modules; a binding needed only by this activity
     * would be added as modules = [...], as on mainActivity.
     */
    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun loginActivity() : LoginActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun registerActivity() : RegisterActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun findPasswordActivity() : FindPasswordActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindNewEmailActivity() : BindNewEmailActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun verifyOldEmailActivity() : VerifyOldEmailActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun bindAccountActivity() : BindAccountActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun modifyPasswordActivity() : ModifyPasswordActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun cycleSelectActivity() : CycleSelectActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun alarmSettingActivity() : AlarmSettingActivity

    /**
     * The two map activities get separate subcomponents, so activity-scoped instances are never
     * shared between them.
     */
    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun gaoDeActivity() : GaoDeActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun googleMapActivity() : GoogleMapActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun historyLocationActivity() : HistoryLocationActivity


    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun userDetailActivity() : UserDetailActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun disturbTimeActivity() : DisturbTimeActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun mineActivity() : MineActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun aboutActivity() : AboutActivity

    /**
     * Injecting a new activity instance builds a fresh subcomponent, so activity-scoped objects do
     * not survive a recreation such as a rotation.
     */
    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun cameraActivity() : CameraActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun aboutUsActivity() : AboutUsActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun protocolActivity() : ProtocolActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun webActivity() : WebActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun recordVoiceActivity() : RecordVoiceActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun albumActivity() : AlbumActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun preview2PhotoActivity() : Preview2PhotoActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun helpPlanActivity() : HelpPlanActivity


    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun messageActivity() : MessageActivity


    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun feedbackActivity() : FeedbackActivity


    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun ringSelectActivity() : RingSelectActivity

}
