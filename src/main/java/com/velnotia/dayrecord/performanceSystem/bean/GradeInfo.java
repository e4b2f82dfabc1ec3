package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 人员等级 item（cispQueryCheckEmployeeAction 的 gradeList）
 */
public class GradeInfo implements Serializable {

    public String grade;//等级
}
