/*
 * Serializable holder for one punch entry: time, place, type and isCrd strings, each public and
 * also wrapped by a plain getter and setter.
 */
package com.velnotia.dayrecord.performanceSystem.bean;

import java.io.Serializable;

public class PushCardTimesInfo implements Serializable{


    public String punchCardTime;
    public String isCrd;
    public String punchPlace;
    public String type;

    public String getPunchCardTime() {
        return punchCardTime;
    }

    public void setPunchCardTime(String punchCardTime) {
        this.punchCardTime = punchCardTime;
    }

    public String getIsCrd() {
        return isCrd;
    }

    public void setIsCrd(String isCrd) {
        this.isCrd = isCrd;
    }

    public String getPunchPlace() {
        return punchPlace;
    }

    public void setPunchPlace(String punchPlace) {
        this.punchPlace = punchPlace;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order with values in single quotes; a null field
        // shows as the text null, e.g. punchCardTime='null'.
        return "PushCardTimesInfo{" +
                "punchCardTime='" + punchCardTime + '\'' +
                ", isCrd='" + isCrd + '\'' +
                ", punchPlace='" + punchPlace + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
