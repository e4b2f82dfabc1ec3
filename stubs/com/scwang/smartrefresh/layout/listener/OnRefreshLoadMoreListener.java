/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which the registry does not serve:
 * one listener for both refresh and load-more. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
