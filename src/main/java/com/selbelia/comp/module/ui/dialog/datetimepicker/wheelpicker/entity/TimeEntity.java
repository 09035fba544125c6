/*
 * Plain holder for hour, minute and second with public fields and accessors. target reads them
 * from a Calendar through HOUR_OF_DAY, so the hour is 0 to 23 rather than 12-hour.
 */
package com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A time of day: hour (0-23), minute and second.
 */
public class TimeEntity implements Serializable {
    public int hour;
    public int minute;
    public int second;

    public static TimeEntity target(Calendar calendar) {
        TimeEntity entity = new TimeEntity();
        entity.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        entity.setMinute(calendar.get(Calendar.MINUTE));
        // Milliseconds are not kept, so converting back through DatimeEntity drops anything below
        // a second.
        entity.setSecond(calendar.get(Calendar.SECOND));
        return entity;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
