// Stand-in for a ShareSDK platform: showUser answers with the user map of the account held for it (ShareSDK.initSDK), share reports completion; results come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private boolean authValid;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Stand-in: no separate single-sign-on client, so the setting changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    /** The platform's app is taken as installed. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    /** Signs in as the held account (user is ignored) and answers onComplete with its user map, or onError when none is held. */
    public void showUser(String user) {
        final PlatformActionListener l = listener;
        final HashMap<String, Object> res = ShareSDK.account(name);
        authValid = res != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (res != null) l.onComplete(this, ACTION_USER_INFOR, res);
            else l.onError(this, ACTION_USER_INFOR, new IllegalStateException("no " + name + " account held"));
        });
    }

    /** Sharing always succeeds; the listener, if one is set, hears onComplete. */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, ACTION_SHARE, new HashMap<>()));
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    }
}
