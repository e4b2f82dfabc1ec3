package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

/**
 * 岗位 item（cispQueryCheckEmployeeAction 的 postList）
 */
public class PostInfo implements Serializable {

    public String positionTypeName;//岗位名称
}
