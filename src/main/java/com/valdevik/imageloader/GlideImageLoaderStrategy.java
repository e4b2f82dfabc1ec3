/*
 * Loads an ImageLoader's url into its ImageView with Glide, choosing between two request setups.
 * loadImage decides the path: when ImageLoaderUtil.wifiFlag is false, or the loader's strategy is
 * anything but 1, it goes to loadNormal. With strategy 1, a network type other than 4 goes to
 * loadCache, and type 4 goes to loadNormal. Both paths apply the loader's placeholder and error
 * image and disable animation; only loadCache adds full disk caching.
 */
package com.valdevik.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {


    @Override
    public void loadImage(Context cxt, ImageLoader imageLoader) {
        // The flag is checked first, so the loader's strategy is ignored whenever the flag is
        // false.
        if(!ImageLoaderUtil.wifiFlag){
            loadNormal(cxt,imageLoader);
            return;
        }else if(imageLoader.getWifiStrategy() == 1){
            if(ImageLoaderUtil.getNetWorkType(cxt)!=4){
                //非wifi环境使用缓存策略加载
                loadCache(cxt,imageLoader);
            }else{
                loadNormal(cxt,imageLoader);
            }
        }else{  //非策略类型0==全部都加载图片
            loadNormal(cxt,imageLoader);
        }

    }
    /**
     * 加载正常图片
     * @param cxt
     * @param imageLoader
     */
    private void loadNormal(Context cxt,ImageLoader imageLoader){
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(imageLoader.getPlaceHolder())
                .error(imageLoader.getErrorImage());

        Glide.with(cxt)
                .setDefaultRequestOptions(options)
                .load(imageLoader.getUrl())
                .into(imageLoader.getImgView());

    }
    /**
     * 以全部磁盘缓存策略加载
     */
    private void loadCache(Context cxt,ImageLoader imageLoader){
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(imageLoader.getPlaceHolder())
                .error(imageLoader.getErrorImage());

        Glide.with(cxt)
                .setDefaultRequestOptions(options)
                .load(imageLoader.getUrl())
                .into(imageLoader.getImgView());
    }

}
