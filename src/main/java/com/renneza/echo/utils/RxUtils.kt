/*
 * Builds RxJava transformers that tie an Observable to an Android lifecycle and move its work off
 * the main thread. Each public schedulers overload composes a private lifeCycle transformer, so
 * the stream is disposed when the given LifecycleEvent fires (DESTROY by default). It then
 * subscribes on the io scheduler and delivers results on the main thread. startCountDown uses the
 * same Activity binding for a per-second countdown.
 */
package com.renneza.echo.utils

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import cn.nekocode.rxlifecycle.LifecycleEvent
import cn.nekocode.rxlifecycle.RxLifecycle
import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object RxUtils {

    /**
     * Activity 调度线程
     */
    fun <T> schedulers(activity: Activity, event: LifecycleEvent = LifecycleEvent.DESTROY): ObservableTransformer<T, T> {
        // The lifecycle transformer is applied first, and results then reach downstream on the
        // main thread, so onNext can touch views.
        return ObservableTransformer { observable ->
            observable.compose(lifeCycle(activity, event)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Fragment 调度线程
     */
    fun <T> schedulers(fragment: Fragment, event: LifecycleEvent = LifecycleEvent.DESTROY): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.compose(lifeCycle(fragment, event)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Fragment 调度线程
     */
    fun <T> schedulers(fragment: androidx.fragment.app.Fragment, event: LifecycleEvent = LifecycleEvent.DESTROY): ObservableTransformer<T, T> {
        // This overload takes androidx fragments and goes through RxLifecycleCompact, while the
        // platform Activity and Fragment overloads use RxLifecycle.
        return ObservableTransformer { observable ->
            observable.compose(lifeCycle(fragment, event)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Activity 生命周期事件绑定
     */
    private fun <T> lifeCycle(activity: Activity, event: LifecycleEvent = LifecycleEvent.DESTROY): ObservableTransformer<T, T> {
        return RxLifecycle.bind(activity).disposeObservableWhen(event)
    }

    /**
     * Activity 生命周期事件绑定
     */
    private fun <T> lifeCycle(manager: FragmentManager, event: LifecycleEvent = LifecycleEvent.DESTROY): ObservableTransformer<T, T> {
        return RxLifecycle.bind(manager).disposeObservableWhen(event)
    }

    /**
     * Fragment 生命周期事件绑定
     */
    private fun <T> lifeCycle(manager: androidx.fragment.app.FragmentManager, event: LifecycleEvent = LifecycleEvent.DESTROY): ObservableTransformer<T, T> {
        return RxLifecycleCompact.bind(manager).disposeObservableWhen(event)
    }

    /**
     * Fragment 生命周期事件绑定
     */
    private fun <T> lifeCycle(fragment: Fragment, event: LifecycleEvent = LifecycleEvent.DESTROY): ObservableTransformer<T, T> {
        return RxLifecycle.bind(fragment).disposeObservableWhen(event)
    }

    /**
     * Fragment 生命周期事件绑定
     */
    private fun <T> lifeCycle(fragment: androidx.fragment.app.Fragment, event: LifecycleEvent = LifecycleEvent.DESTROY): ObservableTransformer<T, T> {
        return RxLifecycleCompact.bind(fragment).disposeObservableWhen(event)
    }


    /**
     * 开启定时器, 生命周期绑定
     */
    fun startCountDown(activity: Activity, second: Long = 60, onNext: Consumer<Long>, onComplete: Action,
                       onError: Consumer<Throwable> = Consumer { }): Disposable {
        // interval emits 0, 1, 2… each second, with the first value at once. With second = 60,
        // take(61) keeps 0..60 and map turns them into 60 down to 0, then the stream completes, so
        // the countdown lasts 60 seconds. interval runs on a background scheduler, which is why
        // observeOn is needed. The returned Disposable lets a caller stop early.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(second + 1)
            .map { second - it }
            .compose(lifeCycle(activity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError, onComplete)
    }
}
