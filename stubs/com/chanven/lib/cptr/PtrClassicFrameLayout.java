/* Stand-in for the Ultra-Pull-To-Refresh fork com.chanven.lib.cptr, which the registry does not serve:
 * the frame with the classic text header, which also shows when the list was last refreshed. That
 * time is kept in SharedPreferences under the class name of the object given to
 * setLastUpdateTimeRelateObject. */
package com.chanven.lib.cptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private static final String PREFS_NAME = "cptr_last_update";

    private String lastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns on the "last updated" line, stored per class of the given object. */
    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object == null ? null : object.getClass().getName();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    protected CharSequence headerText(String status) {
        if (lastUpdateKey == null) {
            return status;
        }
        long time = prefs().getLong(lastUpdateKey, 0);
        if (time == 0) {
            return status;
        }
        String when = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        return status + "\n上次更新：" + when;
    }

    @Override
    public void refreshComplete() {
        if (lastUpdateKey != null) {
            prefs().edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
        }
        super.refreshComplete();
    }
}
