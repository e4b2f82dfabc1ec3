package com.velnotia.dayrecord.collaborative_office.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a collaborative office list (client.do?method=getwfpages): the flows in wfs.
 */
public class OfficeMattersInfo {

    private ArrayList<WfsBean> wfs;

    public ArrayList<WfsBean> getWfs() {
        return wfs;
    }

    /**
     * 一条待办/已办流程。isnew 为 "1" 表示未读。
     */
    public static class WfsBean implements Serializable {

        private String wfid; // 流程id
        private String wftitle; // 标题
        private String wftype; // 流程类型
        private String recivetime; // 接收时间
        private String status; // 状态
        private String isnew; // 1 未读

        public String getWfid() {
            return wfid;
        }

        public String getWftitle() {
            return wftitle;
        }

        public String getWftype() {
            return wftype;
        }

        public String getRecivetime() {
            return recivetime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }
    }
}
