// Stand-in for nekocode RxLifecycle's LifecycleEvent: the lifecycle event a stream is disposed at (only DESTROY is used here).
package cn.nekocode.rxlifecycle;

public enum LifecycleEvent {
    DESTROY
}
