/*
 * Enumerates four table categories, each pairing a numeric code with a display label, and maps
 * codes back to constants.
 */
package com.velnotia.dayrecord.databinding.ui.main.cockpit.peopleless;

public enum PeopleLessType {
    PLAN(0, "资源计划"),
    INVITE(1, "满岗率"),
    WEEK(2, "人事周报"),
    SUM(3, "员工汇总");

    private int value;
    private String name;
    PeopleLessType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear search over values(); a code matching no constant returns PLAN, so getByValue(7)
     * yields PLAN rather than null.
     */
    public static PeopleLessType getByValue(int value){
        for (PeopleLessType peopleLessType : PeopleLessType.values()) {
            if (peopleLessType.getValue() == value){
                return peopleLessType;
            }
        }
        return PLAN;
    }
}
