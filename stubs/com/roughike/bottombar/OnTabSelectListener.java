/* Stand-in for the BottomBar library (com.roughike.bottombar), which the registry does not serve:
 * told the id of the tab that became selected. */
package com.roughike.bottombar;

import androidx.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
