/*
 * Wraps a mutable Calendar to offer whole-day differences, ordering by instant, and chained month
 * and day arithmetic. The setters change the wrapped calendar in place and return the same object
 * rather than a copy.
 */
package gr.vallarel.utils;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class CalendarDate implements Comparable<CalendarDate> {
    protected Calendar calendar;

    public CalendarDate() {
        calendar = Calendar.getInstance();
    }

    /**
     * Truncates toward zero, so 36 hours apart gives 1 and minus 36 hours gives -1.
     */
    private int daysBetween(Calendar start) {
        return (int) ((this.calendar.getTimeInMillis() - start.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS);
    }

    @Override
    public int compareTo(CalendarDate o) {
        return calendar.compareTo(o.getCalendar());
    }

    public int daysSince(CalendarDate date) {
        return daysBetween(date.getCalendar());
    }

    /**
     * Computed as this date minus now, so dates in the past give negative or zero counts.
     */
    public int daysAgo() {
        return daysBetween(Calendar.getInstance());
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Changes this instance in place; callers sharing the object see the shift too.
     */
    public CalendarDate minusMonths(int months) {
        calendar.add(Calendar.MONTH, -months);
        return this;
    }

    public CalendarDate plusDays(int days) {
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return this;
    }

    /**
     * The no-argument constructor runs first to create the calendar, then its time is replaced by
     * the given date.
     */
    public CalendarDate(Date d) {
        this();
        calendar.setTime(d);
    }
}
