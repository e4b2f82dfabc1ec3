/*
 * Declares the single call through which an image library loads an ImageLoader request.
 */
package com.valdevik.imageloader;

import android.content.Context;

/**
 * 图片加载策略：具体用哪个图片库加载由实现类决定
 */
public interface BaseImageLoaderStrategy {

    void loadImage(Context ctx, ImageLoader imageLoader);
}
