/*
 * Wraps the Umeng PushAgent behind a lazily created singleton. init stores the application and
 * wires the message handler, click handler and register/unregister callbacks into the agent.
 * enablePush then switches push on and replaces the tags on a background task. Notification taps
 * come back through the open methods, which build intents carrying the message extras plus the
 * custom payload under "open_push_custom"; processCustomAction and processPushMessage read that
 * payload's "type" field. init must run first, because setTags, getDeviceToken and enablePush
 * depend on the fields and callbacks it sets.
 */
package com.gym.hisport.logic.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.umeng.message.entity.UMessage;

public class UMengPushManager {
    /**
     * Package-visible so AppClickHandler can reach it directly; only getInstance assigns it.
     */
    static UMengPushManager instance;
    /**
     * Both callbacks are assigned in init, and enablePush passes registerCallback to enable, so it
     * is still null if init has not run.
     */
    public static IUmengRegisterCallback registerCallback;
    public static IUmengUnregisterCallback unregisterCallback;
    private Application application;
    private PushAgent pushAgent;

    protected UMengPushManager() {
    }

    public static UMengPushManager getInstance() {
        if (instance == null) {
            instance = new UMengPushManager();
        }
        return instance;
    }

    public void enablePush(Activity activity) {
        PushAgent.getInstance(activity).enable(registerCallback);
        // Passing false turns off merging, so each notification is shown on its own.
        PushAgent.getInstance(activity).setMergeNotificaiton(false);
        // setTags skips the task unless the agent is already registered, so on a first run before
        // registration completes, no tags are set here.
        setTags(AppConfig.serverName);
    }

    // 初始化友盟推送
    public void init(Application application) {
        this.application = application;
        pushAgent = PushAgent.getInstance(application);
        pushAgent.setDebugMode(AppConfig.isDebug);
        CustomMessageHandler messageHandler = new CustomMessageHandler(this, application);
        pushAgent.setMessageHandler(messageHandler);
        AppClickHandler handler = new AppClickHandler(this);
        pushAgent.setNotificationClickHandler(handler);
        registerCallback = new RegisterCallback(this, application);
        pushAgent.setRegisterCallback(registerCallback);
        unregisterCallback = new UnregisterCallback(this, application);
        pushAgent.setUnregisterCallback(unregisterCallback);
    }

    public void openApp(Context context, UMessage message) {
        Log.i("UMengPushManager:OpenApp", message.getRaw().toString());
        Intent startAppIntent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and in
        // that case nothing is started.
        if (startAppIntent != null) {
            startAppIntent.setPackage(null);
            // NEW_TASK is required because context may not be an Activity.
            startAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putMessageExtras(startAppIntent, message);
            context.startActivity(startAppIntent);
        }
    }

