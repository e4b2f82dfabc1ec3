/*
 * Shows institution name, entries and leavers as stored, and leaverate through
 * StringUtil.getPercent with 2 as the second argument. getFifth stays with PeopleLessBean.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

import com.velnotia.dayrecord.databinding.utils.StringUtil;

public class PeopleLessStaffTotal extends PeopleLessBean {

    public PeopleLessStaffTotal() {
    }

    @Override
    public String getFirst() {
        return getInstName();
    }

    @Override
    public String getSecond() {
        return getEntry();
    }

    @Override
    public String getThird() {
        return getLeave();
    }

    @Override
    public String getForth() {
        return StringUtil.getPercent(getLeaverate(),2);
    }
}
