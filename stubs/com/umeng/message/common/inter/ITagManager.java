/* Stand-in for the Umeng push SDK (com.umeng.message), whose served 6.0.1 lacks this API: the tag
 * manager that PushAgent.getTagManager() returns, and the result of its operations. */
package com.umeng.message.common.inter;

import com.umeng.message.api.UPushTagCallback;

public interface ITagManager {

    void addTags(UPushTagCallback<Result> callback, String... tags);

    class Result {
        public static final String SUCCESS = "ok";
        public static final String FAIL = "fail";

        /** SUCCESS or FAIL. */
        public final String status;
        /** What happened, e.g. the tags now held. */
        public final String msg;

        public Result(String status, String msg) {
            this.status = status;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "Result{status='" + status + "', msg='" + msg + "'}";
        }
    }
}
