/*
 * Adds Android fields to the JSON body inherited from UmengNotification. The constructor stores
 * the master secret and the root "appkey". Setters write to the root, into "payload", or into
 * "payload.body", creating each nested object the first time it is needed. Each setter finds or
 * creates its own parent object, so they can be called in any order. Setting the same key again
 * overwrites the earlier value.
 */
package com.velnotia.dayrecord.databinding.utils.push.notification;

import org.json.JSONObject;

/**
 * Android 端的推送消息：payload 里的 display_type，payload.body 里的通知栏文字、
 * 声音和点击后的动作，以及厂商通道打开的 Activity。
 */
public abstract class AndroidNotification extends UmengNotification {

    public enum DisplayType {
        NOTIFICATION("notification"), // 通知：由系统通知栏展示
        MESSAGE("message");           // 消息：交给应用自己处理

        private final String value;

        DisplayType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    protected AndroidNotification(String appkey, String appMasterSecret) throws Exception {
        setAppMasterSecret(appMasterSecret);
        setPredefinedKeyValue("appkey", appkey);
    }

    @Override
    public boolean setPredefinedKeyValue(String key, Object value) throws Exception {
        // Accepts every key and always returns true. JSONObject.put replaces an existing value,
        // and a null value removes the key.
        rootJson.put(key, value);
        return true;
    }

    protected void setBodyValue(String key, Object value) throws Exception {
        // optJSONObject returns null when "payload" is absent or is not an object; in both cases a
        // new object is put in its place.
        JSONObject payload = rootJson.optJSONObject("payload");
        if (payload == null) {
            payload = new JSONObject();
            rootJson.put("payload", payload);
        }
        JSONObject body = payload.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
            payload.put("body", body);
        }
        // For example, setTitle("a") then setText("b") produce payload
        // {"body":{"title":"a","text":"b"}}.
        body.put(key, value);
    }

    public void setDisplayType(DisplayType displayType) throws Exception {
        JSONObject payload = rootJson.optJSONObject("payload");
        if (payload == null) {
            payload = new JSONObject();
            rootJson.put("payload", payload);
        }
        // Writes the enum's wire value, "notification" or "message", next to body inside payload.
        payload.put("display_type", displayType.getValue());
    }

    public void setTicker(String ticker) throws Exception {
        setBodyValue("ticker", ticker);
    }

    public void setTitle(String title) throws Exception {
        setBodyValue("title", title);
    }

    public void setText(String text) throws Exception {
        setBodyValue("text", text);
    }

    public void setSound(String sound) throws Exception {
        setBodyValue("sound", sound);
    }

    /** 点击通知后打开应用内的指定 Activity */
    public void goActivityAfterOpen(String activity) throws Exception {
        // The two keys work as a pair: "after_open" selects the action and "activity" names its
        // target.
        setBodyValue("after_open", "go_activity");
        setBodyValue("activity", activity);
    }

    /** 厂商通道（小米、华为、OPPO）下发时点击打开的 Activity */
    public void setChannelActivity(String activity) throws Exception {
        // Both go to the root, not the payload, and "mipush" is the string "true", not a boolean.
        setPredefinedKeyValue("mipush", "true");
        setPredefinedKeyValue("mi_activity", activity);
    }
}
