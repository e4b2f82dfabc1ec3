/*
 * Maps the integer codes 1 to 9 to user roles and offers static predicates that group roles by
 * identity comparison.
 */
package com.velnotia.dayrecord.databinding.bean.tender;

public enum EmUserType {
    SHIBOSS(1, "赵总"),
    FANBOSS(2, "钱总"),
    AREAMANAGER(3, "区域经理"),
    HANGMANAGER(4, "行业经理"),
    AREASELLER(5, "区域销售"),
    HANGSELLER(6, "行业销售"),
    NONE(7, "其他"),
    AREADOMO(8, "区域总监"),
    SELLHELPER(9, "销售助理");
    private int value;
    private String name;

    EmUserType(int value, String name) {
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
     * Unknown codes such as 0 or 10 return NONE, the same constant that code 7 yields.
     */
    public static EmUserType getByValue(int value) {
        for (EmUserType r : values()) {
            if (r.getValue() == value) {
                return r;
            }
        }
        return NONE;
    }

    /**
     * Each predicate returns false for null and for any role it does not list. AREADOMO,
     * SELLHELPER and NONE satisfy none of isSeller, isManager or isBoss.
     */
    public static boolean isSeller(EmUserType r) {
        return r == HANGSELLER || r == AREASELLER;
    }

    public static boolean isManager(EmUserType r) {
        return r == HANGMANAGER || r == AREAMANAGER;
    }

    public static boolean isBoss(EmUserType r) {
        return isFanBoss(r) || isShiBoss(r);
    }

    public static boolean isFanBoss(EmUserType r) {
        return r == FANBOSS;
    }

    public static boolean isShiBoss(EmUserType r) {
        return r == SHIBOSS;
    }
}