    /**
     * The payload is stored under the same "open_push_custom" key that processPushMessage reads
     * from an activity's intent.
     */
    public void openHomePage(Context context, String json) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("open_push_custom", json);
        context.startActivity(intent);
    }

    /**
     * Copies each extra entry with a non-null key as a String extra, then adds message.custom when
     * it is non-empty. For example, extra {"a":"1"} with custom {"type":"order"} gives extras a=1
     * and open_push_custom={"type":"order"}. Keys and values are cast to String.
     */
    public void putMessageExtras(Intent startActivityIntent, UMessage message) {
        if (startActivityIntent == null || message == null) {
            return;
        }
        if (message.extra != null) {
            Iterator iter = message.extra.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                final String key = (String) entry.getKey();
                final String val = (String) entry.getValue();
                if (key != null) {
                    startActivityIntent.putExtra(key, val);
                }
            }
        }
        String custom = message.custom;
        if (StringUtil.isNotEmpty(custom)) {
            startActivityIntent.putExtra("open_push_custom", custom);
        }
    }

    public void setTags(String tags) {
        // Both an empty tag string and an unregistered agent skip the task; pushAgent must already
        // be set by init.
        if (!TextUtils.isEmpty(tags) && pushAgent.isRegistered()) {
            new TagSetTask(tags).execute();
        }
    }

    /**
     * The tag string is split on commas at construction, so "a,b" gives {"a","b"}. doInBackground
     * replaces the agent's tags with that array off the main thread, and onPostExecute hands the
     * result string to onTagsSet.
     */
    class TagSetTask extends AsyncTask<Void, Void, String> {
        String tagString;
        String[] tagArray;

        public TagSetTask(String tags) {
            this.tagString = tags;
            tagArray = tagString.split(",");
        }

        protected String resetAndAddTags(Void... params) {
            // Stays "Fail" if reset or add throws; otherwise it becomes the toString of add's
            // result.
            String result = "Fail";
            try {
                // reset runs first, so the new array replaces the existing tags rather than adding
                // to them.
                pushAgent.getTagManager().reset();
                result = pushAgent.getTagManager().add(tagArray).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Runs on the main thread with the result from resetAndAddTags. It is empty here, so subclasses
         * can override it.
         */
        protected void onTagsSet(String result) {
        }

        @Override
        protected String doInBackground(Void... params) {
            return resetAndAddTags(params);
        }

        @Override
        protected void onPostExecute(String string) {
            onTagsSet(string);
        }
    }

    public String getDeviceToken() {
        // Reads through the application stored by init, so init must have run.
        String deviceToken = UmengRegistrar.getRegistrationId(application);
        Log.d("device_token", "device_token: " + deviceToken);
        return deviceToken;
    }

    public void processPushMessage(Activity activity) {
        String json = activity.getIntent().getStringExtra("open_push_custom");
        if (!StringUtil.isEmpty(json)) {
            // Removing the extra once it is read means a later call on the same intent does not
            // handle the payload again.
            activity.getIntent().removeExtra("open_push_custom");
            try {
                JSONObject jObj = new JSONObject(json);
                // A payload without "type" throws here, lands in the catch below and is dropped.
                String type = jObj.getString("type");
                Log.i("pushMessageProcess", "type:" + type);
                if (type.equals("order")) {
                    String orderId = jObj.getString("id");
                } else if (type.equals("course")) {
                    int courseId = jObj.getInt("id");
                } else if (type.equals("user")) {
                    int userId = jObj.getInt("id");
                }
            } catch (JSONException e) {

            }
        }
    }

    public void openUrl(Context context, UMessage message) {
        Log.i("UMengPushManager:OpenUrl", message.getRaw().toString());
        // A null or whitespace-only url starts nothing.
        if (message.url == null) {
            return;
        }
        final String text = message.url.trim();
        if (TextUtils.isEmpty(text))
            return;

        // The trimmed text is used only for the emptiness check; the intent parses the original
        // message.url.
        Intent startActivityIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(message.url));
        putMessageExtras(startActivityIntent, message);
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startActivityIntent);
    }

    /**
     * message.activity is resolved as a class name within this app's context. Null or blank values start
     * nothing.
     */
    public void openActivity(Context context, UMessage message) {
        Log.i("UMengPushManager:OpenActivity", message.getRaw().toString());
        if (message.activity == null) {
            return;
        }
        final String text = message.activity.trim();
        if (TextUtils.isEmpty(text))
            return;

        Intent startActivityIntent = new Intent();
        putMessageExtras(startActivityIntent, message);
        startActivityIntent.setClassName(context, message.activity);
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startActivityIntent);
    }

    /**
     * Of the three types, only "order" opens the home page, passing the raw custom string. A
     * payload that is not valid JSON or has no "type" also reaches the home page through the
     * catch: custom "hello" throws JSONException, and openHomePage receives "hello". An empty
     * custom does nothing.
     */
    public void processCustomAction(Context context, UMessage message) {
        String json = message.custom;
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject jObj = new JSONObject(json);
                String type = jObj.getString("type");
                Log.i("pushMessageProcess", "type:" + type);
                if (type.equals("order")) {
                    openHomePage(context, message.custom);
                } else if (type.equals("course")) {
                    int courseId = jObj.getInt("id");
                } else if (type.equals("user")) {
                    int userId = jObj.getInt("id");
                }
            } catch (JSONException e) {
                openHomePage(context, message.custom);
            }
        }
    }
}
