/*
 * Data holder for the message list reply: push messages grouped by day, a list of help messages,
 * and one dated group for the newer message centre. The three lists are independent of one
 * another. The nested beans describe one item each, and of them only NewListBean implements
 * Serializable, so only a single push message can be put into an Intent or Bundle as a
 * Serializable.
 */
package com.velnotia.dayrecord.message.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The legacy message list (cispQueryInfoAction, RSP_BODY): the push messages grouped by day
 * (infoList), the help messages (helpList), and for the newer message centre one day with its
 * messages (updateDate, messageList).
 */
public class Message {

    /**
     * There are no setters for the three lists; each stays null unless deserialization fills it,
     * so callers must check for null.
     */
    private List<InfoListBean> infoList;
    /**
     * Declared as a concrete ArrayList, unlike the other lists, so getHelpList can be passed
     * straight to code that needs an ArrayList.
     */
    private ArrayList<HelpListBean> helpList;
    /**
     * The date of the messageList group as a whole; the items in messageList have no date of their
     * own.
     */
    private String updateDate;
    private List<MessageListBean> messageList;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public ArrayList<HelpListBean> getHelpList() {
        return helpList;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    /**
     * 同一天的消息
     */
    public static class InfoListBean {

        /**
         * Every NewListBean in newList belongs to this date; each also carries its own updateDate.
         */
        private String updateDate; // 日期
        private List<NewListBean> newList;

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public List<NewListBean> getNewList() {
            return newList;
        }

        public void setNewList(List<NewListBean> newList) {
            this.newList = newList;
        }

        /**
         * 一条消息。check 只用于界面上的多选删除。
         */
        public static class NewListBean implements Serializable {

            /**
             * There is no serialVersionUID, so Java serialization computes one from the class's
             * shape; adding or removing fields changes it.
             */
            private String uuid; // 消息id
            private String infoId; // 业务id
            private String employeeid; // 员工id
            private String s3; // 工资条查询参数
            private String title; // 标题
            private String brief; // 摘要
            private String content; // 内容（外链类型为地址）
            private String infoTypeNo; // 消息类型编号
            private String infoTypeName; // 消息类型名称
            /**
             * A string, not a number, so an unread check must compare it with "0" as text.
             */
            private String status; // 0 未读
            private String updateDate; // 日期
            private String updateTime; // 时间
            private String url; // 链接
            /**
             * Not transient, so a message serialized into an Intent keeps its checked state along
             * with the server fields.
             */
            private boolean check;

            public String getUuid() {
                return uuid;
            }

            public String getInfoId() {
                return infoId;
            }

            public String getEmployeeid() {
                return employeeid;
            }

            public String getS3() {
                return s3;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getInfoTypeNo() {
                return infoTypeNo;
            }

            public void setInfoTypeNo(String infoTypeNo) {
                this.infoTypeNo = infoTypeNo;
            }

            public String getInfoTypeName() {
                return infoTypeName;
            }

            public void setInfoTypeName(String infoTypeName) {
                this.infoTypeName = infoTypeName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Only flips the flag; there is no change notification, so a list showing these items
             * must refresh itself.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }

    /**
     * 求助之类的消息，作为一组列表显示
     */
    public static class HelpListBean {

        /**
         * Has the same display fields as NewListBean, but no message id, business id or employee
         * id, and no check flag.
         */
        private String title; // 标题
        private String brief; // 摘要
        private String content; // 内容（外链类型为地址）
        private String infoTypeNo; // 消息类型编号
        private String infoTypeName; // 消息类型名称
        private String status; // 0 未读
        private String updateDate; // 日期
        private String updateTime; // 时间
        private String url; // 链接

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInfoTypeNo() {
            return infoTypeNo;
        }

        public void setInfoTypeNo(String infoTypeNo) {
            this.infoTypeNo = infoTypeNo;
        }

        public String getInfoTypeName() {
            return infoTypeName;
        }

        public void setInfoTypeName(String infoTypeName) {
            this.infoTypeName = infoTypeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 新版消息中心一组里的一条消息
     */
    public static class MessageListBean {

        /**
         * A reduced item with no content or date fields; its date comes from the enclosing
         * Message's updateDate.
         */
        private String title;
        private String brief;
        private String infoTypeNo;
        private String status;
        private String updateTime;
        private String url;
        /**
         * Used only by the UI, like NewListBean.check; this class is not Serializable, so it
         * cannot be sent as a Serializable extra.
         */
        private boolean check;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getInfoTypeNo() {
            return infoTypeNo;
        }

        public void setInfoTypeNo(String infoTypeNo) {
            this.infoTypeNo = infoTypeNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Like NewListBean.setCheck, it notifies nothing; the adapter must redraw for the change
         * to show.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
