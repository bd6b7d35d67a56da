/*
 * Makes AlbumActivity injectable through dagger.android. The module declares a subcomponent for
 * the activity and puts its factory into the map keyed by activity class, where the dispatching
 * injector finds it on injection.
 */
package com.renneza.echo.core.di.module;

import com.renneza.echo.core.di.scope.ActivityScoped;
import com.renneza.echo.ui.media.album.AlbumActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 统一注入 AlbumActivity
 */

@Module(subcomponents = ActivityBindingModule_AlbumActivity.AlbumActivitySubcomponent.class)
public abstract class ActivityBindingModule_AlbumActivity {
    /**
     * The private constructor keeps the module uninstantiable, because Dagger reads it only as
     * annotations.
     */
    private ActivityBindingModule_AlbumActivity() {
    }

    /**
     * binds 表示抽象类提供依赖
     * ClassKey 定义类作为 key
     * IntoMap 指定 multibindings，以Map 为例而不是 set
     */
    @Binds
    @IntoMap
    @ClassKey(AlbumActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AlbumActivitySubcomponent.Factory builder);


    /**
     * Each AlbumActivity gets its own subcomponent, so ActivityScoped values are single per
     * activity.
     */
    @ActivityScoped
    @Subcomponent
    public interface AlbumActivitySubcomponent extends AndroidInjector<AlbumActivity> {

        /**
         * Dagger implements this; create(activity) binds the AlbumActivity into the graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AlbumActivity> {}
    }

}
