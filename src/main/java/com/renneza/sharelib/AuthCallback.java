package com.renneza.sharelib;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * Adapter for IAuthCallback: subclasses must implement onSuccess, while onError, onCancel, onStart
 * and onComplete default to doing nothing.
 */
public abstract class AuthCallback implements IAuthCallback {
    @Override
    public abstract void onSuccess(Platform platform, int action, HashMap<String, Object> res);

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}
