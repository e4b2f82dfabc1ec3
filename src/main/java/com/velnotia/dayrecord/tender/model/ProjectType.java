package com.velnotia.dayrecord.tender.model;

/**
 * Number of tenders of one project type (code looked up in Tender.getProjectTypeMap()).
 */
public class ProjectType {

    private String projectType;
    private String amount;

    public String getProjectType() {
        return projectType;
    }

    public String getAmount() {
        return amount;
    }
}
