/*
 * Loads an image model into an ImageView through Glide, optionally as a circle. A resource id of
 * -1 means that no placeholder or error image is set. String models pass through address before
 * loading, and options are set as the defaults of the request manager for the given context.
 */
package com.velnotia.dayrecord.common_utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velnotia.dayrecord.databinding.network.ServerSetting;

import java.lang.ref.WeakReference;

public class GlideUtil {
    /**
     * @param context          上下文
     * @param loadingId        占位图
     * @param loadingWrongedId 错误占位图
     * @param url              图片url
     * @param userIcon         待加载ImageView
     */
    public static void loadImage(Context context, int loadingId, int loadingWrongedId, Object url, ImageView userIcon) {
        // get() right after wrapping returns userIcon itself, since the parameter still holds it
        // strongly.
        ImageView imageView = new WeakReference<>(userIcon).get();
        RequestOptions requestOptions = null;
        // Four branches cover each mix of the two ids; any value other than -1 counts as a
        // resource id.
        if (loadingId != -1 && loadingWrongedId != -1) {
            requestOptions = new RequestOptions().dontAnimate()
                    .placeholder(loadingId)
                    .error(loadingWrongedId);
        } else if (loadingId != -1 && loadingWrongedId == -1) {
            requestOptions = new RequestOptions().dontAnimate()
                    .placeholder(loadingId);
        } else if (loadingId == -1 && loadingWrongedId != -1) {
            requestOptions = new RequestOptions().dontAnimate()
                    .error(loadingWrongedId);
        } else {
            requestOptions = new RequestOptions().dontAnimate();
        }
        // dontAnimate stops the crossfade, so the placeholder is swapped for the result at once.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(address(url)).into(imageView);
    }

    /**
     * @param context          上下文
     * @param loadingId        占位图
     * @param loadingWrongedId 错误占位图
     * @param url              图片url
     * @param userIcon         待加载ImageView
     */
    public static void loadCircleImage(Context context, int loadingId, int loadingWrongedId, Object url, ImageView userIcon) {
        ImageView imageView = new WeakReference<>(userIcon).get();
        RequestOptions requestOptions = null;
        if (loadingId != -1 && loadingWrongedId != -1) {
            requestOptions = new RequestOptions().dontAnimate()
                    .placeholder(loadingId)
                    .error(loadingWrongedId);
        } else if (loadingId != -1 && loadingWrongedId == -1) {
            requestOptions = new RequestOptions().dontAnimate()
                    .placeholder(loadingId);
        } else if (loadingId == -1 && loadingWrongedId != -1) {
            requestOptions = new RequestOptions().dontAnimate()
                    .error(loadingWrongedId);
        } else {
            requestOptions = new RequestOptions().dontAnimate();
        }
        // Same options as loadImage, plus a CircleCrop transform applied on top of the defaults.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(address(url)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /** A text address goes through the server setting; any other model is loaded as it is. */
    private static Object address(Object url) {
        // String URLs are passed through ServerSetting.rewrite before loading.
        return url instanceof String ? ServerSetting.rewrite((String) url) : url;
    }
}
