/* Stand-in for CalendarView (com.haibin.calendarview), which the registry does not serve:
 * one day shown by CalendarView, as handed to OnWeekChangeListener. */
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    // One-based month.
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Midnight at the start of this day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }
}
