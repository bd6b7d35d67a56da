// Stand-in for ShareSDK: initSDK loads the accounts held per platform from sharesdk/accounts.json on the class path; getPlatform hands out the platforms.
package cn.sharesdk.framework;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    /** Platform name -> user map of the account held for it. */
    private static HashMap<String, Object> accounts;

    public static void initSDK(Context context) {
        if (accounts != null) return;
        try (InputStream in = ShareSDK.class.getClassLoader().getResourceAsStream("sharesdk/accounts.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            accounts = toMap(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (Facebook.NAME.equals(name)) return new Facebook();
        return null;
    }

    /** The user map held for a platform, or null when there is none (or initSDK was not called). */
    @SuppressWarnings("unchecked")
    static HashMap<String, Object> account(String name) {
        return accounts == null ? null : (HashMap<String, Object>) accounts.get(name);
    }

    private static HashMap<String, Object> toMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
