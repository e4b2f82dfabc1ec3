/*
 * Keeps one lazily created, process-wide list of activities in the order they were added, so code
 * can fetch the most recently added one or finish them all. The list is copy-on-write, so
 * iterating it does not throw while other calls add or remove entries.
 */
package com.velnotia.dayrecord;

import android.app.Activity;

import com.velnotia.dayrecord.common_utils.NLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityCollector {

    /**
     * Volatile so the double-checked creation below never hands another thread a partly built
     * instance.
     */
    private volatile static ActivityCollector instance;
    private List<Activity> mActivityStack = new CopyOnWriteArrayList<>();

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        if (null == instance) {
            synchronized (ActivityCollector.class) {
                if (null == instance) {
                    instance = new ActivityCollector();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        NLog.i(getClass().toString() + ":addActivity");
        // Duplicates are skipped, so re-adding an activity keeps its original position.
        if (mActivityStack != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        NLog.i(getClass().toString() + ":removeActivity");
        if (mActivityStack != null && mActivityStack.size() > 0) {
            if (mActivityStack.contains(activity)) {
                mActivityStack.remove(activity);
            }
        }
    }

    public Activity getTopActivity() {
        NLog.i(getClass().toString() + ":getTopActivity");
        if (mActivityStack != null && mActivityStack.size() > 0) {
            // After adding A then B, this returns B.
            return mActivityStack.get(mActivityStack.size() - 1);
        } else {
            return null;
        }
    }

    public void finishAllActivity() {
        NLog.i(getClass().toString() + ":finishAllActivity");
        if (mActivityStack != null && mActivityStack.size() > 0) {
            // Walks a snapshot and finishes entries without removing them from the list.
            for (Activity activity : mActivityStack) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
