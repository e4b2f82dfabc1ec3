/*
 * Maps integer status and income-type codes to display labels, and maps the two type labels back
 * to codes, using only static methods. State and Type group the code constants that the switch
 * cases in showState and showType match; any unlisted code gives null.
 */
package com.velnotia.dayrecord.income.bean;

public class IncomeState {
    public static class State {
        public static final int DRAFT = 100;
        public static final int UNMANAGER = 200;
        public static final int UNDEPARTMANAGER = 300;
        public static final int UNSALES = 400;
        public static final int UNOPERATIVE = 500;
        public static final int UNFINANCE = 600;
        public static final int FINISH = 700;
    }

    public static class Type {
        public static final int PREDICTINCOME = 200;
        public static final int CONFIRMINCOME = 100;
    }

    /**
     * Status codes run from 100 to 700 in steps of 100; e.g. 300 returns 部门经理审批中.
     */
    public static String showState(int state) {
        String draft = "草稿";
        String unManager = "交付经理审批中";
        String unDepartManager = "部门经理审批中";
        String unSales = "销售审批中";
        String unOperative = "运营审批中";
        String unFinance = "财务复核中";
        String finish = "已通过";
        switch (state) {
            case IncomeState.State.DRAFT:
                return draft;
            case IncomeState.State.UNMANAGER:
                return unManager;
            case IncomeState.State.UNDEPARTMANAGER:
                return unDepartManager;
            case IncomeState.State.UNSALES:
                return unSales;
            case IncomeState.State.UNOPERATIVE:
                return unOperative;
            case IncomeState.State.UNFINANCE:
                return unFinance;
            case IncomeState.State.FINISH:
                return finish;
            default:
                return null;
        }
    }

    public static String showType(int type) {
        String predictIncome = "预估收入";
        String confirmIncome = "确认收入";
        switch (type) {
            case IncomeState.Type.PREDICTINCOME:
                return confirmIncome;
            case IncomeState.Type.CONFIRMINCOME:
                return predictIncome;
            default:
                return null;
        }
    }

    /**
     * Inverse of showType: showType(100) gives 预估收入 and this returns 100 for it, and likewise 200
     * for 确认收入; any other text gives -1, and a null argument throws NullPointerException.
     */
    public static int getTypeCode(String type) {
        if (type.equals("预估收入")) return 100;
        else if (type.equals("确认收入")) return 200;
        else return -1;
    }
}
