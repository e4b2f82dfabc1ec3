/*
 * Holds one message entry as an observable, serializable value for data binding. Each setter
 * stores its value and then calls notifyPropertyChanged with the generated BR id of the same
 * property, so views bound to that getter re-read it. The notices list holds further entries of
 * the same type, so one instance can also carry a whole list of messages.
 */
package com.velnotia.dayrecord.databinding.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.velnotia.dayrecord.BR;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */
public class AdBean extends BaseObservable implements Serializable {
    private String contentAppUrl;

    private String headImgUrl;//头像
    private String contentType;//类型
    private String desc;//描述
    private String detailUrl;//详情
    private String name;
    /**
     * Nested entries of the same type; null until set, and getNotices returns the stored list
     * itself rather than a copy.
     */
    private List<AdBean> notices;

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * The notification comes after the assignment so bound views read the new value; every setter
     * below keeps the same order.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        notifyPropertyChanged(BR.headImgUrl);
    }

    @Bindable
    public List<AdBean> getNotices() {
        return notices;
    }

    public void setNotices(List<AdBean> notices) {
        this.notices = notices;
        notifyPropertyChanged(BR.notices);
    }

    @Bindable
    public String getContentAppUrl() {
        return contentAppUrl;
    }

    public void setContentAppUrl(String contentAppUrl) {
        this.contentAppUrl = contentAppUrl;
        notifyPropertyChanged(BR.contentAppUrl);
    }

    @Bindable
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
        notifyPropertyChanged(BR.contentType);
    }

    @Bindable
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        notifyPropertyChanged(BR.desc);
    }

    @Bindable
    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
        notifyPropertyChanged(BR.detailUrl);
    }
}
