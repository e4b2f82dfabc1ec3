/* Stand-in for the Ultra-Pull-To-Refresh fork com.chanven.lib.cptr, which the registry does not serve:
 * decides whether a pull may start and is told when a refresh begins. */
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a downward drag may turn into a pull-to-refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** Called when a refresh starts, by a pull or by autoRefresh(). */
    void onRefreshBegin(PtrFrameLayout frame);
}
