/* Stand-in for the Ultra-Pull-To-Refresh fork com.chanven.lib.cptr, which the registry does not serve:
 * a handler that allows a pull whenever the content is scrolled to its top. */
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
