package com.velnotia.dayrecord.imageupload.bean;

/**
 * The flow that scanned images belong to, read from the flow QR code: its request id, its
 * workflow type and its name. Uploaded pictures carry the id and type (PicInfo.requestid /
 * workflowid).
 */
public class ProcessInfo {

    private String proId;   // 流程编号（requestid）
    private String proType; // 流程类型（workflowid）
    private String proName; // 流程名称

    public ProcessInfo(String proId, String proType, String proName) {
        this.proId = proId;
        this.proType = proType;
        this.proName = proName;
    }

    public String getProId() {
        return proId;
    }

    public String getProType() {
        return proType;
    }
}
