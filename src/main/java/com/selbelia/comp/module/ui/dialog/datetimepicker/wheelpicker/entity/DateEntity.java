/*
 * Plain date holder with public fields and accessors. target copies a Calendar's year, month and
 * day of month, turning Calendar's 0-based month into the range 1 to 12.
 */
package com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar date: year, month (1-12) and day of month.
 */
public class DateEntity implements Serializable {
    public int year;
    public int month;
    public int day;

    public static DateEntity target(Calendar calendar) {
        DateEntity entity = new DateEntity();
        entity.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is 0 for January, so adding 1 gives 1 to 12; DatimeEntity.toTimeInMillis
        // subtracts the 1 again.
        entity.setMonth(calendar.get(Calendar.MONTH) + 1);
        entity.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        return entity;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
