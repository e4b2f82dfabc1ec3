/* Stand-in for the Banner library 1.4.x (com.youth.banner), which the registry does not serve: the
 * values Banner understands for setBannerStyle and setIndicatorGravity. */
package com.youth.banner;

public class BannerConfig {
    /** setBannerStyle: no indicator. */
    public static final int NOT_INDICATOR = 0;
    /** setBannerStyle: one dot per image, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;

    /** setIndicatorGravity: indicator at the bottom left. */
    public static final int LEFT = 5;
    /** setIndicatorGravity: indicator at the bottom center. */
    public static final int CENTER = 6;
    /** setIndicatorGravity: indicator at the bottom right. */
    public static final int RIGHT = 7;

    /** Default time each image stays before the next one, in ms. */
    public static final int TIME = 2000;
}
