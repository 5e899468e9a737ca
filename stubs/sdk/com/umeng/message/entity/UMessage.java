// Stand-in for Umeng push (not served by a registry): a push message read from its JSON ({"display_type", "body": {title, text, after_open, activity, custom}}).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public final JSONObject raw;
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String activity;
    public String custom;

    public UMessage(JSONObject json) {
        raw = json;
        display_type = json.optString("display_type");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        activity = body.optString("activity");
        custom = body.optString("custom");
    }
}
