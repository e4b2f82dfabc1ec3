/* Stand-in for the Umeng push SDK (com.umeng.message), whose served 6.0.1 lacks this API: the answer
 * to a tag operation. */
package com.umeng.message.api;

public interface UPushTagCallback<T> {
    void onMessage(boolean isSuccess, T result);
}
