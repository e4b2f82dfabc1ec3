package com.velnotia.dayrecord.common_utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps the OkHttp calls that each screen started, by request tag (the screen's class name, see
 * OkHttpUtils.parseRequestTag), so that the screen's pending requests can be cancelled together when
 * it leaves the foreground (BaseActivity.onPause → OkHttpUtils.cancelRequest).
 */
public class BaseActivityLifecycleCallbacks {

    private static final Map<String, List<Call>> calls = new HashMap<>();

    /**
     * Records a call under its tag; finished or cancelled calls of that tag are dropped at the same
     * time.
     */
    public static synchronized void putCall(String tag, Call call) {
        List<Call> list = calls.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            calls.put(tag, list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isCanceled()) {
                list.remove(i);
            }
        }
        list.add(call);
    }

    /**
     * Cancels every call recorded under the tag and forgets them.
     */
    public static synchronized void cancel(String tag) {
        List<Call> list = calls.remove(tag);
        if (list == null) {
            return;
        }
        for (Call call : list) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
