/*
 * Pairs a DateEntity with a TimeEntity. Instances are built from a Calendar by target or its
 * shortcuts now and dayOnFuture, and toTimeInMillis turns them back into epoch milliseconds in the
 * default time zone.
 */
package com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A date with a time of day.
 */
public class DatimeEntity implements Serializable {
    public DateEntity date;
    public TimeEntity time;

    public static DatimeEntity now() {
        return target(Calendar.getInstance());
    }

    /** The current time of day, the given number of days ahead. */
    public static DatimeEntity dayOnFuture(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year ends, and a negative count goes back in time.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return target(calendar);
    }

    public static DatimeEntity target(Calendar calendar) {
        DatimeEntity entity = new DatimeEntity();
        entity.setDate(DateEntity.target(calendar));
        entity.setTime(TimeEntity.target(calendar));
        return entity;
    }

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }

    public long toTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds, so equal fields always give equal results; a null time
        // counts as midnight, but a null date throws.
        calendar.clear();
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay(),
                time == null ? 0 : time.getHour(), time == null ? 0 : time.getMinute(), time == null ? 0 : time.getSecond());
        return calendar.getTimeInMillis();
    }
}
