/*
 * Builds a groupcast request body by fixing the root "type" to "groupcast" at construction.
 * setFilter stores the given JSON object under the root "filter" key and replaces any earlier one.
 */
package com.velnotia.dayrecord.databinding.utils.push.notification;

import org.json.JSONObject;

/** 按标签筛选设备的组播：filter 里写标签条件，只发给打了该标签的设备。 */
public class AndroidGroupcast extends AndroidNotification {

    public AndroidGroupcast(String appkey, String appMasterSecret) throws Exception {
        super(appkey, appMasterSecret);
        setPredefinedKeyValue("type", "groupcast");
    }

    public void setFilter(JSONObject filter) throws Exception {
        setPredefinedKeyValue("filter", filter);
    }
}
