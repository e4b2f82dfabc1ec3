/* Stand-in for Umeng's OPPO push channel (org.android.agoo.oppo), which the registry does not
 * serve. There is no vendor push here, so registering only logs that the channel is unavailable. */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push is not available in this build; nothing registered");
    }
}
