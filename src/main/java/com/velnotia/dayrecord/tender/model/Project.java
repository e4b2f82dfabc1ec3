package com.velnotia.dayrecord.tender.model;

/**
 * A project found by getProjectCode.action, offered when a tender is tied to a project number.
 */
public class Project {

    private String projectcode;

    public String getProjectcode() {
        return projectcode;
    }
}
