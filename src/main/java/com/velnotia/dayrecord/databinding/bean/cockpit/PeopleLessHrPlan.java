/*
 * Lays out a headcount row as five columns: institution name, then total1, staffIn, staffShortage
 * and staffAmount, each passed through StringUtil.getNumber with 0 as the second argument, where
 * PeopleLessFullRate passes 2.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import com.velnotia.dayrecord.databinding.utils.StringUtil;

public class PeopleLessHrPlan extends PeopleLessBean {

    public PeopleLessHrPlan() {
    }

    @Override
    public String getFirst() {
        return getInstName();
    }

    @Override
    public String getSecond() {
        return StringUtil.getNumber(getTotal1(),0);
    }

    @Override
    public String getThird() {
        return StringUtil.getNumber(getStaffIn(),0);
    }

    @Override
    public String getForth() {
        return StringUtil.getNumber(getStaffShortage(),0);
    }
    @Override
    public String getFifth() {
        return StringUtil.getNumber(getStaffAmount(),0);
    }
}
