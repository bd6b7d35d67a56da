// Stand-in for nekocode RxLifecycle's RxLifecycle: binds to an Activity or android.app Fragment/FragmentManager and disposes streams at a lifecycle event.
package cn.nekocode.rxlifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

public class RxLifecycle {
    private final Observable<LifecycleEvent> events;

    /** events: the bound component's lifecycle events, the latest replayed to new subscribers. */
    public RxLifecycle(Observable<LifecycleEvent> events) {
        this.events = events;
    }

    public static RxLifecycle bind(final Activity activity) {
        final BehaviorSubject<LifecycleEvent> events = BehaviorSubject.create();
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) return;
                application.unregisterActivityLifecycleCallbacks(this);
                events.onNext(LifecycleEvent.DESTROY);
            }

            @Override public void onActivityCreated(Activity a, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle outState) {}
        });
        return new RxLifecycle(events);
    }

    /** Adds a headless fragment to the manager and follows its lifecycle (that of the manager's host). */
    public static RxLifecycle bind(FragmentManager manager) {
        LifecycleFragment fragment = new LifecycleFragment();
        manager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
        return new RxLifecycle(fragment.events);
    }

    public static RxLifecycle bind(Fragment fragment) {
        return bind(fragment.getChildFragmentManager());
    }

    /** Disposes the upstream (no further signal downstream) when the bound component reaches event. */
    public <T> ObservableTransformer<T, T> disposeObservableWhen(final LifecycleEvent event) {
        return upstream -> Observable.defer(() -> {
            final CompositeDisposable watch = new CompositeDisposable();
            return upstream
                    .doOnSubscribe(d -> watch.add(events.filter(e -> e == event).subscribe(e -> d.dispose())))
                    .doFinally(watch::dispose);
        });
    }

    public static class LifecycleFragment extends Fragment {
        final BehaviorSubject<LifecycleEvent> events = BehaviorSubject.create();

        @Override
        public void onDestroy() {
            super.onDestroy();
            events.onNext(LifecycleEvent.DESTROY);
        }
    }
}
