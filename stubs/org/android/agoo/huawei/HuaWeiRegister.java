/* Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei), which the registry does not
 * serve. There is no vendor push here, so registering only logs that the channel is unavailable. */
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push is not available in this build; nothing registered");
    }
}
