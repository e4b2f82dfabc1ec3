/*
 * Maps a headcount row to five unformatted columns in order: institution name, beginning, entry,
 * leave and endTerm. Unlike its siblings, it calls no StringUtil method.
 */
package com.velnotia.dayrecord.databinding.bean.cockpit;

public class PeopleLessStaffWeekReport extends PeopleLessBean {

    public PeopleLessStaffWeekReport() {
    }

    @Override
    public String getFirst() {
        return getInstName();
    }

    @Override
    public String getSecond() {
        return getBeginning();
    }

    @Override
    public String getThird() {
        return getEntry();
    }

    @Override
    public String getForth() {
        return getLeave();
    }

    @Override
    public String getFifth() {
        return getEndTerm();
    }
}
