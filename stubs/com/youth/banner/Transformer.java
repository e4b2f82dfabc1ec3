/* Stand-in for the Banner library 1.4.x (com.youth.banner), which the registry does not serve: the
 * page transformers Banner.setBannerAnimation accepts. Only the plain slide is provided. */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    /** A plain slide: each page is shown as it is, without fading, scaling or rotating. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setRotation(0f);
            page.setTranslationX(0f);
        }
    }
}
