/*
 * Holds one performance query and its result page as plain fields with getters and setters: paging
 * counters, query filters, a reply object and the list of per-employee rows. The only logic is in
 * getAllEmployeeList, which never returns null. The nested row type carries the scores that the
 * list adapter shows, plus a mutable selection flag that the adapter toggles. That row type is
 * Serializable on its own, while the outer class is not.
 */
package com.velnotia.dayrecord.performance.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的绩效总体的实体类
 */
public class PerformanceBean {

    /**
     * Its type is an empty class, so an instance carries no data beyond being present or null.
     */
    private ReplyInformationBean replyInformation;
    /**
     * Like the other int counters here, this defaults to 0 until set. Nothing in the class keeps
     * totalRows, pageSize, begin and totalPages consistent with each other or with the size of
     * allEmployeeList.
     */
    private int totalRows;//总行数

    /**
     * Held as a String here but as an int in the row type under the same name, so copying a value
     * between the two needs a conversion.
     */
    private String isGrade;

    private int pageSize;//页面显示的条数

    /**
     * projectNo, employeeId, month and year also exist on each row; the class does not keep the
     * two levels in sync.
     */
    private String projectNo;//项目编号
    private int begin;//开始行数

    private int totalPages;//总页数
    /**
     * May stay null; read it through getAllEmployeeList rather than relying on the field.
     */
    private ArrayList<AllEmployeeListBean> allEmployeeList;
    private String employeeId;//员工id

    private String queryType;//查询类型

    /**
     * startTime, month and year are free strings with no format check, and each stays null until
     * its setter runs.
     */
    private String startTime;//查询的开始日期
    private String month;//查询的月份
    private String year;//查询的年




    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public String getIsGrade() {
        return isGrade;
    }

    public void setIsGrade(String isGrade) {
        this.isGrade = isGrade;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public int getBegin() {
        return begin;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public ReplyInformationBean getReplyInformation() {
        return replyInformation;
    }

    public void setReplyInformation(ReplyInformationBean replyInformation) {
        this.replyInformation = replyInformation;
    }

    /**
     * When the field is null, a fresh empty list is returned but not stored, so items added to it
     * are lost and the next call returns another new list. When the field is set, the stored list
     * itself is returned, so changes made through it show in the bean.
     */
    public ArrayList<AllEmployeeListBean> getAllEmployeeList() {
        if(allEmployeeList==null){
            return new ArrayList<>();
        }
        return allEmployeeList;
    }

    /**
     * Accepts null, which the getter then turns into an empty list on each read.
     */
    public void setAllEmployeeList(ArrayList<AllEmployeeListBean> allEmployeeList) {
        this.allEmployeeList = allEmployeeList;
    }

    /**
     * Static, so instances hold no reference to an outer PerformanceBean and can be serialized on
     * their own. Serializing one throws NotSerializableException if an Object-typed field holds a
     * value that is not serializable.
     */
    public  static class AllEmployeeListBean implements Serializable {

        private String employeeId;
        private String deptName;
        private String idNo;
        /**
         * The scores are primitive doubles, so an absent value reads as 0.0. String concatenation
         * in the list adapter prints them with a decimal part, e.g. 90 shows as 90.0.
         */
        private double totalScore;
        private String gradeId;
        private String remark;
        private String status;
        /**
         * judgeId, projectManagerId, projectManager, judgeName, examineResult and examineRole are
         * typed Object, so they take any value and readers must check and cast before use.
         */
        private Object judgeId;
        private Object projectManagerId;
        private Object projectManager;
        private double workContribution;
        private String specialRemark;
        private String isFormal;
        private String employeeTypeName;
        private String employeeName;
        private String gradeName;
        private String month;
        private String year;
        private Object judgeName;
        private String examineAble;
        private double specialAddScore;
        private double workCompletionRate;
        private Object examineResult;
        private Object examineRole;
        private String projectNo;
        private String projectName;
        /**
         * Selection flag for the list row, defaulting to false. The list adapter reads it when
         * binding and flips it on checkbox clicks, so view state lives in the data and follows the
         * bean.
         */
        private boolean isCheck;
        /**
         * An int here, defaulting to 0, but a String under the same name in the outer class.
         */
        private int isGrade;

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getJudgeId() {
            return judgeId;
        }

        public void setJudgeId(Object judgeId) {
            this.judgeId = judgeId;
        }

        public Object getProjectManagerId() {
            return projectManagerId;
        }

        public void setProjectManagerId(Object projectManagerId) {
            this.projectManagerId = projectManagerId;
        }

        public Object getProjectManager() {
            return projectManager;
        }

        public void setProjectManager(Object projectManager) {
            this.projectManager = projectManager;
        }

        public double getWorkContribution() {
            return workContribution;
        }

        public void setWorkContribution(double workContribution) {
            this.workContribution = workContribution;
        }

        public String getSpecialRemark() {
            return specialRemark;
        }

        public void setSpecialRemark(String specialRemark) {
            this.specialRemark = specialRemark;
        }

        public String getIsFormal() {
            return isFormal;
        }

        public void setIsFormal(String isFormal) {
            this.isFormal = isFormal;
        }

        public String getEmployeeTypeName() {
            return employeeTypeName;
        }

        public void setEmployeeTypeName(String employeeTypeName) {
            this.employeeTypeName = employeeTypeName;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public Object getJudgeName() {
            return judgeName;
        }

        public void setJudgeName(Object judgeName) {
            this.judgeName = judgeName;
        }

        public String getExamineAble() {
            return examineAble;
        }

        public void setExamineAble(String examineAble) {
            this.examineAble = examineAble;
        }

        public double getSpecialAddScore() {
            return specialAddScore;
        }

        public void setSpecialAddScore(double specialAddScore) {
            this.specialAddScore = specialAddScore;
        }

        public double getWorkCompletionRate() {
            return workCompletionRate;
        }

        public void setWorkCompletionRate(double workCompletionRate) {
            this.workCompletionRate = workCompletionRate;
        }

        public Object getExamineResult() {
            return examineResult;
        }

        public void setExamineResult(Object examineResult) {
            this.examineResult = examineResult;
        }

        public Object getExamineRole() {
            return examineRole;
        }

        public void setExamineRole(Object examineRole) {
            this.examineRole = examineRole;
        }

        public String getProjectNo() {
            return projectNo;
        }

        public void setProjectNo(String projectNo) {
            this.projectNo = projectNo;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        /**
         * The accessor pair is isCheck/setCheck, so bean-style tools see a property named check
         * rather than isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getIsGrade() {
            return isGrade;
        }

        public void setIsGrade(int isGrade) {
            this.isGrade = isGrade;
        }
    }

    /**
     * Has no fields or methods.
     */
    public static class ReplyInformationBean {
    }
}
