// Stand-in for a Umeng push message: title and text for the default notification, extra for the app's custom keys.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title = "";
    public String text = "";
    public Map<String, String> extra = new HashMap<>();
}
