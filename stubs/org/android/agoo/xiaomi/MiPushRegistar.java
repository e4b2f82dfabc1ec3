/* Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi), which the registry does not
 * serve. There is no vendor push here, so registering only logs that the channel is unavailable. */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey, boolean debug) {
        Log.i("MiPushRegistar", "Xiaomi push is not available in this build; nothing registered");
    }
}
