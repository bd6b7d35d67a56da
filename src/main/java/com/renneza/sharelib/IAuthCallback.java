/*
 * Receives a login or share result: onStart first, then success, error or cancel, each followed by
 * onComplete.
 */
package com.renneza.sharelib;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface IAuthCallback {
    void onSuccess(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);

    void onStart();

    void onComplete();
}
