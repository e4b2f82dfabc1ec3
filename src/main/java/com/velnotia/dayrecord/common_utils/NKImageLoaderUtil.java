package com.velnotia.dayrecord.common_utils;

import android.content.Context;
import android.widget.ImageView;

import com.valdevik.imageloader.ImageLoader;
import com.valdevik.imageloader.ImageLoaderUtil;

/**
 * NK-图像加载封装工具类
 */
public class NKImageLoaderUtil {
   
    /**
     * 加载图片
     *
     * @param url 图片url
     * @param img 待加载ImageView
     */
    public static void loadImage(Context context, String url, ImageView img) {
        // Uses strategy value 1 when none is given, the same as the overload with placeholder ids.
        NKImageLoaderUtil.loadImage(context, url, img, 1);
    }
    
    /**
     * 加载图片
     *
     * @param url                 图片url
     * @param img                 待加载ImageView
     * @param loadImageOnScrolled 加载策略
     */
    public static void loadImage(Context context, String url, ImageView img,
                                 int loadImageOnScrolled) {
        // Each call builds a new loader and hands it to the shared ImageLoaderUtil instance.
        ImageLoader loader = new ImageLoader.Builder().url(url)
                .imgView(img).strategy(loadImageOnScrolled).build();
        ImageLoaderUtil.getInstance().loadImage(context, loader);
    }
    
    /**
     * 加载图片
     *
     * @param loading 占位图
     * @param error   错误占位图
     * @param url     图片url
     * @param img     待加载ImageView
     */
    public static void loadImage(Context context,
                                 int loading, int error, String url, ImageView img) {
        // Defaults to strategy value 1, matching the url-only overload.
        loadImage(context, loading, error, url, img,
                1);
    }
    
    /**
     * 加载图片
     *
     * @param loading             占位图
     * @param error               错误占位图
     * @param url                 图片url
     * @param img                 待加载ImageView
     * @param loadImageOnScrolled 加载策略
     */
    public static void loadImage(Context context,
                                 int loading, int error, String url, ImageView img,
                                 int loadImageOnScrolled) {
        // Placeholder and error ids are passed through unchanged. -1 is not treated specially
        // here, unlike in GlideUtil.
        ImageLoader loader = new ImageLoader.Builder().url(url)
                .imgView(img).placeHolder(loading).errorImage(error)
                .strategy(loadImageOnScrolled).build();
        ImageLoaderUtil.getInstance().loadImage(context, loader);
    }
}
