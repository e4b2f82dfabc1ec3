/* Stand-in for the Banner library 1.4.x (com.youth.banner), which the registry does not serve: told
 * which image was tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
