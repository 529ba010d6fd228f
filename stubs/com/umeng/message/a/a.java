// Stand-in for the UMeng push message (obfuscated): made from the push JSON
// {"display_type", "body": {"builder_id", "title", "text", "custom", "url", "activity"},
// "extra": {...}}; t builder id, g title, h text, n custom, o url, s activity, u extra,
// a() the raw JSON.
package com.umeng.message.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a {

    public int t;
    public String g;
    public String h;
    public String n;
    public String o;
    public String s;
    public Map<String, String> u;
    private final JSONObject raw;

    public a(JSONObject raw) throws JSONException {
        this.raw = raw;
        JSONObject body = raw.getJSONObject("body");
        t = body.optInt("builder_id");
        g = body.optString("title", null);
        h = body.optString("text", null);
        n = body.optString("custom", null);
        o = body.optString("url", null);
        s = body.optString("activity", null);
        JSONObject extra = raw.optJSONObject("extra");
        if (extra != null) {
            u = new HashMap<String, String>();
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                u.put(key, extra.getString(key));
            }
        }
    }

    public JSONObject a() {
        return raw;
    }
}
