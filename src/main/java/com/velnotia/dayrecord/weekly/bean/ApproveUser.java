package com.velnotia.dayrecord.weekly.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the weekly-log approval calls: the staff whose logs still wait for approval.
 */
public class ApproveUser {

    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * 待审批的员工；checked 只在界面上使用
     */
    public static class UsersBean implements Serializable {

        private String id;
        private String name;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
