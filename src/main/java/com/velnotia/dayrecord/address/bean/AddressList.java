package com.velnotia.dayrecord.address.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The address book reply of AddressListController/mobileAddressList: {"data": [colleague, ...]}.
 */
public class AddressList {

    private List<Address> data;

    public List<Address> getData() {
        return data;
    }

    public void setData(List<Address> data) {
        this.data = data;
    }

    /**
     * One colleague. pinyin and sortLetters are filled in by the app for sorting; the rest comes
     * from the server.
     */
    public static class Address implements Serializable {

        private static final int[] AVATAR_COLORS = {
                0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFFE53935, 0xFF00897B};

        private String employeeId; // 员工id
        private String employeeName; // 姓名
        private String subDepartment; // 一级部门
        private String department; // 二级部门
        private String position; // 职位
        private String telNum; // 办公电话
        private String phoneNum; // 手机
        private String email; // 邮箱
        private String headUrl; // 头像相对地址
        private String pinyin; // 姓名拼音
        private String sortLetters; // 拼音首字母（A-Z 或 #）

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getSubDepartment() {
            return subDepartment;
        }

        public void setSubDepartment(String subDepartment) {
            this.subDepartment = subDepartment;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getTelNum() {
            return telNum;
        }

        public void setTelNum(String telNum) {
            this.telNum = telNum;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        /**
         * Colour of the round text avatar shown when the contact has no head image: picked from a
         * fixed palette by the name, so one person always gets the same colour.
         */
        public int getColor() {
            String key = employeeName == null ? "" : employeeName;
            return AVATAR_COLORS[(key.hashCode() & 0x7fffffff) % AVATAR_COLORS.length];
        }
    }
}
