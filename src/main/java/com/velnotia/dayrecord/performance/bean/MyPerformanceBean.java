/*
 * Holds one person's monthly performance records from the reply body. The getter turns a missing
 * list into an empty one, and each nested record carries one month's project, grader, remark and
 * four scores.
 */
package com.velnotia.dayrecord.performance.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的绩效 列表实体类：cispQueryMyPerformanceAction 返回的 RSP_BODY，由 Gson 解析。
 */
public class MyPerformanceBean {

    /**
     * Stays null when the reply has no such field, so read it only through the getter.
     */
    private List<EmployeeDetailListBean> employeeDetailList;//本人各月绩效

    /**
     * Never returns null: a reply without employeeDetailList gives an empty list.
     */
    public List<EmployeeDetailListBean> getEmployeeDetailList() {
        if (employeeDetailList == null) {
            // A new list on each call, so anything added to it is not kept in the bean.
            return new ArrayList<>();
        }
        return employeeDetailList;
    }

    /**
     * 单月绩效。Serializable，详情页通过 Intent 的 "performanceInfo" 传递。
     */
    public static class EmployeeDetailListBean implements Serializable {

        private String projectNo;//项目编号
        private String projectName;//项目名称
        /**
         * Year and month are kept as the text the server sent, not as numbers.
         */
        private String year;//年
        private String month;//月
        private String gradeName;//打分人
        private String remark;//打分意见
        /**
         * A score absent from the reply stays 0.0 and cannot be told apart from a real zero.
         */
        private double totalScore;//总分
        private double workCompletionRate;//工作完成度
        private double workContribution;//工作贡献度
        private double specialAddScore;//特殊加分

        public String getProjectNo() {
            return projectNo;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getRemark() {
            return remark;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public double getWorkCompletionRate() {
            return workCompletionRate;
        }

        public double getWorkContribution() {
            return workContribution;
        }

        public double getSpecialAddScore() {
            return specialAddScore;
        }
    }
}
