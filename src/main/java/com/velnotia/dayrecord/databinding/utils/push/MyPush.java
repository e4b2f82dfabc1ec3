/*
 * Sets up push messaging through the Umeng SDK and schedules a reminder notification addressed to
 * a time-based tag. init pre-initialises the SDK, then runs initUM on a new thread in the main
 * process or inline in other processes. initUM registers the device, stores the returned device
 * token in the singleton and registers the vendor push channels. sendMessage first tags this
 * device with the formatted reminder time. Then, only if a token has been stored, it builds a
 * groupcast filtered on that tag and hands it to PushClient on a background thread. A sendMessage
 * call made before registration succeeds only adds the tag.
 */
package com.velnotia.dayrecord.databinding.utils.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velnotia.dayrecord.databinding.utils.StringUtil;
import com.velnotia.dayrecord.databinding.utils.push.notification.AndroidGroupcast;
import com.velnotia.dayrecord.databinding.utils.push.notification.AndroidNotification;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.Date;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyPush {
    private static final String TAG = MyPush.class.getName();
    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class SingleTon {
        private static final MyPush instance = new MyPush();
    }

    private MyPush(){

    }

    public static MyPush getInstance() {
        return SingleTon.instance;
    }

    /**
     * Set in the register success callback and read by sendMessage; it stays empty until
     * registration succeeds, and while empty, sending is skipped.
     */
    private String DeviceToken = "";
    private static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
    private static final String UM_MESSAGE_SECRET = "YOUR_UM_MESSAGE_SECRET";
    private static final String UM_MASTER_SECRET = "YOUR_UM_MASTER_SECRET";
    private static final String CHANNEL = "JBF";
    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";
    private static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    private static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";
    private static final String HW_APP_ID = "YOUR_HW_APP_ID";
    private static final String HW_CLIENT_SECRET = "YOUR_HW_CLIENT_SECRET";

    /**
     * Only init leads to initUM, which is the only code that sets DeviceToken, so sendMessage
     * cannot send until init has run and registration has succeeded.
     */
    public void init(final Application application){
        // 开启组件化的Log
        UMConfigure.setLogEnabled(true);
        // 预初始化推送
        PushAgent.setup(application.getApplicationContext(),UM_APP_KEY,UM_MESSAGE_SECRET);
        // 预初始化
        UMConfigure.preInit(application.getApplicationContext(),UM_APP_KEY,CHANNEL);
        // 主进程中在子线程里初始化
        if(UMUtils.isMainProgress(application)){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    initUM(application);
                }
            }).start();
        }else{
            initUM(application);
        }
    }

    // 初始化公共组件调用
    private void initUM(Application application){
        Context appContext = application.getApplicationContext();
        // 初始化公共组件
        UMConfigure.init(appContext,UM_APP_KEY,CHANNEL,UMConfigure.DEVICE_TYPE_PHONE,UM_MESSAGE_SECRET);
        PushAgent mPushAgent = PushAgent.getInstance(appContext);
        // 初始化推送
        mPushAgent.setResourcePackageName("com.velnotia.dayrecord");
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i(TAG,"注册成功 deviceToken:" + deviceToken);
                // Each successful registration overwrites the stored token.
                DeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG,"注册失败 code:" + s + ", desc:" + s1);
            }
        });

        // 初始化小米推送
        //参数：上下文，APP_ID,APP_KEY 调试模式
        MiPushRegistar.register(appContext, MI_APP_ID, MI_APP_KEY, false);
        // 初始化华为推送
        HuaWeiRegister.register(application);
        // 初始化oppo推送
        OppoRegister.register(application, OPPO_APP_KEY, OPPO_APP_SECRET);
    }

    public void addTag(Context context, Date date){
        // The tag is the date formatted as yyyy-MM-dd HH:mm:ss in the default time zone. The
        // callback ignores the result, and sendMessage does not wait for the tag to be added.
        PushAgent.getInstance(context).getTagManager()
                .addTags(new UPushTagCallback<ITagManager.Result>() {
                             @Override
                             public void onMessage(boolean isSuccess, ITagManager.Result result) {

                             }
                         }
                        ,StringUtil.getDateTime(date.getTime()));
    }

    public void sendMessage(Context context,Date date){
        addTag(context,date); // 设置标签

        // With no token, nothing is sent, although the tag has already been requested above.
        if(!TextUtils.isEmpty(DeviceToken)) {
            // Runs on its own thread because PushClient.send makes a blocking HTTP call.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 设置推送
                    try {
                        PushClient client = new PushClient();

                        AndroidGroupcast groupcast = new AndroidGroupcast(UM_APP_KEY, UM_MASTER_SECRET);

                        groupcast.setTicker("打卡提醒");
                        groupcast.setTitle("打卡提醒");
                        groupcast.setText("下班不要忘记打卡哟");
                        groupcast.goActivityAfterOpen("com.velnotia.dayrecord.databinding.ui.check.OneKeyCheckActivity");
                        groupcast.setDisplayType(AndroidNotification.DisplayType.NOTIFICATION);
                        groupcast.setProductionMode();
                        groupcast.setChannelActivity("com.velnotia.dayrecord.databinding.utils.push.mfr.MfrMessageActivity");
                        // 设置推送的时间
                        String startTime = StringUtil.getDateTime(date.getTime());
                        groupcast.setStartTime(startTime);
                        groupcast.setOutBizNo(startTime);
                        groupcast.setSound("R.raw.notification_sound");
                        // Builds the filter {"where":{"and":[{"tag":startTime}]}}, so only devices
                        // carrying that tag receive the groupcast.
                        JSONObject filterJson = new JSONObject();
                        JSONObject whereJson = new JSONObject();
                        JSONArray tagArray = new JSONArray();
                        JSONObject tag = new JSONObject();

                        tag.put("tag", startTime);
                        tagArray.put(tag);
                        whereJson.put("and", tagArray);
                        filterJson.put("where", whereJson);
                        groupcast.setFilter(filterJson);
                        // 发送推送
                        client.send(groupcast);
                    } catch (Throwable e) {
                        // Failures are only printed, and the boolean that send returns is ignored,
                        // so the caller never learns whether the reminder was accepted.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
