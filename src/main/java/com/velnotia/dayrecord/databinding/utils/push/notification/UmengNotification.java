/*
 * Holds a push request as a root JSONObject and keeps the master secret outside it, so getPostBody
 * serializes only the JSON. Subclasses decide how root keys are written through
 * setPredefinedKeyValue. Policy fields go into a nested "policy" object that is created on first
 * use.
 */
package com.velnotia.dayrecord.databinding.utils.push.notification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟推送服务端接口（api/send）的请求体：根节点的 appkey、timestamp、type 等字段，
 * 以及 policy 里的定时发送时间和去重编号。PushClient 用主密钥给请求体签名后发送。
 */
public abstract class UmengNotification {

    protected final JSONObject rootJson = new JSONObject();
    protected String appMasterSecret;

    public abstract boolean setPredefinedKeyValue(String key, Object value) throws Exception;

    public String getPostBody() {
        // Serializes the current state on each call, so later setter calls change later bodies.
        return rootJson.toString();
    }

    public String getAppMasterSecret() {
        return appMasterSecret;
    }

    protected void setAppMasterSecret(String secret) {
        appMasterSecret = secret;
    }

    public void setProductionMode() throws Exception {
        // Stored as the string "true", not a boolean.
        setPredefinedKeyValue("production_mode", "true");
    }

    /** 定时发送时间，格式 yyyy-MM-dd HH:mm:ss */
    public void setStartTime(String startTime) throws Exception {
        setPolicyValue("start_time", startTime);
    }

    /** 消息去重编号，相同编号的消息只发送一次 */
    public void setOutBizNo(String outBizNo) throws Exception {
        setPolicyValue("out_biz_no", outBizNo);
    }

    protected void setPolicyValue(String key, Object value) throws JSONException {
        // Creates "policy" if it is missing; setStartTime followed by setOutBizNo gives
        // {"policy":{"start_time":...,"out_biz_no":...}}.
        JSONObject policy = rootJson.optJSONObject("policy");
        if (policy == null) {
            policy = new JSONObject();
            rootJson.put("policy", policy);
        }
        policy.put(key, value);
    }
}
