/*
 * Wraps ShareSDK for Wechat and Facebook login and for Wechat sharing. The constructor initialises
 * the SDK with the application context. Each public method then gets a Platform, attaches a
 * listener that relays the SDK's result to an AuthCallback, starts the request, and returns the
 * Platform. Results arrive later through the callback: onStart comes before the request, then
 * onSuccess, onError or onCancel, each followed by onComplete.
 */
package com.renneza.sharelib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * 登录授权
 */
public class Auth {
    public Auth(Context context) {
        // Initialisation errors are only printed, so the constructor does not throw.
        try {
            ShareSDK.initSDK(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onStart before it sets the listener and starts the request, so callback must not be
     * null here.
     */
    private Platform authorize(Platform plat, final AuthCallback callback) {
        callback.onStart();
        plat.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                //返回信息
                Log.d("ShareSDK", "onComplete ---->  登录成功" + platform.getName());
                callback.onSuccess(platform, action, res);
                callback.onComplete();
            }

            public void onError(Platform platform, int action, Throwable t) {
                //错误信息
                Log.d("ShareSDK", "onComplete ---->  登录失败" + t.toString());
                callback.onError(platform, action, t);
                callback.onComplete();
            }

            public void onCancel(Platform platform, int action) {
                //取消
                Log.d("ShareSDK", "onComplete ---->  登录取消");
                callback.onCancel(platform, action);
                callback.onComplete();
            }
        });
        // showUser(null) asks for the authorised user's own profile, and the resulting user map
        // reaches the listener's onComplete as res.
        plat.showUser(null);
        return plat;
    }

    /**
     * 微信登录
     *
     * @param callback
     */
    public Platform loginWechat(AuthCallback callback) {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        authorize(weChat, callback);
        // Runs after the request has started and removes any still-valid stored authorization from
        // the platform.
        if (weChat.isAuthValid()) {
            weChat.removeAccount(true);
        }
        return weChat;
    }

    /**
     * facebook登录
     *
     * @param callback
     */
    public Platform loginFacebook(AuthCallback callback) {
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        facebook.SSOSetting(false);
        authorize(facebook, callback);
        if (facebook.isAuthValid()) {
            facebook.removeAccount(true);
        }
        return facebook;
    }

    /**
     * Only Wechat.NAME is handled; any other platform name returns null without touching the
     * callback.
     */
    public Platform share(String platformName, ShareContent shareContent, AuthCallback callback) {
        if (platformName.equals(Wechat.NAME)) {
            return shareWechatFriends(shareContent, callback);
        }
        return null;
    }

    private void setShareCallback(Platform plt, final AuthCallback callback) {
        // With no callback, this method attaches no listener and the share runs without reporting
        // a result.
        if (callback == null) return;

        callback.onStart();
        // Uses the same relay as authorize: each outcome goes to its matching callback method,
        // followed by onComplete.
        plt.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                //返回信息
                Log.d("ShareSDK", "onComplete ---->  登录成功" + platform.getName());
                callback.onSuccess(platform, action, res);
                callback.onComplete();
            }

            public void onError(Platform platform, int action, Throwable t) {
                //错误信息
                Log.d("ShareSDK", "onComplete ---->  登录失败" + t.toString());
                callback.onError(platform, action, t);
                callback.onComplete();
            }

            public void onCancel(Platform platform, int action) {
                //取消
                Log.d("ShareSDK", "onComplete ---->  登录取消");
                callback.onCancel(platform, action);
                callback.onComplete();
            }
        });
    }

    /**
     * 微信分享
     */
    private Platform shareWechatFriends(ShareContent content, final AuthCallback callback) {
        Wechat.ShareParams shareParams = new Wechat.ShareParams();

        shareParams.setShareType(content.getShareType());
        shareParams.setTitle(content.getTitle());
        shareParams.setText(content.getText());
        shareParams.setUrl(content.getUrl());

        // The image URL and the local image path are each passed only when non-empty, and both may
        // be set.
        if (!TextUtils.isEmpty(content.getImageUrl())) {
            shareParams.setImageUrl(content.getImageUrl());
        }
        if (!TextUtils.isEmpty(content.getImagePath())) {
            shareParams.setImagePath(content.getImagePath());
        }

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // The listener has to be attached before share() so that the result reaches the callback.
        setShareCallback(platform, callback);
        platform.share(shareParams);
        return platform;
    }
}
