// Stand-in for the UMeng push message: made from the push JSON
// {"display_type", "body": {"builder_id", "title", "text", "custom", "url", "activity"},
// "extra": {...}}; each field holds the value of its key, getRaw() the JSON itself.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public int builder_id;
    public String title;
    public String text;
    public String custom;
    public String url;
    public String activity;
    public Map<String, String> extra;
    private final JSONObject raw;

    /**
     * Only these body keys are read; the UMeng message also reads others, such as msg_id, ticker
     * and after_open, into fields.
     */
    public UMessage(JSONObject raw) throws JSONException {
        this.raw = raw;
        JSONObject body = raw.getJSONObject("body");
        builder_id = body.optInt("builder_id");
        title = body.optString("title", null);
        text = body.optString("text", null);
        custom = body.optString("custom", null);
        url = body.optString("url", null);
        activity = body.optString("activity", null);
        JSONObject extraJson = raw.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<String, String>();
            for (Iterator<String> keys = extraJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
