/*
 * Holds the parameters for one image load: url, placeholder, error image, target view, type and
 * strategy. It can only be built through the nested Builder, because the constructor is private.
 * Builder starts from defaults, and each setter returns the builder so calls can be chained. build
 * copies the builder's fields into a new ImageLoader, which exposes them only through getters.
 */
package com.valdevik.imageloader;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 基础参数，实际业务另外扩展，外面不可以直接new出来
 */

public class ImageLoader{

    /**
     * 图片加载类型
     */
    private int type;
    /**
     * 加载的url
     */
    private String url;
    /**
     * 占位图
     */
    private int placeHolder;
    /**
     * 错误图
     */
    private int errorImage;
    /**
     * 图片控件
     */
    private ImageView imgView;
    /**
     * wifiStrategy 参数
     */
    private int wifiStrategy;
    /**
     * 弱引用减少内存泄露  此处针对资源为imgview 时可以使用，业务扩展时，特殊情况下可能需要强引用
     */
    private WeakReference<ImageView> imgWeakReference;

    /**
     * Copies every builder field once, so changing the builder after build does not alter this
     * instance.
     */
    private ImageLoader(Builder builder){
        this.type = builder.type;
        this.url = builder.url;
        this.placeHolder = builder.placeHolder;
        this.errorImage= builder.errorImage;
        this.imgView = builder.imgView;
        this.wifiStrategy = builder.wifiStrategy;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public int getErrorImage() {
       return errorImage;
    }

    /**
     * The weak reference is created from imgView on the first call and reused afterwards; the
     * result is null when no view was set in the builder.
     */
    public ImageView getImgView() {
        if(imgWeakReference==null){
            imgWeakReference = new WeakReference<>(imgView);
        }
        return imgWeakReference.get();
    }

    public int getWifiStrategy() {
        return wifiStrategy;
    }

    /**
     * 参数初始化
     */
    public static class Builder{
        private int type;
        private String url;
        private int placeHolder;
        private int errorImage;
        private ImageView imgView;
        private int wifiStrategy;
        //type默认
        public Builder(){
            // Defaults are type 2, an empty url, the same mipmap resource for both placeholder and
            // error image, no view and strategy 0, so a build with no setters has no target view.
            type = 2;
            url = "";
            placeHolder = R.mipmap.prj_default_pic_big;
            errorImage = R.mipmap.prj_default_pic_big;
            imgView = null;
            wifiStrategy = 0; //不启用策略
        }

        public Builder type(int type){
            this.type = type;
            return this;
        }
        public Builder url(String url){
            this.url = url;
            return this;
        }
        public Builder placeHolder(int placeHolder){

            this.placeHolder = placeHolder;
            return this;
        }
        public Builder errorImage(int errorImage){
            this.errorImage = errorImage;
            return this;
        }
        public Builder imgView(ImageView imgView){
            this.imgView = imgView;
            return this;
        }
        /**
         *  0不启用策略
         *  1仅wifi不加载图片
         */
        public Builder strategy(int wifiStrategy){
            this.wifiStrategy = wifiStrategy;
            return this;
        }
        public ImageLoader build(){
            return new ImageLoader(this);
        }

    }
}
