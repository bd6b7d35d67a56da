/*
 * Wires the app's object graph by hand from providers. The top-level component keeps one shared
 * instance each of the user and settings managers, the BLE manager, the Gson parser, the HTTP
 * client, Retrofit and ApiService chain, the DeviceController, the map helper and the location
 * manager. It passes them to the App, to 29 activity types and 3 service types, and, through a
 * per-MainActivity scope, to 4 fragment types. Callers get it from Builder with an Application and
 * then call inject(App), which hands the App a dispatching injector. That injector's class-keyed
 * map sends each later activity or service to its own subcomponent factory. Each per-type
 * subcomponent keeps no state; its inject method copies the shared objects it needs into the
 * target's fields, so any new injectable type needs a factory provider field, a line in
 * initialize, a map entry and a subcomponent pair.
 */
package com.renneza.echo.core.di;

import android.app.Application;
import android.location.LocationManager;

import com.clj.fastble.BleManager;
import com.renneza.echo.App;
import com.renneza.echo.App_MembersInjector;
import com.renneza.echo.core.api.ApiService;
import com.renneza.echo.core.di.module.ActivityBindingModule_AboutActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_AboutUsActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_AlarmSettingActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_AlbumActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_BindAccountActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_BindNewEmailActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_CameraActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_CycleSelectActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_DisturbTimeActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_FeedbackActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_FindPasswordActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_GaoDeActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_GoogleMapActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_HelpPlanActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_HistoryLocationActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_LoginActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_MainActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_MessageActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_MineActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_ModifyPasswordActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_Preview2PhotoActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_ProtocolActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_RecordVoiceActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_RegisterActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_RingSelectActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_SplashActivty;
import com.renneza.echo.core.di.module.ActivityBindingModule_UserDetailActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_VerifyOldEmailActivity;
import com.renneza.echo.core.di.module.ActivityBindingModule_WebActivity;
import com.renneza.echo.core.di.module.ApiModule;
import com.renneza.echo.core.di.module.ApiModule_CommonParamFactory;
import com.renneza.echo.core.di.module.ApiModule_GsonFactory;
import com.renneza.echo.core.di.module.ApiModule_OkhttpFactory;
import com.renneza.echo.core.di.module.ApiModule_RetrofitFactory;
import com.renneza.echo.core.di.module.ApiModule_ServiceFactory;
import com.renneza.echo.core.di.module.BluetoothModule;
import com.renneza.echo.core.di.module.BluetoothModule_BleManagerFactory;
import com.renneza.echo.core.di.module.BluetoothModule_BluetoothHelperFactory;
import com.renneza.echo.core.di.module.BluetoothModule_LocationManagerFactory;
import com.renneza.echo.core.di.module.BluetoothModule_MapUtilFactory;
import com.renneza.echo.core.di.module.MainActivityModule_Equipment;
import com.renneza.echo.core.di.module.MainActivityModule_Media;
import com.renneza.echo.core.di.module.MainActivityModule_Setting;
import com.renneza.echo.core.di.module.MainActivityModule_TagList;
import com.renneza.echo.core.di.module.ServiceBindingModule_HelpPlanService;
import com.renneza.echo.core.di.module.ServiceBindingModule_MediaService;
import com.renneza.echo.core.di.module.ServiceBindingModule_RecordService;
import com.renneza.echo.core.di.module.SettingModule;
import com.renneza.echo.core.di.module.SettingModule_DeviceSettingManagerFactory;
import com.renneza.echo.core.di.module.SettingModule_UserSettingManagerFactory;
import com.renneza.echo.core.di.module.UserModule;
import com.renneza.echo.core.di.module.UserModule_DeviceTableMangerFactory;
import com.renneza.echo.core.di.module.UserModule_UserManagerFactory;
import com.renneza.echo.core.manager.DeviceSettingManager;
import com.renneza.echo.core.manager.DevicesTableManager;
import com.renneza.echo.core.manager.UserManager;
import com.renneza.echo.core.manager.UserSettingManager;
import com.renneza.echo.service.HelpPlanService;
import com.renneza.echo.service.HelpPlanService_MembersInjector;
import com.renneza.echo.service.MediaService;
import com.renneza.echo.service.MediaService_MembersInjector;
import com.renneza.echo.service.RecordService;
import com.renneza.echo.ui.SplashActivity;
import com.renneza.echo.ui.base.BaseActivity_MembersInjector;
import com.renneza.echo.ui.base.BaseFragment_MembersInjector;
import com.renneza.echo.ui.base.DeviceController;
import com.renneza.echo.ui.home.MainActivity;
import com.renneza.echo.ui.home.fragment.EquipmentFragment;
import com.renneza.echo.ui.home.fragment.MediaFragment;
import com.renneza.echo.ui.home.fragment.SettingFragment;
import com.renneza.echo.ui.home.fragment.SettingFragment_MembersInjector;
import com.renneza.echo.ui.home.fragment.TagListFragment;
import com.renneza.echo.ui.home.fragment.TagListFragment_MembersInjector;
import com.renneza.echo.ui.login.FindPasswordActivity;
import com.renneza.echo.ui.login.LoginActivity;
import com.renneza.echo.ui.login.RegisterActivity;
import com.renneza.echo.ui.map.GaoDeActivity;
import com.renneza.echo.ui.map.GaoDeActivity_MembersInjector;
import com.renneza.echo.ui.map.GoogleMapActivity;
import com.renneza.echo.ui.map.GoogleMapActivity_MembersInjector;
import com.renneza.echo.ui.map.HistoryLocationActivity;
import com.renneza.echo.ui.map.HistoryLocationActivity_MembersInjector;
import com.renneza.echo.ui.media.album.AlbumActivity;
import com.renneza.echo.ui.media.album.Preview2PhotoActivity;
import com.renneza.echo.ui.media.album.Preview2PhotoActivity_MembersInjector;
import com.renneza.echo.ui.media.camera.CameraActivity;
import com.renneza.echo.ui.media.camera.CameraActivity_MembersInjector;
import com.renneza.echo.ui.media.record.RecordVoiceActivity;
import com.renneza.echo.ui.media.record.RecordVoiceActivity_MembersInjector;
import com.renneza.echo.ui.message.MessageActivity;
import com.renneza.echo.ui.message.MessageActivity_MembersInjector;
import com.renneza.echo.ui.mine.AboutActivity;
import com.renneza.echo.ui.mine.AboutUsActivity;
import com.renneza.echo.ui.mine.AlarmSettingActivity;
import com.renneza.echo.ui.mine.AlarmSettingActivity_MembersInjector;
import com.renneza.echo.ui.mine.BindAccountActivity;
import com.renneza.echo.ui.mine.BindNewEmailActivity;
import com.renneza.echo.ui.mine.CycleSelectActivity;
import com.renneza.echo.ui.mine.CycleSelectActivity_MembersInjector;
import com.renneza.echo.ui.mine.DisturbTimeActivity;
import com.renneza.echo.ui.mine.DisturbTimeActivity_MembersInjector;
import com.renneza.echo.ui.mine.FeedbackActivity;
import com.renneza.echo.ui.mine.HelpPlanActivity;
import com.renneza.echo.ui.mine.MineActivity;
import com.renneza.echo.ui.mine.MineActivity_MembersInjector;
import com.renneza.echo.ui.mine.ModifyPasswordActivity;
import com.renneza.echo.ui.mine.ProtocolActivity;
import com.renneza.echo.ui.mine.RingSelectActivity;
import com.renneza.echo.ui.mine.UserDetailActivity;
import com.renneza.echo.ui.mine.UserDetailActivity_MembersInjector;
import com.renneza.echo.ui.mine.VerifyOldEmailActivity;
import com.renneza.echo.ui.mine.WebActivity;
import com.renneza.echo.utils.MapUtil;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The raw Provider casts below produce unchecked warnings, and this suppression silences them.
 * They let factory providers of 32 different declared types go into one map typed by
 * AndroidInjector.Factory, and they let providers be handed to module factories.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field in this first group holds a provider of one subcomponent factory, keyed in the
   * dispatching map by the activity or service class it serves. All are assigned in initialize
   * before any map is built. A null here would go into the map and fail only when that type is
   * dispatched.
   */
  private Provider<ActivityBindingModule_SplashActivty.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_RegisterActivity.RegisterActivitySubcomponent.Factory>
      registerActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_FindPasswordActivity.FindPasswordActivitySubcomponent.Factory>
      findPasswordActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_MineActivity.MineActivitySubcomponent.Factory>
      mineActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_UserDetailActivity.UserDetailActivitySubcomponent.Factory>
      userDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_DisturbTimeActivity.DisturbTimeActivitySubcomponent.Factory>
      disturbTimeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CycleSelectActivity.CycleSelectActivitySubcomponent.Factory>
      cycleSelectActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_AlarmSettingActivity.AlarmSettingActivitySubcomponent.Factory>
      alarmSettingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_RingSelectActivity.RingSelectActivitySubcomponent.Factory>
      ringSelectActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GoogleMapActivity.GoogleMapActivitySubcomponent.Factory>
      googleMapActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GaoDeActivity.GaoDeActivitySubcomponent.Factory>
      gaoDeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_HistoryLocationActivity.HistoryLocationActivitySubcomponent.Factory>
      historyLocationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.Factory>
      aboutActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_FeedbackActivity.FeedbackActivitySubcomponent.Factory>
      feedbackActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_AboutUsActivity.AboutUsActivitySubcomponent.Factory>
      aboutUsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_WebActivity.WebActivitySubcomponent.Factory>
      webActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ProtocolActivity.ProtocolActivitySubcomponent.Factory>
      protocolActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_HelpPlanActivity.HelpPlanActivitySubcomponent.Factory>
      helpPlanActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_MessageActivity.MessageActivitySubcomponent.Factory>
      messageActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_ModifyPasswordActivity.ModifyPasswordActivitySubcomponent.Factory>
      modifyPasswordActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_BindNewEmailActivity.BindNewEmailActivitySubcomponent.Factory>
      bindNewEmailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_BindAccountActivity.BindAccountActivitySubcomponent.Factory>
      bindAccountActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_VerifyOldEmailActivity.VerifyOldEmailActivitySubcomponent.Factory>
      verifyOldEmailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_CameraActivity.CameraActivitySubcomponent.Factory>
      cameraActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_AlbumActivity.AlbumActivitySubcomponent.Factory>
      albumActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_Preview2PhotoActivity.Preview2PhotoActivitySubcomponent.Factory>
      preview2PhotoActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_RecordVoiceActivity.RecordVoiceActivitySubcomponent.Factory>
      recordVoiceActivitySubcomponentFactoryProvider;

  /**
   * These three providers cover the services. They sit in the same map as the activities, so one
   * dispatching injector serves both kinds of Android type.
   */
  private Provider<ServiceBindingModule_MediaService.MediaServiceSubcomponent.Factory>
      mediaServiceSubcomponentFactoryProvider;

  private Provider<ServiceBindingModule_HelpPlanService.HelpPlanServiceSubcomponent.Factory>
      helpPlanServiceSubcomponentFactoryProvider;

  private Provider<ServiceBindingModule_RecordService.RecordServiceSubcomponent.Factory>
      recordServiceSubcomponentFactoryProvider;

  /**
   * In this second group, every provider except applicationProvider is wrapped by DoubleCheck in
   * initialize. The first get() creates the object and every later get(), from this class or any
   * subcomponent, returns that same object for the life of this component.
   */
  private Provider<UserManager> userManagerProvider;

  /**
   * Wraps the Application passed to Builder.application. InstanceFactory returns that exact object
   * on every get(), so no Application is ever created here.
   */
  private Provider<Application> applicationProvider;

  /**
   * The BLE manager is built from the Application. It is read by TagListFragment injection and by
   * the DeviceController factory.
   */
  private Provider<BleManager> bleManagerProvider;

  /**
   * One Gson instance is shared by the user and device settings managers, by Retrofit and by
   * MessageActivity, so any registered adapters apply to all of them alike.
   */
  private Provider<Gson> gsonProvider;

  private Provider<UserSettingManager> userSettingManagerProvider;

  /**
   * The map helper is built from the Application alone. Its users are the DeviceController, the
   * map, camera, photo-preview and voice-record activities, and HelpPlanService.
   */
  private Provider<MapUtil> mapUtilProvider;

  /**
   * A string-to-string map produced by the API module from the Application; its only consumer here
   * is the OkHttp client factory.
   */
  private Provider<Map<String, String>> commonParamProvider;

  private Provider<OkHttpClient> okhttpProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * The ApiService sits at the end of the HTTP chain: commonParam and userManager feed okhttp, and
   * okhttp, gson and application feed retrofit. Its first get() builds that whole chain once.
   */
  private Provider<ApiService> serviceProvider;

  /**
   * Despite the field name, this provider yields the DeviceController. Every DeviceController
   * field in the App, activities, fragments and HelpPlanService is filled from it, so they all
   * share one controller.
   */
  private Provider<DeviceController> bluetoothHelperProvider;

  /**
   * The DevicesTableManager is built from UserModule alone. It goes into every BaseActivity and
   * BaseFragment injection, so the first screen injected creates it.
   */
  private Provider<DevicesTableManager> deviceTableMangerProvider;

  private Provider<LocationManager> locationManagerProvider;

  /**
   * The DeviceSettingManager is built from the Application and Gson. Only SettingFragment receives
   * it.
   */
  private Provider<DeviceSettingManager> deviceSettingManagerProvider;

  /**
   * Takes one instance of each module and the Application. The Builder always passes freshly
   * constructed modules, so module state is never shared between components.
   */
  private DaggerAppComponent(
      ApiModule apiModuleParam,
      UserModule userModuleParam,
      SettingModule settingModuleParam,
      BluetoothModule bluetoothModuleParam,
      Application applicationParam) {

    // All provider fields are filled here before the constructor returns. Any subcomponent or
    // inject call made later therefore sees non-null providers.
    initialize(apiModuleParam, userModuleParam, settingModuleParam, bluetoothModuleParam, applicationParam);
  }

  /**
   * The entry point for callers. The returned builder must get application(...) before build(), or
   * build() throws.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Class-to-factory map for the 32 activity and service types this component can inject. A type
   * missing here cannot be injected through the app-level injector: dagger.android's dispatching
   * injector throws IllegalArgumentException for a class with no bound factory.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The argument 32 is the entry count used to presize the map; keep it equal to the number of
    // put calls.
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32)
        .put(
            SplashActivity.class,
            ((Provider) splashActivitySubcomponentFactoryProvider))
        .put(
            LoginActivity.class,
            ((Provider) loginActivitySubcomponentFactoryProvider))
        .put(
            RegisterActivity.class,
            ((Provider) registerActivitySubcomponentFactoryProvider))
        .put(
            FindPasswordActivity.class,
            ((Provider) findPasswordActivitySubcomponentFactoryProvider))
        .put(
            MainActivity.class,
            ((Provider) mainActivitySubcomponentFactoryProvider))
        .put(
            MineActivity.class,
            ((Provider) mineActivitySubcomponentFactoryProvider))
        .put(
            UserDetailActivity.class,
            ((Provider) userDetailActivitySubcomponentFactoryProvider))
        .put(
            DisturbTimeActivity.class,
            ((Provider) disturbTimeActivitySubcomponentFactoryProvider))
        .put(
            CycleSelectActivity.class,
            ((Provider) cycleSelectActivitySubcomponentFactoryProvider))
        .put(
            AlarmSettingActivity.class,
            ((Provider) alarmSettingActivitySubcomponentFactoryProvider))
        .put(
            RingSelectActivity.class,
            ((Provider) ringSelectActivitySubcomponentFactoryProvider))
        .put(
            GoogleMapActivity.class,
            ((Provider) googleMapActivitySubcomponentFactoryProvider))
        .put(
            GaoDeActivity.class,
            ((Provider) gaoDeActivitySubcomponentFactoryProvider))
        .put(
            HistoryLocationActivity.class,
            ((Provider) historyLocationActivitySubcomponentFactoryProvider))
        .put(
            AboutActivity.class,
            ((Provider) aboutActivitySubcomponentFactoryProvider))
        .put(
            FeedbackActivity.class,
            ((Provider) feedbackActivitySubcomponentFactoryProvider))
        .put(
            AboutUsActivity.class,
            ((Provider) aboutUsActivitySubcomponentFactoryProvider))
        .put(
            WebActivity.class,
            ((Provider) webActivitySubcomponentFactoryProvider))
        .put(
            ProtocolActivity.class,
            ((Provider) protocolActivitySubcomponentFactoryProvider))
        .put(
            HelpPlanActivity.class,
            ((Provider) helpPlanActivitySubcomponentFactoryProvider))
        .put(
            MessageActivity.class,
            ((Provider) messageActivitySubcomponentFactoryProvider))
        .put(
            ModifyPasswordActivity.class,
            ((Provider) modifyPasswordActivitySubcomponentFactoryProvider))
        .put(
            BindNewEmailActivity.class,
            ((Provider) bindNewEmailActivitySubcomponentFactoryProvider))
        .put(
            BindAccountActivity.class,
            ((Provider) bindAccountActivitySubcomponentFactoryProvider))
        .put(
            VerifyOldEmailActivity.class,
            ((Provider) verifyOldEmailActivitySubcomponentFactoryProvider))
        .put(
            CameraActivity.class,
            ((Provider) cameraActivitySubcomponentFactoryProvider))
        .put(
            AlbumActivity.class,
            ((Provider) albumActivitySubcomponentFactoryProvider))
        .put(
            Preview2PhotoActivity.class,
            ((Provider) preview2PhotoActivitySubcomponentFactoryProvider))
        .put(
            RecordVoiceActivity.class,
            ((Provider) recordVoiceActivitySubcomponentFactoryProvider))
        .put(
            MediaService.class,
            ((Provider) mediaServiceSubcomponentFactoryProvider))
        .put(
            HelpPlanService.class,
            ((Provider) helpPlanServiceSubcomponentFactoryProvider))
        .put(
            RecordService.class,
            ((Provider) recordServiceSubcomponentFactoryProvider))
        .build();
  }

  /**
   * Creates a new map and a new DispatchingAndroidInjector on each call, with no caching. Two
   * activities injected one after the other get distinct injector objects, but those injectors
   * point at the same factory providers. Building the map calls no provider, so it creates no
   * factory or shared object.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The second argument is the string-keyed map. It is passed empty, so lookups succeed only
    // through the class keys in the first map.
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Needed because the raw Provider casts used when passing the Application provider to module
   * factories are unchecked.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApiModule apiModuleParam,
      final UserModule userModuleParam,
      final SettingModule settingModuleParam,
      final BluetoothModule bluetoothModuleParam,
      final Application applicationParam) {
    // Each of the 32 factory providers is an anonymous class with no caching. Every get() returns
    // a new, stateless factory, so each dispatch to one of these types creates a new factory and
    // then a new subcomponent before injecting.
    this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_SplashActivty.SplashActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SplashActivty.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }};
    this.loginActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }};
    this.registerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_RegisterActivity.RegisterActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_RegisterActivity.RegisterActivitySubcomponent.Factory get() {
        return new RegisterActivitySubcomponentFactory();
      }};
    this.findPasswordActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_FindPasswordActivity.FindPasswordActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_FindPasswordActivity.FindPasswordActivitySubcomponent.Factory get() {
        return new FindPasswordActivitySubcomponentFactory();
      }};
    // The MainActivity factory it returns creates a MainActivitySubcomponentImpl, which, unlike
    // the others, builds its own fragment factory providers for every MainActivity injected.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }};
    this.mineActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_MineActivity.MineActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MineActivity.MineActivitySubcomponent.Factory get() {
        return new MineActivitySubcomponentFactory();
      }};
    this.userDetailActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_UserDetailActivity.UserDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_UserDetailActivity.UserDetailActivitySubcomponent.Factory get() {
        return new UserDetailActivitySubcomponentFactory();
      }};
    this.disturbTimeActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_DisturbTimeActivity.DisturbTimeActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_DisturbTimeActivity.DisturbTimeActivitySubcomponent.Factory get() {
        return new DisturbTimeActivitySubcomponentFactory();
      }};
    this.cycleSelectActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_CycleSelectActivity.CycleSelectActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CycleSelectActivity.CycleSelectActivitySubcomponent.Factory get() {
        return new CycleSelectActivitySubcomponentFactory();
      }};
    this.alarmSettingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_AlarmSettingActivity.AlarmSettingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_AlarmSettingActivity.AlarmSettingActivitySubcomponent.Factory get() {
        return new AlarmSettingActivitySubcomponentFactory();
      }};
    this.ringSelectActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_RingSelectActivity.RingSelectActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_RingSelectActivity.RingSelectActivitySubcomponent.Factory get() {
        return new RingSelectActivitySubcomponentFactory();
      }};
    this.googleMapActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GoogleMapActivity.GoogleMapActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GoogleMapActivity.GoogleMapActivitySubcomponent.Factory get() {
        return new GoogleMapActivitySubcomponentFactory();
      }};
    this.gaoDeActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GaoDeActivity.GaoDeActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GaoDeActivity.GaoDeActivitySubcomponent.Factory get() {
        return new GaoDeActivitySubcomponentFactory();
      }};
    this.historyLocationActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_HistoryLocationActivity.HistoryLocationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_HistoryLocationActivity.HistoryLocationActivitySubcomponent.Factory get() {
        return new HistoryLocationActivitySubcomponentFactory();
      }};
    this.aboutActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.Factory get() {
        return new AboutActivitySubcomponentFactory();
      }};
    this.feedbackActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_FeedbackActivity.FeedbackActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_FeedbackActivity.FeedbackActivitySubcomponent.Factory get() {
        return new FeedbackActivitySubcomponentFactory();
      }};
    this.aboutUsActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_AboutUsActivity.AboutUsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_AboutUsActivity.AboutUsActivitySubcomponent.Factory get() {
        return new AboutUsActivitySubcomponentFactory();
      }};
    this.webActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_WebActivity.WebActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_WebActivity.WebActivitySubcomponent.Factory get() {
        return new WebActivitySubcomponentFactory();
      }};
    this.protocolActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_ProtocolActivity.ProtocolActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ProtocolActivity.ProtocolActivitySubcomponent.Factory get() {
        return new ProtocolActivitySubcomponentFactory();
      }};
    this.helpPlanActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_HelpPlanActivity.HelpPlanActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_HelpPlanActivity.HelpPlanActivitySubcomponent.Factory get() {
        return new HelpPlanActivitySubcomponentFactory();
      }};
    this.messageActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_MessageActivity.MessageActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MessageActivity.MessageActivitySubcomponent.Factory get() {
        return new MessageActivitySubcomponentFactory();
      }};
    this.modifyPasswordActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_ModifyPasswordActivity.ModifyPasswordActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_ModifyPasswordActivity.ModifyPasswordActivitySubcomponent.Factory get() {
        return new ModifyPasswordActivitySubcomponentFactory();
      }};
    this.bindNewEmailActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindNewEmailActivity.BindNewEmailActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BindNewEmailActivity.BindNewEmailActivitySubcomponent.Factory get() {
        return new BindNewEmailActivitySubcomponentFactory();
      }};
    this.bindAccountActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindAccountActivity.BindAccountActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_BindAccountActivity.BindAccountActivitySubcomponent.Factory get() {
        return new BindAccountActivitySubcomponentFactory();
      }};
    this.verifyOldEmailActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_VerifyOldEmailActivity.VerifyOldEmailActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_VerifyOldEmailActivity.VerifyOldEmailActivitySubcomponent.Factory get() {
        return new VerifyOldEmailActivitySubcomponentFactory();
      }};
    this.cameraActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_CameraActivity.CameraActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_CameraActivity.CameraActivitySubcomponent.Factory get() {
        return new CameraActivitySubcomponentFactory();
      }};
    this.albumActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_AlbumActivity.AlbumActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_AlbumActivity.AlbumActivitySubcomponent.Factory get() {
        return new AlbumActivitySubcomponentFactory();
      }};
    this.preview2PhotoActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_Preview2PhotoActivity.Preview2PhotoActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_Preview2PhotoActivity.Preview2PhotoActivitySubcomponent.Factory get() {
        return new Preview2PhotoActivitySubcomponentFactory();
      }};
    this.recordVoiceActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_RecordVoiceActivity.RecordVoiceActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_RecordVoiceActivity.RecordVoiceActivitySubcomponent.Factory get() {
        return new RecordVoiceActivitySubcomponentFactory();
      }};
    // The service factory providers follow the same pattern as the activity ones, so services are
    // resolved through the same class-keyed map.
    this.mediaServiceSubcomponentFactoryProvider = new Provider<ServiceBindingModule_MediaService.MediaServiceSubcomponent.Factory>() {
      @Override
      public ServiceBindingModule_MediaService.MediaServiceSubcomponent.Factory get() {
        return new MediaServiceSubcomponentFactory();
      }};
    this.helpPlanServiceSubcomponentFactoryProvider = new Provider<ServiceBindingModule_HelpPlanService.HelpPlanServiceSubcomponent.Factory>() {
      @Override
      public ServiceBindingModule_HelpPlanService.HelpPlanServiceSubcomponent.Factory get() {
        return new HelpPlanServiceSubcomponentFactory();
      }};
    this.recordServiceSubcomponentFactoryProvider = new Provider<ServiceBindingModule_RecordService.RecordServiceSubcomponent.Factory>() {
      @Override
      public ServiceBindingModule_RecordService.RecordServiceSubcomponent.Factory get() {
        return new RecordServiceSubcomponentFactory();
      }};
    // From here on, the order of assignments matters. Each create(...) call reads the current
    // value of the provider fields it is given. A field assigned after it is used would hand null
    // to that factory, and the failure would appear only at the first get(). UserManager has no
    // inputs, so it can come first; okhttp and bluetoothHelper read it later.
    this.userManagerProvider = DoubleCheck.provider(UserModule_UserManagerFactory.create(userModuleParam));
    // Must come before every line that passes applicationProvider. bleManager, userSettingManager,
    // mapUtil, commonParam, retrofit, bluetoothHelper, locationManager and deviceSettingManager
    // all take it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // BleManager depends only on the module and the Application, so this line needs just 569
    // before it.
    this.bleManagerProvider =
        DoubleCheck.provider(
            BluetoothModule_BleManagerFactory.create(
                bluetoothModuleParam, DaggerAppComponent.this.applicationProvider));
    // Gson has no inputs. It is placed before its three provider users, userSettingManager at 575,
    // retrofit at 595 and deviceSettingManager at 623.
    this.gsonProvider = DoubleCheck.provider(ApiModule_GsonFactory.create(apiModuleParam));
    // Needs both the Application and Gson, so it must follow 569 and 574. The resulting
    // UserSettingManager is later shared by the DeviceController, MineActivity, the disturb-time,
    // cycle-select, alarm-setting and message screens, and MediaService.
    this.userSettingManagerProvider =
        DoubleCheck.provider(
            SettingModule_UserSettingManagerFactory.create(
                settingModuleParam,
                (Provider) DaggerAppComponent.this.applicationProvider,
                DaggerAppComponent.this.gsonProvider));
    // MapUtil must be assigned before bluetoothHelper at 606, which receives this provider.
    this.mapUtilProvider =
        DoubleCheck.provider(
            BluetoothModule_MapUtilFactory.create(
                bluetoothModuleParam, (Provider) DaggerAppComponent.this.applicationProvider));
    // The common-parameter map must exist before okhttp at 589 reads this field.
    this.commonParamProvider =
        DoubleCheck.provider(
            ApiModule_CommonParamFactory.create(
                apiModuleParam, (Provider) DaggerAppComponent.this.applicationProvider));
    // The OkHttp client takes the common-parameter map and the UserManager. Both were assigned
    // earlier (585 and 568), so the client factory holds live providers.
    this.okhttpProvider =
        DoubleCheck.provider(
            ApiModule_OkhttpFactory.create(
                apiModuleParam,
                DaggerAppComponent.this.commonParamProvider,
                DaggerAppComponent.this.userManagerProvider));
    // Retrofit combines the Application, the OkHttp client and Gson. Moving this above 589 or 574
    // would give it a null provider.
    this.retrofitProvider =
        DoubleCheck.provider(
            ApiModule_RetrofitFactory.create(
                apiModuleParam,
                (Provider) DaggerAppComponent.this.applicationProvider,
                DaggerAppComponent.this.okhttpProvider,
                DaggerAppComponent.this.gsonProvider));
    // The ApiService is the last link of the HTTP chain. Example: the first serviceProvider.get()
    // calls retrofit.get(), which creates the OkHttp client, which in turn creates the
    // common-parameter map and UserManager; Gson is created as well. Each is then held by its
    // DoubleCheck for reuse.
    this.serviceProvider =
        DoubleCheck.provider(
            ApiModule_ServiceFactory.create(
                apiModuleParam, DaggerAppComponent.this.retrofitProvider));
    // The DeviceController depends on the most providers in this component. The Application
    // provider is passed twice, once through a raw cast, followed by the BLE manager, UserManager,
    // UserSettingManager, MapUtil and ApiService. It must therefore come after 602, the latest of
    // its inputs, and its first get() builds every one of them that does not exist yet.
    this.bluetoothHelperProvider =
        DoubleCheck.provider(
            BluetoothModule_BluetoothHelperFactory.create(
                bluetoothModuleParam,
                (Provider) DaggerAppComponent.this.applicationProvider,
                DaggerAppComponent.this.applicationProvider,
                DaggerAppComponent.this.bleManagerProvider,
                DaggerAppComponent.this.userManagerProvider,
                DaggerAppComponent.this.userSettingManagerProvider,
                DaggerAppComponent.this.mapUtilProvider,
                DaggerAppComponent.this.serviceProvider));
    // The DevicesTableManager takes only the user module, so its place in this sequence is free.
    // Nothing in initialize reads this field.
    this.deviceTableMangerProvider =
        DoubleCheck.provider(UserModule_DeviceTableMangerFactory.create(userModuleParam));
    // The LocationManager provider is assigned after the DeviceController, which is allowed
    // because that factory does not take it. Only TagListFragment receives it.
    this.locationManagerProvider =
        DoubleCheck.provider(
            BluetoothModule_LocationManagerFactory.create(
                bluetoothModuleParam, (Provider) DaggerAppComponent.this.applicationProvider));
    // The DeviceSettingManager again depends on the Application and Gson, both assigned above. No
    // other provider reads this field.
    this.deviceSettingManagerProvider =
        DoubleCheck.provider(
            SettingModule_DeviceSettingManagerFactory.create(
                settingModuleParam,
                (Provider) DaggerAppComponent.this.applicationProvider,
                DaggerAppComponent.this.gsonProvider));
  }

  /**
   * The component's public injection point for the App. All activity, service and fragment
   * injection is reached through the dispatching injector set here.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sets the App's members in a fixed order. The first is the 32-entry dispatching injector. Then
   * comes UserManager, then the DeviceController, whose first get() also creates the BLE manager,
   * UserSettingManager, MapUtil and the full HTTP chain. The ApiService comes last, by which time
   * the DeviceController chain has already created it, so that get() returns the cached instance.
   */
  private App injectApp(App instance) {
    // This is the outer, 32-entry injector. The App can dispatch activities and services, but not
    // the four fragment types, which exist only in MainActivity's map.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    // Same UserManager instance that every activity, fragment and MediaService later receives,
    // because the provider is DoubleCheck-wrapped.
    App_MembersInjector.injectMUserManager(instance, userManagerProvider.get());
    App_MembersInjector.injectMDeviceController(instance, bluetoothHelperProvider.get());
    // Reuses the ApiService created while building the DeviceController on the line above. No
    // second Retrofit or OkHttp client is made.
    App_MembersInjector.injectMApiService(instance, serviceProvider.get());
    return instance;
  }

  /**
   * Collects only the Application. The modules are not configurable from outside; build() always
   * constructs them with their no-argument constructors.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called; build() checks this before constructing the
     * component.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null argument fails here with NullPointerException, at the call site, rather than later
      // in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application(...) was never called. Calling it with a
      // valid Application before build() is the builder's one required step.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() call creates new modules and a new component. Two builds from the same
      // builder give two separate sets of shared objects, with no instance in common.
      return new DaggerAppComponent(
            new ApiModule(),
            new UserModule(),
            new SettingModule(),
            new BluetoothModule(),
            application);
    }
  }

  /**
   * Checks that the activity is not null, then creates a new subcomponent for that one activity.
   * This factory is stateless, so a fresh one from the provider behaves the same as a reused one.
   */
  private final class SplashActivitySubcomponentFactory
      implements ActivityBindingModule_SplashActivty.SplashActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_SplashActivty.SplashActivitySubcomponent create(
        SplashActivity activity) {
      // A null activity fails with NullPointerException here, before any subcomponent or shared
      // object is created.
      Preconditions.checkNotNull(activity);
      return new SplashActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Holds no fields. Everything it injects comes from the outer component's shared providers.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBindingModule_SplashActivty.SplashActivitySubcomponent {
    /**
     * The activity argument is accepted but not stored; injection works only on the instance later
     * passed to inject.
     */
    private SplashActivitySubcomponentImpl(SplashActivity activity) {}

    /**
     * Sets the four base members every BaseActivity receives: the android injector,
     * DevicesTableManager, UserManager and ApiService. The same pattern repeats in most activity
     * subcomponents below; those with extra members add lines after these four.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The unqualified call resolves to the outer method, since this inner class declares none of
      // its own. The splash screen therefore gets the 32-entry injector, with no fragment entries.
      // A fragment hosted here that asks this injector would fail lookup with
      // IllegalArgumentException.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      // If the splash screen is the first BaseActivity injected, this get() creates the shared
      // DevicesTableManager; later screens receive the same object.
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      // If the App has already been injected, the ApiService chain exists and this is a cached
      // read; otherwise this get() builds Retrofit, OkHttp and their inputs.
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    /**
     * The interface method. It discards the instance returned by the helper, since the fields were
     * set on the caller's object.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

  /**
   * Factory for the login screen. It checks for null, then makes a new subcomponent with nothing
   * stored.
   */
  private final class LoginActivitySubcomponentFactory
      implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent create(LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Login gets exactly the base members and no screen-specific ones, so it does not receive the
   * DeviceController or any settings manager.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {}

    /**
     * The four base members, in the fixed order injector, table manager, user manager, API
     * service. The helper returns the same instance it was given.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }
  }

  /**
   * Factory for the registration screen. A new subcomponent per call; the activity reference is
   * checked for null but kept nowhere.
   */
  private final class RegisterActivitySubcomponentFactory
      implements ActivityBindingModule_RegisterActivity.RegisterActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_RegisterActivity.RegisterActivitySubcomponent create(
        RegisterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RegisterActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Registration receives the base members only, like login.
   */
  private final class RegisterActivitySubcomponentImpl
      implements ActivityBindingModule_RegisterActivity.RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivity activity) {}

    /**
     * The android injector given here is the outer 32-entry one, so from this screen any of the 29
     * activities or 3 services can be dispatched, but none of the 4 fragments.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }
  }

  /**
   * Null check, then a new subcomponent for each FindPasswordActivity.
   */
  private final class FindPasswordActivitySubcomponentFactory
      implements ActivityBindingModule_FindPasswordActivity.FindPasswordActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_FindPasswordActivity.FindPasswordActivitySubcomponent create(
        FindPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FindPasswordActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The password-recovery subcomponent injects only the base members.
   */
  private final class FindPasswordActivitySubcomponentImpl
      implements ActivityBindingModule_FindPasswordActivity.FindPasswordActivitySubcomponent {
    private FindPasswordActivitySubcomponentImpl(FindPasswordActivity activity) {}

    /**
     * Same four assignments as the other base-only screens. The UserManager and ApiService it
     * receives are the ones the App already holds.
     */
    private FindPasswordActivity injectFindPasswordActivity(FindPasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(FindPasswordActivity activity) {
      injectFindPasswordActivity(activity);
    }
  }

  /**
   * Creates a new MainActivitySubcomponentImpl for every MainActivity injected. Two MainActivity
   * instances therefore get separate fragment factory providers, while still sharing the outer
   * singletons.
   */
  private final class MainActivitySubcomponentFactory
      implements ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MainActivity.MainActivitySubcomponent create(MainActivity activity) {
      // Null is rejected before the subcomponent and its four fragment providers are built.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * The only subcomponent with fields. It owns the four fragment factory providers and exposes
   * them through its own 36-entry map.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBindingModule_MainActivity.MainActivitySubcomponent {
    /**
     * The fragment factory providers are filled by this class's initialize. Only this
     * subcomponent's map refers to them, so the four fragment types can be dispatched only through
     * injectors derived from MainActivity.
     */
    private Provider<MainActivityModule_TagList.TagListFragmentSubcomponent.Factory>
        tagListFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_Equipment.EquipmentFragmentSubcomponent.Factory>
        equipmentFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_Media.MediaFragmentSubcomponent.Factory>
        mediaFragmentSubcomponentFactoryProvider;

    private Provider<MainActivityModule_Setting.SettingFragmentSubcomponent.Factory>
        settingFragmentSubcomponentFactoryProvider;

    /**
     * Calls initialize before the subcomponent is returned. Without it, the four map entries built
     * later would hold null providers, and dispatching a fragment would fail at get().
     */
    private MainActivitySubcomponentImpl(MainActivity activity) {
      initialize(activity);
    }

    /**
     * Repeats the 32 app-level entries and adds the four fragment types, so that the injector
     * handed to MainActivity stays a superset of the app-level one. A type added to the outer map
     * must be added here too, or it will be missing from this injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 36 is the 32 outer entries plus the 4 fragments, used to presize the map.
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(36)
          .put(
              SplashActivity.class,
              ((Provider) DaggerAppComponent.this.splashActivitySubcomponentFactoryProvider))
          .put(
              LoginActivity.class,
              ((Provider) DaggerAppComponent.this.loginActivitySubcomponentFactoryProvider))
          .put(
              RegisterActivity.class,
              ((Provider) DaggerAppComponent.this.registerActivitySubcomponentFactoryProvider))
          .put(
              FindPasswordActivity.class,
              ((Provider) DaggerAppComponent.this.findPasswordActivitySubcomponentFactoryProvider))
          .put(
              MainActivity.class,
              ((Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider))
          .put(
              MineActivity.class,
              ((Provider) DaggerAppComponent.this.mineActivitySubcomponentFactoryProvider))
          .put(
              UserDetailActivity.class,
              ((Provider) DaggerAppComponent.this.userDetailActivitySubcomponentFactoryProvider))
          .put(
              DisturbTimeActivity.class,
              ((Provider) DaggerAppComponent.this.disturbTimeActivitySubcomponentFactoryProvider))
          .put(
              CycleSelectActivity.class,
              ((Provider) DaggerAppComponent.this.cycleSelectActivitySubcomponentFactoryProvider))
          .put(
              AlarmSettingActivity.class,
              ((Provider) DaggerAppComponent.this.alarmSettingActivitySubcomponentFactoryProvider))
          .put(
              RingSelectActivity.class,
              ((Provider) DaggerAppComponent.this.ringSelectActivitySubcomponentFactoryProvider))
          .put(
              GoogleMapActivity.class,
              ((Provider) DaggerAppComponent.this.googleMapActivitySubcomponentFactoryProvider))
          .put(
              GaoDeActivity.class,
              ((Provider) DaggerAppComponent.this.gaoDeActivitySubcomponentFactoryProvider))
          .put(
              HistoryLocationActivity.class,
              ((Provider) DaggerAppComponent.this.historyLocationActivitySubcomponentFactoryProvider))
          .put(
              AboutActivity.class,
              ((Provider) DaggerAppComponent.this.aboutActivitySubcomponentFactoryProvider))
          .put(
              FeedbackActivity.class,
              ((Provider) DaggerAppComponent.this.feedbackActivitySubcomponentFactoryProvider))
          .put(
              AboutUsActivity.class,
              ((Provider) DaggerAppComponent.this.aboutUsActivitySubcomponentFactoryProvider))
          .put(
              WebActivity.class,
              ((Provider) DaggerAppComponent.this.webActivitySubcomponentFactoryProvider))
          .put(
              ProtocolActivity.class,
              ((Provider) DaggerAppComponent.this.protocolActivitySubcomponentFactoryProvider))
          .put(
              HelpPlanActivity.class,
              ((Provider) DaggerAppComponent.this.helpPlanActivitySubcomponentFactoryProvider))
          .put(
              MessageActivity.class,
              ((Provider) DaggerAppComponent.this.messageActivitySubcomponentFactoryProvider))
          .put(
              ModifyPasswordActivity.class,
              ((Provider) DaggerAppComponent.this.modifyPasswordActivitySubcomponentFactoryProvider))
          .put(
              BindNewEmailActivity.class,
              ((Provider) DaggerAppComponent.this.bindNewEmailActivitySubcomponentFactoryProvider))
          .put(
              BindAccountActivity.class,
              ((Provider) DaggerAppComponent.this.bindAccountActivitySubcomponentFactoryProvider))
          .put(
              VerifyOldEmailActivity.class,
              ((Provider) DaggerAppComponent.this.verifyOldEmailActivitySubcomponentFactoryProvider))
          .put(
              CameraActivity.class,
              ((Provider) DaggerAppComponent.this.cameraActivitySubcomponentFactoryProvider))
          .put(
              AlbumActivity.class,
              ((Provider) DaggerAppComponent.this.albumActivitySubcomponentFactoryProvider))
          .put(
              Preview2PhotoActivity.class,
              ((Provider) DaggerAppComponent.this.preview2PhotoActivitySubcomponentFactoryProvider))
          .put(
              RecordVoiceActivity.class,
              ((Provider) DaggerAppComponent.this.recordVoiceActivitySubcomponentFactoryProvider))
          .put(
              MediaService.class,
              ((Provider) DaggerAppComponent.this.mediaServiceSubcomponentFactoryProvider))
          .put(
              HelpPlanService.class,
              ((Provider) DaggerAppComponent.this.helpPlanServiceSubcomponentFactoryProvider))
          .put(
              RecordService.class,
              ((Provider) DaggerAppComponent.this.recordServiceSubcomponentFactoryProvider))
          .put(TagListFragment.class, ((Provider) tagListFragmentSubcomponentFactoryProvider))
          .put(EquipmentFragment.class, ((Provider) equipmentFragmentSubcomponentFactoryProvider))
          .put(MediaFragment.class, ((Provider) mediaFragmentSubcomponentFactoryProvider))
          .put(SettingFragment.class, ((Provider) settingFragmentSubcomponentFactoryProvider))
          .build();
    }

    /**
     * Shadows the outer method of the same name. The fragment subcomponents nested in this class
     * call the unqualified name, so the call resolves here, and they receive the 36-entry
     * injector. That lets them inject child fragments of these four types.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // Builds a new 36-entry map and injector on each call, just like the outer method. The outer
      // entries reuse the component's providers, so both maps create the same kind of activity and
      // service factories.
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Needed for the same unchecked raw casts as in the outer initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity activity) {
      // Like the outer ones, these anonymous providers return a new, stateless fragment factory on
      // each get(). Every fragment injection builds a new factory and subcomponent.
      this.tagListFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_TagList.TagListFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_TagList.TagListFragmentSubcomponent.Factory get() {
          return new TagListFragmentSubcomponentFactory();
        }};
      this.equipmentFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_Equipment.EquipmentFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_Equipment.EquipmentFragmentSubcomponent.Factory get() {
          return new EquipmentFragmentSubcomponentFactory();
        }};
      this.mediaFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_Media.MediaFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_Media.MediaFragmentSubcomponent.Factory get() {
          return new MediaFragmentSubcomponentFactory();
        }};
      this.settingFragmentSubcomponentFactoryProvider = new Provider<MainActivityModule_Setting.SettingFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityModule_Setting.SettingFragmentSubcomponent.Factory get() {
          return new SettingFragmentSubcomponentFactory();
        }};
    }

    /**
     * The same base members as other activities, but its AndroidInjector comes from this
     * subcomponent's 36-entry map rather than the outer one. That is what lets the four fragments
     * be injected.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The unqualified call resolves to this class's own method, not the outer one. MainActivity
      // is thus the only activity whose injector contains the four fragment types.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      // The base activity members come from the outer singletons, the same objects every other
      // screen receives.
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    /**
     * Injects through the helper. The fragment factories become reachable only after this sets the
     * 36-entry injector on the activity.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * TagListFragment's factory is an inner class of MainActivitySubcomponentImpl, so it can reach
     * both that subcomponent's methods and the outer component's providers.
     */
    private final class TagListFragmentSubcomponentFactory
        implements MainActivityModule_TagList.TagListFragmentSubcomponent.Factory {
      @Override
      public MainActivityModule_TagList.TagListFragmentSubcomponent create(TagListFragment fragment) {
        // A null fragment fails here with NullPointerException, before a subcomponent is made.
        Preconditions.checkNotNull(fragment);
        return new TagListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no fields. Its injection draws on the outer shared providers plus the 36-entry
     * injector of the enclosing MainActivity subcomponent.
     */
    private final class TagListFragmentSubcomponentImpl
        implements MainActivityModule_TagList.TagListFragmentSubcomponent {
      /**
       * The fragment argument is not retained.
       */
      private TagListFragmentSubcomponentImpl(TagListFragment fragment) {}

      /**
       * Sets the injector and the four base fragment members, in the order injector,
       * DeviceController, UserManager, DevicesTableManager, ApiService. It then adds the BLE
       * manager and the LocationManager, which no other fragment receives.
       */
      private TagListFragment injectTagListFragment(TagListFragment instance) {
        // Resolves to MainActivitySubcomponentImpl's method as the nearest enclosing declaration,
        // so this fragment gets the 36-entry injector and can dispatch the four fragment types as
        // children.
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        // Fragments, unlike BaseActivity, receive the DeviceController as a base member. If no
        // earlier injection created it, this get() builds its whole dependency chain.
        BaseFragment_MembersInjector.injectMDeviceController(
            instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
        BaseFragment_MembersInjector.injectMUserManager(
            instance, DaggerAppComponent.this.userManagerProvider.get());
        BaseFragment_MembersInjector.injectMDevicesTableManager(
            instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
        BaseFragment_MembersInjector.injectMApiService(
            instance, DaggerAppComponent.this.serviceProvider.get());
        // The same BleManager instance that the DeviceController was built with, since both read
        // the one DoubleCheck provider.
        TagListFragment_MembersInjector.injectMBleManager(
            instance, DaggerAppComponent.this.bleManagerProvider.get());
        // The first get() creates the LocationManager from the Application; later TagListFragment
        // instances get the same object.
        TagListFragment_MembersInjector.injectMLocationManager(
            instance, DaggerAppComponent.this.locationManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(TagListFragment fragment) {
        injectTagListFragment(fragment);
      }
    }

    /**
     * Factory for the equipment fragment; it checks for null, then creates a new subcomponent per
     * fragment.
     */
    private final class EquipmentFragmentSubcomponentFactory
        implements MainActivityModule_Equipment.EquipmentFragmentSubcomponent.Factory {
      @Override
      public MainActivityModule_Equipment.EquipmentFragmentSubcomponent create(
          EquipmentFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EquipmentFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The equipment fragment gets only the base fragment members.
     */
    private final class EquipmentFragmentSubcomponentImpl
        implements MainActivityModule_Equipment.EquipmentFragmentSubcomponent {
      private EquipmentFragmentSubcomponentImpl(EquipmentFragment fragment) {}

      /**
       * The injector, DeviceController, UserManager, DevicesTableManager and ApiService, with
       * nothing type-specific after them.
       */
      private EquipmentFragment injectEquipmentFragment(EquipmentFragment instance) {
        // Again resolves to the enclosing MainActivity subcomponent, giving this fragment the
        // 36-entry injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectMDeviceController(
            instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
        BaseFragment_MembersInjector.injectMUserManager(
            instance, DaggerAppComponent.this.userManagerProvider.get());
        BaseFragment_MembersInjector.injectMDevicesTableManager(
            instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
        BaseFragment_MembersInjector.injectMApiService(
            instance, DaggerAppComponent.this.serviceProvider.get());
        return instance;
      }

      @Override
      public void inject(EquipmentFragment fragment) {
        injectEquipmentFragment(fragment);
      }
    }

    /**
     * Factory for the media fragment, with the same null check and a new subcomponent per call.
     */
    private final class MediaFragmentSubcomponentFactory
        implements MainActivityModule_Media.MediaFragmentSubcomponent.Factory {
      @Override
      public MainActivityModule_Media.MediaFragmentSubcomponent create(MediaFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MediaFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The media fragment, like the equipment fragment, receives only the base fragment members.
     */
    private final class MediaFragmentSubcomponentImpl
        implements MainActivityModule_Media.MediaFragmentSubcomponent {
      private MediaFragmentSubcomponentImpl(MediaFragment fragment) {}

      /**
       * The helper sets the fields on the given instance and returns it unchanged as an object.
       */
      private MediaFragment injectMediaFragment(MediaFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectMDeviceController(
            instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
        BaseFragment_MembersInjector.injectMUserManager(
            instance, DaggerAppComponent.this.userManagerProvider.get());
        BaseFragment_MembersInjector.injectMDevicesTableManager(
            instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
        BaseFragment_MembersInjector.injectMApiService(
            instance, DaggerAppComponent.this.serviceProvider.get());
        return instance;
      }

      @Override
      public void inject(MediaFragment fragment) {
        injectMediaFragment(fragment);
      }
    }

    /**
     * Factory for the settings fragment; a null argument throws before anything is built.
     */
    private final class SettingFragmentSubcomponentFactory
        implements MainActivityModule_Setting.SettingFragmentSubcomponent.Factory {
      @Override
      public MainActivityModule_Setting.SettingFragmentSubcomponent create(SettingFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SettingFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Stateless. Its one extra member comes from the outer DeviceSettingManager provider.
     */
    private final class SettingFragmentSubcomponentImpl
        implements MainActivityModule_Setting.SettingFragmentSubcomponent {
      private SettingFragmentSubcomponentImpl(SettingFragment fragment) {}

      /**
       * Sets the base fragment members, then the DeviceSettingManager, the only place that manager
       * is handed out.
       */
      private SettingFragment injectSettingFragment(SettingFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, getDispatchingAndroidInjectorOfObject());
        BaseFragment_MembersInjector.injectMDeviceController(
            instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
        BaseFragment_MembersInjector.injectMUserManager(
            instance, DaggerAppComponent.this.userManagerProvider.get());
        BaseFragment_MembersInjector.injectMDevicesTableManager(
            instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
        BaseFragment_MembersInjector.injectMApiService(
            instance, DaggerAppComponent.this.serviceProvider.get());
        // The first get() builds the DeviceSettingManager from the Application and Gson. Gson may
        // already exist, since it is shared with the HTTP chain and UserSettingManager.
        SettingFragment_MembersInjector.injectMDeviceSettingManager(
            instance, DaggerAppComponent.this.deviceSettingManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(SettingFragment fragment) {
        injectSettingFragment(fragment);
      }
    }
  }

  /**
   * Factory for the account-area screen. Its subcomponent adds two members beyond the base set.
   */
  private final class MineActivitySubcomponentFactory
      implements ActivityBindingModule_MineActivity.MineActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MineActivity.MineActivitySubcomponent create(MineActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MineActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Keeps nothing. The settings manager and the DeviceController are read from the outer providers
   * at inject time.
   */
  private final class MineActivitySubcomponentImpl
      implements ActivityBindingModule_MineActivity.MineActivitySubcomponent {
    private MineActivitySubcomponentImpl(MineActivity activity) {}

    /**
     * The four base members, then UserSettingManager and DeviceController. It receives the outer
     * 32-entry injector, so fragments here are not dispatchable.
     */
    private MineActivity injectMineActivity(MineActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // The same UserSettingManager as the alarm, cycle and disturb-time screens, so changes made
      // through one are visible through the others' references.
      MineActivity_MembersInjector.injectMUserSettingManager(
          instance, DaggerAppComponent.this.userSettingManagerProvider.get());
      // The same DeviceController that the App and every fragment hold.
      MineActivity_MembersInjector.injectMDeviceController(
          instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(MineActivity activity) {
      injectMineActivity(activity);
    }
  }

  /**
   * Factory for the user-detail screen; a new subcomponent per activity after a null check.
   */
  private final class UserDetailActivitySubcomponentFactory
      implements ActivityBindingModule_UserDetailActivity.UserDetailActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_UserDetailActivity.UserDetailActivitySubcomponent create(
        UserDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserDetailActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless, with one extra member over the base set.
   */
  private final class UserDetailActivitySubcomponentImpl
      implements ActivityBindingModule_UserDetailActivity.UserDetailActivitySubcomponent {
    private UserDetailActivitySubcomponentImpl(UserDetailActivity activity) {}

    /**
     * Base members plus the shared DeviceController, and no settings manager.
     */
    private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // If this screen is reached before any other DeviceController user, this call creates the
      // controller and its inputs.
      UserDetailActivity_MembersInjector.injectMDeviceController(
          instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(UserDetailActivity activity) {
      injectUserDetailActivity(activity);
    }
  }

  /**
   * Factory for the disturb-time screen, the first of three settings screens that share the same
   * extra member.
   */
  private final class DisturbTimeActivitySubcomponentFactory
      implements ActivityBindingModule_DisturbTimeActivity.DisturbTimeActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_DisturbTimeActivity.DisturbTimeActivitySubcomponent create(
        DisturbTimeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DisturbTimeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless. It reads the shared UserSettingManager at inject time.
   */
  private final class DisturbTimeActivitySubcomponentImpl
      implements ActivityBindingModule_DisturbTimeActivity.DisturbTimeActivitySubcomponent {
    private DisturbTimeActivitySubcomponentImpl(DisturbTimeActivity activity) {}

    /**
     * Base members followed by UserSettingManager, in that order.
     */
    private DisturbTimeActivity injectDisturbTimeActivity(DisturbTimeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // The UserSettingManager is DoubleCheck-wrapped, so this is the one instance shared
      // app-wide.
      DisturbTimeActivity_MembersInjector.injectMUserSettingManager(
          instance, DaggerAppComponent.this.userSettingManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(DisturbTimeActivity activity) {
      injectDisturbTimeActivity(activity);
    }
  }

  /**
   * Factory for the cycle-select screen. Null is rejected, and a new subcomponent is made per
   * activity.
   */
  private final class CycleSelectActivitySubcomponentFactory
      implements ActivityBindingModule_CycleSelectActivity.CycleSelectActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CycleSelectActivity.CycleSelectActivitySubcomponent create(
        CycleSelectActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CycleSelectActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Keeps no reference to the activity it was made for.
   */
  private final class CycleSelectActivitySubcomponentImpl
      implements ActivityBindingModule_CycleSelectActivity.CycleSelectActivitySubcomponent {
    private CycleSelectActivitySubcomponentImpl(CycleSelectActivity activity) {}

    /**
     * Same shape as the disturb-time injection: base members plus UserSettingManager.
     */
    private CycleSelectActivity injectCycleSelectActivity(CycleSelectActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // Same shared UserSettingManager as the disturb-time and alarm-setting screens.
      CycleSelectActivity_MembersInjector.injectMUserSettingManager(
          instance, DaggerAppComponent.this.userSettingManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(CycleSelectActivity activity) {
      injectCycleSelectActivity(activity);
    }
  }

  /**
   * Factory for the alarm-setting screen; a null check, then a new subcomponent.
   */
  private final class AlarmSettingActivitySubcomponentFactory
      implements ActivityBindingModule_AlarmSettingActivity.AlarmSettingActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_AlarmSettingActivity.AlarmSettingActivitySubcomponent create(
        AlarmSettingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AlarmSettingActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless subcomponent with one extra member.
   */
  private final class AlarmSettingActivitySubcomponentImpl
      implements ActivityBindingModule_AlarmSettingActivity.AlarmSettingActivitySubcomponent {
    private AlarmSettingActivitySubcomponentImpl(AlarmSettingActivity activity) {}

    /**
     * Base members plus UserSettingManager. It receives the 32-entry injector like every activity
     * except MainActivity.
     */
    private AlarmSettingActivity injectAlarmSettingActivity(AlarmSettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // The first screen to call this get(), if no DeviceController exists yet, creates the
      // UserSettingManager from the Application and Gson.
      AlarmSettingActivity_MembersInjector.injectMUserSettingManager(
          instance, DaggerAppComponent.this.userSettingManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(AlarmSettingActivity activity) {
      injectAlarmSettingActivity(activity);
    }
  }

  /**
   * Factory for the ring-select screen; the same null check and per-call subcomponent.
   */
  private final class RingSelectActivitySubcomponentFactory
      implements ActivityBindingModule_RingSelectActivity.RingSelectActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_RingSelectActivity.RingSelectActivitySubcomponent create(
        RingSelectActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RingSelectActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Holds nothing. Only base members are injected.
   */
  private final class RingSelectActivitySubcomponentImpl
      implements ActivityBindingModule_RingSelectActivity.RingSelectActivitySubcomponent {
    private RingSelectActivitySubcomponentImpl(RingSelectActivity activity) {}

    /**
     * Only the injector and the three base members are set. Unlike the three neighbouring settings
     * screens, no UserSettingManager is passed here.
     */
    private RingSelectActivity injectRingSelectActivity(RingSelectActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(RingSelectActivity activity) {
      injectRingSelectActivity(activity);
    }
  }

  /**
   * Factory for the Google map screen; each activity gets its own stateless subcomponent.
   */
  private final class GoogleMapActivitySubcomponentFactory
      implements ActivityBindingModule_GoogleMapActivity.GoogleMapActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GoogleMapActivity.GoogleMapActivitySubcomponent create(
        GoogleMapActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GoogleMapActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Adds the DeviceController and MapUtil to the base members.
   */
  private final class GoogleMapActivitySubcomponentImpl
      implements ActivityBindingModule_GoogleMapActivity.GoogleMapActivitySubcomponent {
    private GoogleMapActivitySubcomponentImpl(GoogleMapActivity activity) {}

    /**
     * The base members first, then DeviceController, then MapUtil. GaoDeActivity receives the same
     * pair below, so both map screens share one controller and one map helper.
     */
    private GoogleMapActivity injectGoogleMapActivity(GoogleMapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // The shared DeviceController, created here on first use together with its dependency chain.
      GoogleMapActivity_MembersInjector.injectMDeviceController(
          instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
      // The MapUtil instance that the DeviceController factory also received.
      GoogleMapActivity_MembersInjector.injectMMapUtil(
          instance, DaggerAppComponent.this.mapUtilProvider.get());
      return instance;
    }

    @Override
    public void inject(GoogleMapActivity activity) {
      injectGoogleMapActivity(activity);
    }
  }

  /**
   * Factory for the GaoDe map screen; a null check, then a new subcomponent per activity.
   */
  private final class GaoDeActivitySubcomponentFactory
      implements ActivityBindingModule_GaoDeActivity.GaoDeActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GaoDeActivity.GaoDeActivitySubcomponent create(
        GaoDeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GaoDeActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless; same extra members as the Google map subcomponent.
   */
  private final class GaoDeActivitySubcomponentImpl
      implements ActivityBindingModule_GaoDeActivity.GaoDeActivitySubcomponent {
    private GaoDeActivitySubcomponentImpl(GaoDeActivity activity) {}

    /**
     * Base members plus DeviceController and MapUtil, in the same order as the other map screen.
     */
    private GaoDeActivity injectGaoDeActivity(GaoDeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      GaoDeActivity_MembersInjector.injectMDeviceController(
          instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
      // Shared MapUtil. Both map activities and HelpPlanService hold this one object.
      GaoDeActivity_MembersInjector.injectMMapUtil(
          instance, DaggerAppComponent.this.mapUtilProvider.get());
      return instance;
    }

    @Override
    public void inject(GaoDeActivity activity) {
      injectGaoDeActivity(activity);
    }
  }

  /**
   * Factory for the location-history screen; a new subcomponent after the null check.
   */
  private final class HistoryLocationActivitySubcomponentFactory
      implements ActivityBindingModule_HistoryLocationActivity.HistoryLocationActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_HistoryLocationActivity.HistoryLocationActivitySubcomponent
        create(HistoryLocationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HistoryLocationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless, with only one extra member.
   */
  private final class HistoryLocationActivitySubcomponentImpl
      implements ActivityBindingModule_HistoryLocationActivity.HistoryLocationActivitySubcomponent {
    private HistoryLocationActivitySubcomponentImpl(HistoryLocationActivity activity) {}

    /**
     * Base members plus DeviceController. MapUtil is not injected here, unlike the two live map
     * screens.
     */
    private HistoryLocationActivity injectHistoryLocationActivity(HistoryLocationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // Shared DeviceController from the single DoubleCheck provider.
      HistoryLocationActivity_MembersInjector.injectMDeviceController(
          instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(HistoryLocationActivity activity) {
      injectHistoryLocationActivity(activity);
    }
  }

  /**
   * Factory for the about screen; it rejects null, then creates a subcomponent that stores
   * nothing.
   */
  private final class AboutActivitySubcomponentFactory
      implements ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_AboutActivity.AboutActivitySubcomponent create(AboutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AboutActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class AboutActivitySubcomponentImpl
      implements ActivityBindingModule_AboutActivity.AboutActivitySubcomponent {
    private AboutActivitySubcomponentImpl(AboutActivity activity) {}

    /**
     * Only the injector and the three base members.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }
  }

  /**
   * Factory for the feedback screen, following the same null-check-then-create pattern.
   */
  private final class FeedbackActivitySubcomponentFactory
      implements ActivityBindingModule_FeedbackActivity.FeedbackActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_FeedbackActivity.FeedbackActivitySubcomponent create(
        FeedbackActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FeedbackActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent; nothing is kept per activity.
   */
  private final class FeedbackActivitySubcomponentImpl
      implements ActivityBindingModule_FeedbackActivity.FeedbackActivitySubcomponent {
    private FeedbackActivitySubcomponentImpl(FeedbackActivity activity) {}

    /**
     * Base members only. The ApiService is the shared one, created at the latest here if no
     * earlier injection needed it.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }
  }

  /**
   * Factory for the about-us screen; a new subcomponent per activity.
   */
  private final class AboutUsActivitySubcomponentFactory
      implements ActivityBindingModule_AboutUsActivity.AboutUsActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_AboutUsActivity.AboutUsActivitySubcomponent create(
        AboutUsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AboutUsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class AboutUsActivitySubcomponentImpl
      implements ActivityBindingModule_AboutUsActivity.AboutUsActivitySubcomponent {
    private AboutUsActivitySubcomponentImpl(AboutUsActivity activity) {}

    /**
     * The injector first, then the table manager, user manager and API service.
     */
    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(AboutUsActivity activity) {
      injectAboutUsActivity(activity);
    }
  }

  /**
   * Factory for the web screen; null throws before the subcomponent exists.
   */
  private final class WebActivitySubcomponentFactory
      implements ActivityBindingModule_WebActivity.WebActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_WebActivity.WebActivitySubcomponent create(WebActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class WebActivitySubcomponentImpl
      implements ActivityBindingModule_WebActivity.WebActivitySubcomponent {
    private WebActivitySubcomponentImpl(WebActivity activity) {}

    /**
     * Base members only. The injector is the 32-entry outer one.
     */
    private WebActivity injectWebActivity(WebActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(WebActivity activity) {
      injectWebActivity(activity);
    }
  }

  /**
   * Factory for the protocol screen; a new stateless subcomponent per activity.
   */
  private final class ProtocolActivitySubcomponentFactory
      implements ActivityBindingModule_ProtocolActivity.ProtocolActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_ProtocolActivity.ProtocolActivitySubcomponent create(
        ProtocolActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProtocolActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class ProtocolActivitySubcomponentImpl
      implements ActivityBindingModule_ProtocolActivity.ProtocolActivitySubcomponent {
    private ProtocolActivitySubcomponentImpl(ProtocolActivity activity) {}

    /**
     * Injects the same four base members as the other base-only screens.
     */
    private ProtocolActivity injectProtocolActivity(ProtocolActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(ProtocolActivity activity) {
      injectProtocolActivity(activity);
    }
  }

  /**
   * Factory for the help-plan screen; null check, then a new subcomponent.
   */
  private final class HelpPlanActivitySubcomponentFactory
      implements ActivityBindingModule_HelpPlanActivity.HelpPlanActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_HelpPlanActivity.HelpPlanActivitySubcomponent create(
        HelpPlanActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HelpPlanActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent. The related HelpPlanService is injected separately, with a different
   * member set.
   */
  private final class HelpPlanActivitySubcomponentImpl
      implements ActivityBindingModule_HelpPlanActivity.HelpPlanActivitySubcomponent {
    private HelpPlanActivitySubcomponentImpl(HelpPlanActivity activity) {}

    /**
     * Base members only; no DeviceController or MapUtil is given to this activity.
     */
    private HelpPlanActivity injectHelpPlanActivity(HelpPlanActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(HelpPlanActivity activity) {
      injectHelpPlanActivity(activity);
    }
  }

  /**
   * Factory for the message screen; a new subcomponent after the null check.
   */
  private final class MessageActivitySubcomponentFactory
      implements ActivityBindingModule_MessageActivity.MessageActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MessageActivity.MessageActivitySubcomponent create(
        MessageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MessageActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless; adds a settings manager and the parser.
   */
  private final class MessageActivitySubcomponentImpl
      implements ActivityBindingModule_MessageActivity.MessageActivitySubcomponent {
    private MessageActivitySubcomponentImpl(MessageActivity activity) {}

    /**
     * Base members, then UserSettingManager, then Gson. It is the only activity handed Gson
     * directly.
     */
    private MessageActivity injectMessageActivity(MessageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // The shared UserSettingManager, also held by the settings screens and MediaService.
      MessageActivity_MembersInjector.injectMUserSettingManager(
          instance, DaggerAppComponent.this.userSettingManagerProvider.get());
      // The same Gson used by Retrofit and the settings managers, so any adapters registered in
      // the API module also apply here.
      MessageActivity_MembersInjector.injectMGson(instance, DaggerAppComponent.this.gsonProvider.get());
      return instance;
    }

    @Override
    public void inject(MessageActivity activity) {
      injectMessageActivity(activity);
    }
  }

  /**
   * Factory for the password-change screen; null check, new subcomponent.
   */
  private final class ModifyPasswordActivitySubcomponentFactory
      implements ActivityBindingModule_ModifyPasswordActivity.ModifyPasswordActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_ModifyPasswordActivity.ModifyPasswordActivitySubcomponent create(
        ModifyPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ModifyPasswordActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class ModifyPasswordActivitySubcomponentImpl
      implements ActivityBindingModule_ModifyPasswordActivity.ModifyPasswordActivitySubcomponent {
    private ModifyPasswordActivitySubcomponentImpl(ModifyPasswordActivity activity) {}

    /**
     * The base members only; the UserManager is the app-wide shared instance.
     */
    private ModifyPasswordActivity injectModifyPasswordActivity(ModifyPasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(ModifyPasswordActivity activity) {
      injectModifyPasswordActivity(activity);
    }
  }

  /**
   * Factory for binding a new email; each activity gets a fresh stateless subcomponent.
   */
  private final class BindNewEmailActivitySubcomponentFactory
      implements ActivityBindingModule_BindNewEmailActivity.BindNewEmailActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_BindNewEmailActivity.BindNewEmailActivitySubcomponent create(
        BindNewEmailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BindNewEmailActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class BindNewEmailActivitySubcomponentImpl
      implements ActivityBindingModule_BindNewEmailActivity.BindNewEmailActivitySubcomponent {
    private BindNewEmailActivitySubcomponentImpl(BindNewEmailActivity activity) {}

    /**
     * The injector and the three base members, in the usual order.
     */
    private BindNewEmailActivity injectBindNewEmailActivity(BindNewEmailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(BindNewEmailActivity activity) {
      injectBindNewEmailActivity(activity);
    }
  }

  /**
   * Factory for the account-binding screen; null is rejected first.
   */
  private final class BindAccountActivitySubcomponentFactory
      implements ActivityBindingModule_BindAccountActivity.BindAccountActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_BindAccountActivity.BindAccountActivitySubcomponent create(
        BindAccountActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BindAccountActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class BindAccountActivitySubcomponentImpl
      implements ActivityBindingModule_BindAccountActivity.BindAccountActivitySubcomponent {
    private BindAccountActivitySubcomponentImpl(BindAccountActivity activity) {}

    /**
     * Base members only, using the outer 32-entry injector.
     */
    private BindAccountActivity injectBindAccountActivity(BindAccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(BindAccountActivity activity) {
      injectBindAccountActivity(activity);
    }
  }

  /**
   * Factory for verifying the old email; a new subcomponent per activity.
   */
  private final class VerifyOldEmailActivitySubcomponentFactory
      implements ActivityBindingModule_VerifyOldEmailActivity.VerifyOldEmailActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_VerifyOldEmailActivity.VerifyOldEmailActivitySubcomponent create(
        VerifyOldEmailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VerifyOldEmailActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class VerifyOldEmailActivitySubcomponentImpl
      implements ActivityBindingModule_VerifyOldEmailActivity.VerifyOldEmailActivitySubcomponent {
    private VerifyOldEmailActivitySubcomponentImpl(VerifyOldEmailActivity activity) {}

    /**
     * Same four base assignments as the other account screens.
     */
    private VerifyOldEmailActivity injectVerifyOldEmailActivity(VerifyOldEmailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(VerifyOldEmailActivity activity) {
      injectVerifyOldEmailActivity(activity);
    }
  }

  /**
   * Factory for the camera screen; a null check, then a new subcomponent.
   */
  private final class CameraActivitySubcomponentFactory
      implements ActivityBindingModule_CameraActivity.CameraActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_CameraActivity.CameraActivitySubcomponent create(
        CameraActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CameraActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless; adds MapUtil and DeviceController to the base members.
   */
  private final class CameraActivitySubcomponentImpl
      implements ActivityBindingModule_CameraActivity.CameraActivitySubcomponent {
    private CameraActivitySubcomponentImpl(CameraActivity activity) {}

    /**
     * Base members, then MapUtil, then DeviceController. The order of those two is reversed from
     * the map screens, with no effect on which instances are delivered, since both come from
     * DoubleCheck providers.
     */
    private CameraActivity injectCameraActivity(CameraActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // The shared MapUtil; the first get() anywhere creates it from the Application.
      CameraActivity_MembersInjector.injectMMapUtil(
          instance, DaggerAppComponent.this.mapUtilProvider.get());
      // The shared DeviceController. If this is its first use, it also creates the BLE manager,
      // settings manager and HTTP chain.
      CameraActivity_MembersInjector.injectMDeviceController(
          instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(CameraActivity activity) {
      injectCameraActivity(activity);
    }
  }

  /**
   * Factory for the album screen; each activity gets a new stateless subcomponent.
   */
  private final class AlbumActivitySubcomponentFactory
      implements ActivityBindingModule_AlbumActivity.AlbumActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_AlbumActivity.AlbumActivitySubcomponent create(AlbumActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AlbumActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Base-only subcomponent.
   */
  private final class AlbumActivitySubcomponentImpl
      implements ActivityBindingModule_AlbumActivity.AlbumActivitySubcomponent {
    private AlbumActivitySubcomponentImpl(AlbumActivity activity) {}

    /**
     * Base members only; unlike the camera and preview screens, the album gets neither MapUtil nor
     * DeviceController.
     */
    private AlbumActivity injectAlbumActivity(AlbumActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      return instance;
    }

    @Override
    public void inject(AlbumActivity activity) {
      injectAlbumActivity(activity);
    }
  }

  /**
   * Factory for the photo-preview screen; null check, then a new subcomponent.
   */
  private final class Preview2PhotoActivitySubcomponentFactory
      implements ActivityBindingModule_Preview2PhotoActivity.Preview2PhotoActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_Preview2PhotoActivity.Preview2PhotoActivitySubcomponent create(
        Preview2PhotoActivity activity) {
      Preconditions.checkNotNull(activity);
      return new Preview2PhotoActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless; one extra member beyond the base set.
   */
  private final class Preview2PhotoActivitySubcomponentImpl
      implements ActivityBindingModule_Preview2PhotoActivity.Preview2PhotoActivitySubcomponent {
    private Preview2PhotoActivitySubcomponentImpl(Preview2PhotoActivity activity) {}

    /**
     * Base members plus MapUtil, without the DeviceController.
     */
    private Preview2PhotoActivity injectPreview2PhotoActivity(Preview2PhotoActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // The same MapUtil held by the camera, voice-record and map screens.
      Preview2PhotoActivity_MembersInjector.injectMMapUtil(
          instance, DaggerAppComponent.this.mapUtilProvider.get());
      return instance;
    }

    @Override
    public void inject(Preview2PhotoActivity activity) {
      injectPreview2PhotoActivity(activity);
    }
  }

  /**
   * Factory for the voice-record screen; a new subcomponent per activity after the null check.
   */
  private final class RecordVoiceActivitySubcomponentFactory
      implements ActivityBindingModule_RecordVoiceActivity.RecordVoiceActivitySubcomponent
          .Factory {
    @Override
    public ActivityBindingModule_RecordVoiceActivity.RecordVoiceActivitySubcomponent create(
        RecordVoiceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RecordVoiceActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless; adds the same two members as the camera screen.
   */
  private final class RecordVoiceActivitySubcomponentImpl
      implements ActivityBindingModule_RecordVoiceActivity.RecordVoiceActivitySubcomponent {
    private RecordVoiceActivitySubcomponentImpl(RecordVoiceActivity activity) {}

    /**
     * Base members, then MapUtil and DeviceController, in the same order as CameraActivity.
     */
    private RecordVoiceActivity injectRecordVoiceActivity(RecordVoiceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDevicesTableManager(
          instance, DaggerAppComponent.this.deviceTableMangerProvider.get());
      BaseActivity_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      BaseActivity_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // Shared MapUtil from the single DoubleCheck provider.
      RecordVoiceActivity_MembersInjector.injectMMapUtil(
          instance, DaggerAppComponent.this.mapUtilProvider.get());
      // Shared DeviceController; every holder sees the same controller instance.
      RecordVoiceActivity_MembersInjector.injectMDeviceController(
          instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(RecordVoiceActivity activity) {
      injectRecordVoiceActivity(activity);
    }
  }

  /**
   * Factory for MediaService. The null check and the per-call subcomponent work the same way for
   * services as for activities.
   */
  private final class MediaServiceSubcomponentFactory
      implements ServiceBindingModule_MediaService.MediaServiceSubcomponent.Factory {
    @Override
    public ServiceBindingModule_MediaService.MediaServiceSubcomponent create(MediaService service) {
      Preconditions.checkNotNull(service);
      return new MediaServiceSubcomponentImpl(service);
    }
  }

  /**
   * Stateless. Services here receive no android injector or base members.
   */
  private final class MediaServiceSubcomponentImpl
      implements ServiceBindingModule_MediaService.MediaServiceSubcomponent {
    private MediaServiceSubcomponentImpl(MediaService service) {}

    /**
     * Sets only UserSettingManager and UserManager. No dispatching injector is set, so this
     * service gets nothing for injecting other types.
     */
    private MediaService injectMediaService(MediaService instance) {
      // The same UserSettingManager the settings screens and MessageActivity use.
      MediaService_MembersInjector.injectMUserSettingManager(
          instance, DaggerAppComponent.this.userSettingManagerProvider.get());
      MediaService_MembersInjector.injectMUserManager(
          instance, DaggerAppComponent.this.userManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(MediaService service) {
      injectMediaService(service);
    }
  }

  /**
   * Factory for HelpPlanService; null throws before the subcomponent is made.
   */
  private final class HelpPlanServiceSubcomponentFactory
      implements ServiceBindingModule_HelpPlanService.HelpPlanServiceSubcomponent.Factory {
    @Override
    public ServiceBindingModule_HelpPlanService.HelpPlanServiceSubcomponent create(
        HelpPlanService service) {
      Preconditions.checkNotNull(service);
      return new HelpPlanServiceSubcomponentImpl(service);
    }
  }

  /**
   * Stateless; it draws on three outer shared providers.
   */
  private final class HelpPlanServiceSubcomponentImpl
      implements ServiceBindingModule_HelpPlanService.HelpPlanServiceSubcomponent {
    private HelpPlanServiceSubcomponentImpl(HelpPlanService service) {}

    /**
     * Sets MapUtil, then ApiService, then DeviceController. If the service is injected before any
     * screen, the ApiService get() builds the HTTP chain and the DeviceController get() then
     * reuses it.
     */
    private HelpPlanService injectHelpPlanService(HelpPlanService instance) {
      HelpPlanService_MembersInjector.injectMMapUtil(
          instance, DaggerAppComponent.this.mapUtilProvider.get());
      HelpPlanService_MembersInjector.injectMApiService(
          instance, DaggerAppComponent.this.serviceProvider.get());
      // The same DeviceController as the App and the screens, so state kept in the controller is
      // shared with this service.
      HelpPlanService_MembersInjector.injectMDeviceController(
          instance, DaggerAppComponent.this.bluetoothHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(HelpPlanService service) {
      injectHelpPlanService(service);
    }
  }

  /**
   * Null check, then a new subcomponent for each RecordService.
   */
  private final class RecordServiceSubcomponentFactory
      implements ServiceBindingModule_RecordService.RecordServiceSubcomponent.Factory {
    /**
     * Creates the RecordService subcomponent after a null check, like the other service factories.
     */
    @Override
    public ServiceBindingModule_RecordService.RecordServiceSubcomponent create(
        RecordService service) {
      Preconditions.checkNotNull(service);
      return new RecordServiceSubcomponentImpl(service);
    }
  }

  /**
   * RecordService declares no injected fields, so inject has nothing to set.
   */
  private final class RecordServiceSubcomponentImpl
      implements ServiceBindingModule_RecordService.RecordServiceSubcomponent {
    /**
     * Keeps no reference to the service.
     */
    private RecordServiceSubcomponentImpl(RecordService service) {}

    /**
     * Keeping the map entry means dispatching for RecordService finds this factory and runs this
     * empty method, instead of failing lookup with IllegalArgumentException.
     */
    @Override
    public void inject(RecordService service) {}
  }
}
