package com.velnotia.dayrecord.collaborative_office.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the collaborative office login (client.do?method=login): the modules this user may
 * open (the session key in the same reply is kept by CollaborativeUtil).
 */
public class Menu {

    private ArrayList<ModulesBean> modules;

    public ArrayList<ModulesBean> getModules() {
        return modules;
    }

    /**
     * 一个协同办公模块（待办、已办、我的请求……）：请求列表时带上 module 和 scope。
     */
    public static class ModulesBean implements Serializable {

        private String module; // 模块编号
        private String scope; // 范围
        private String label; // 显示名称
        private String iconname; // 图标名，待办为 icontab_todolist

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getIconname() {
            return iconname;
        }

        public void setIconname(String iconname) {
            this.iconname = iconname;
        }
    }
}
