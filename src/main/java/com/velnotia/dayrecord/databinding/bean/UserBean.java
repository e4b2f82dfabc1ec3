/*
 * Holds the signed-in user's tokens, profile and locally added login details as a data-binding
 * observable that is also Serializable. Each setter stores the value and then notifies its own BR
 * id, so views bound to that property refresh.
 */
package com.velnotia.dayrecord.databinding.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.velnotia.dayrecord.BR;
import com.velnotia.dayrecord.databinding.bean.tender.EmUserType;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户：登录/刷新令牌的返回(令牌、有效期、头像)，员工基本信息的返回(上级、姓名、角色)，
 * 以及本地补充的用户名、密码、菜单权限和招投标身份
 */
public class UserBean extends BaseObservable implements Serializable {

    private String accessToken;//访问令牌
    private String refreshToken;//刷新令牌
    /**
     * 0 until setExpiration runs.
     */
    private long expiration;//访问令牌到期时间(毫秒)
    private String headImgUrl;//头像地址

    private String parentStaffId;//上级员工ID
    private String parentStaffName;//上级员工姓名
    private String name;//姓名
    private List<String> roleCodes;//角色编号

    private String userName;//登录用户名
    private String password;//登录密码
    /**
     * Kept as raw JSON text; nothing in this class parses it.
     */
    private String permissions;//菜单权限 [{"code":"..."}]
    /**
     * 招投标身份，由招投标首页按 capacity 设置；设置前为 NONE(其他)
     */
    private EmUserType emUserType = EmUserType.NONE;

    @Bindable
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        notifyPropertyChanged(BR.accessToken);
    }

    @Bindable
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        notifyPropertyChanged(BR.refreshToken);
    }

    @Bindable
    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
        notifyPropertyChanged(BR.expiration);
    }

    /**
     * headImgUrl, the staff fields, name and roleCodes have no setter in this class, so no
     * notification reaches bound views when they change.
     */
    @Bindable
    public String getHeadImgUrl() {
        return headImgUrl;
    }

    @Bindable
    public String getParentStaffId() {
        return parentStaffId;
    }

    @Bindable
    public String getParentStaffName() {
        return parentStaffName;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public List<String> getRoleCodes() {
        // Returns the stored list itself; changing it in place fires no notification.
        return roleCodes;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(BR.password);
    }

    @Bindable
    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
        notifyPropertyChanged(BR.permissions);
    }

    @Bindable
    public EmUserType getEmUserType() {
        return emUserType;
    }

    /**
     * A null argument is stored as given, replacing the NONE default.
     */
    public void setEmUserType(EmUserType emUserType) {
        this.emUserType = emUserType;
        notifyPropertyChanged(BR.emUserType);
    }
}
