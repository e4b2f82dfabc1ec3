package com.velnotia.dayrecord.login.bean;

/**
 * The legacy login reply (login_login), read by Gson; MyInfoActivity reads its profile fields from
 * RP.user_info.AllInfo, which either login stores (NewLoginActivity the edm-user/my/ex reply). The
 * user name and password are set by the login screen, not by the server.
 */
public class UserInfo {

    private String username;//登录名
    private String password;//密码
    private String creator;//用户id
    private String employeeName;//姓名
    private String email;//邮箱
    private String phoneNum;//手机号
    private String department;//部门
    private String position;//职位
    private String directlyLeader;//直属领导
    private String workLocation;//工作地点
    private String headUrl;//头像图片地址
    private String menuCode;//用户权限（菜单编码）
    private String seclevel;//密级
    private String session;//登录会话（OkHttpUtils 从 Set-Cookie 加入）
    private String uploadURL;//附件上传地址
    private String submitURL;//传blob地址
    private String currentVersion;//安卓最新版本
    private String updateType;//安卓升级方式
    private String downloadLink;//安卓最新版本下载地址

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCreator() {
        return creator;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getDepartment() {
        return department;
    }

    public String getPosition() {
        return position;
    }

    public String getDirectlyLeader() {
        return directlyLeader;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getSeclevel() {
        return seclevel;
    }

    public String getSession() {
        return session;
    }

    public String getUploadURL() {
        return uploadURL;
    }

    public String getSubmitURL() {
        return submitURL;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getDownloadLink() {
        return downloadLink;
    }
}
