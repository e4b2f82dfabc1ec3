/* Stand-in for the Umeng push SDK's PushAgent (com.umeng.message), whose served 6.0.1 lacks setup()
 * and the UPush* callbacks. There is no push service here: register() succeeds with a device token
 * derived from the app key, the package and the device's ANDROID_ID, and tags are only kept in
 * memory. Callbacks run on the main thread. */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Offers only setup, register, tag adding and the resource package, while the public PushAgent
 * also has message and notification handlers, alias calls and switching push on or off.
 */
public class PushAgent {
    private static final String TAG = "PushAgent";
    private static final String NOT_SET_UP = "PushAgent.setup() was not called with an app key and message secret";
    private static PushAgent instance;
    private static String appKey;
    private static String messageSecret;
    private static Context appContext;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TagManager tagManager = new TagManager();
    private String resourcePackageName;

    private PushAgent() {
    }

    /** Keeps the app, its key and message secret for register(). */
    public static synchronized void setup(Context context, String key, String secret) {
        appContext = context.getApplicationContext();
        appKey = key;
        messageSecret = secret;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Package whose R holds the notification resources. */
    public void setResourcePackageName(String packageName) {
        // Only stored: nothing in this stub reads it, while the SDK uses it to look up
        // notification resources.
        resourcePackageName = packageName;
    }

    public void register(final UPushRegisterCallback callback) {
        final String deviceToken;
        synchronized (PushAgent.class) {
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(messageSecret)) {
                deviceToken = null;
            } else {
                String device = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceToken = UUID.nameUUIDFromBytes((appKey + ":" + appContext.getPackageName() + ":" + device)
                        .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            }
        }
        if (deviceToken == null) {
            Log.w(TAG, "register failed: " + NOT_SET_UP);
        }
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (deviceToken == null) {
                    callback.onFailure("-1", NOT_SET_UP);
                } else {
                    callback.onSuccess(deviceToken);
                }
            }
        });
    }

    public ITagManager getTagManager() {
        return tagManager;
    }

    private class TagManager implements ITagManager {
        private final Set<String> tags = new LinkedHashSet<>();

        @Override
        public void addTags(final UPushTagCallback<Result> callback, String... newTags) {
            final boolean success;
            final String msg;
            synchronized (tags) {
                int given = 0;
                if (newTags != null) {
                    for (String tag : newTags) {
                        if (!TextUtils.isEmpty(tag)) {
                            tags.add(tag);
                            given++;
                        }
                    }
                }
                success = given > 0;
                msg = "tags held locally (not sent, no push server): " + TextUtils.join(", ", tags);
            }
            if (callback == null) return;
            final Result result = new Result(success ? Result.SUCCESS : Result.FAIL,
                    success ? msg : "no tag given");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(success, result);
                }
            });
        }
    }
}
