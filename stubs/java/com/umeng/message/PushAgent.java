// Stand-in for Umeng push: register hands a generated device token to the callback; a push reaches the app through deliver(msg) (the message handler's notification is posted) and click(msg) (the click handler's custom action).
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.security.SecureRandom;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private String deviceToken;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    private int pushCount;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application (a new Application, e.g. in the next Robolectric test, gets a fresh one). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new PushAgent(app);
        return instance;
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setDisplayNotificationNumber(int displayNotificationNumber) {
        this.displayNotificationNumber = displayNotificationNumber;
    }

    /** Answers onSuccess on the main thread with this install's token: 44 random hex digits, made on first use. */
    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            deviceToken = hex.toString();
        }
        final String token = deviceToken;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    /** A push arrives: asks the message handler for its notification and posts it (null = none shown), keeping at most displayNotificationNumber on screen (0 = no limit); returns it. */
    public Notification deliver(UMessage msg) {
        Notification notification = messageHandler.getNotification(context, msg);
        if (notification != null) {
            int id = displayNotificationNumber > 0 ? pushCount % displayNotificationNumber : pushCount;
            pushCount++;
            context.getSystemService(NotificationManager.class).notify(id, notification);
        }
        return notification;
    }

    /** The user taps a push's notification: the click handler's custom action runs. */
    public void click(UMessage msg) {
        notificationClickHandler.dealWithCustomAction(context, msg);
    }
}
