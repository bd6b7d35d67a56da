// Stand-in for nekocode RxLifecycle's RxLifecycleCompact: binds to an androidx Fragment or FragmentManager through its androidx Lifecycle.
package cn.nekocode.rxlifecycle.compact;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import cn.nekocode.rxlifecycle.LifecycleEvent;
import cn.nekocode.rxlifecycle.RxLifecycle;
import io.reactivex.subjects.BehaviorSubject;

public class RxLifecycleCompact {
    /** Call on the main thread (androidx Lifecycle observers are added there). */
    public static RxLifecycle bind(Fragment fragment) {
        return bind(fragment.getLifecycle());
    }

    /** Adds a headless fragment to the manager and follows its lifecycle (that of the manager's host). */
    public static RxLifecycle bind(FragmentManager manager) {
        Fragment fragment = new Fragment();
        manager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
        return bind(fragment.getLifecycle());
    }

    private static RxLifecycle bind(Lifecycle lifecycle) {
        final BehaviorSubject<LifecycleEvent> events = BehaviorSubject.create();
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) events.onNext(LifecycleEvent.DESTROY);
        });
        return new RxLifecycle(events);
    }
}
