/* Stand-in for the Ultra-Pull-To-Refresh fork com.chanven.lib.cptr, which the registry does not serve:
 * called when the list reaches its end with load-more enabled. */
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
