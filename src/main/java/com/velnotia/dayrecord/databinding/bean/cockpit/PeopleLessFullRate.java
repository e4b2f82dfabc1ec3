/*
 * Shows a headcount row as institution name, then total1 and staffIn through StringUtil.getNumber
 * with 2 as the second argument, then fullRate through StringUtil.getPercent with 2. getFifth is
 * left to the parent.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import com.velnotia.dayrecord.databinding.utils.StringUtil;

public class PeopleLessFullRate extends PeopleLessBean {

    public PeopleLessFullRate() {
    }

    @Override
    public String getFirst() {
        return getInstName();
    }

    @Override
    public String getSecond() {
        return StringUtil.getNumber(getTotal1(),2);
    }

    @Override
    public String getThird() {
        return StringUtil.getNumber(getStaffIn(),2);
    }

    @Override
    public String getForth() {
        return StringUtil.getPercent(getFullRate(),2);
    }
}
