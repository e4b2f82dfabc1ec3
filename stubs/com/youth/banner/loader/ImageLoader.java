/* Stand-in for the Banner library 1.4.x (com.youth.banner), which the registry does not serve: the
 * caller-supplied loader that puts one banner item into its ImageView. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows path (one element of the list given to Banner.setImages) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
