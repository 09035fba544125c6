/*
 * Six NumberPicker wheels of equal width in one row. Every wheel reports to onValueChange, which
 * refits the day wheel to the month when the year or month changes, then clamps the selection
 * between startValue and endValue by comparing milliseconds. setRange and setDefaultValue go
 * through the same day update and clamp. getSelectedValue reads the wheels into a new DatimeEntity
 * on each call, and labels are applied as formatters that zero-pad the value and add a suffix.
 */
package com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity.DateEntity;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity.DatimeEntity;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity.TimeEntity;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second. Date mode -1 hides the date wheels; time
 * mode -1 hides the time wheels, modes 1 and 3 show seconds. The selection is kept within the
 * range given to setRange.
 */
public class DatimeWheelLayout extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public final NumberPicker yearWheel;
    public final NumberPicker monthWheel;
    public final NumberPicker dayWheel;
    public final NumberPicker hourWheel;
    public final NumberPicker minuteWheel;
    public final NumberPicker secondWheel;
    public DatimeEntity startValue;
    public DatimeEntity endValue;
    /**
     * Empty suffixes until set; applyLabels sets all six formatters again whenever either label
     * set changes.
     */
    public String[] dateLabels = {"", "", ""};
    public String[] timeLabels = {"", "", ""};
    public int dateMode = 0;
    public int timeMode = 0;

    public DatimeWheelLayout(Context context) {
        this(context, null);
    }

    public DatimeWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The year wheel starts at 1900 to 2100 until setRange narrows it.
        yearWheel = addWheel(context, 1900, 2100);
        monthWheel = addWheel(context, 1, 12);
        dayWheel = addWheel(context, 1, 31);
        hourWheel = addWheel(context, 0, 23);
        minuteWheel = addWheel(context, 0, 59);
        secondWheel = addWheel(context, 0, 59);
        // The modes and the default need all the wheels to exist, so they come last; with no range
        // set yet, the clamp leaves the current moment as it is.
        setDateMode(0);
        setTimeMode(0);
        setDefaultValue(DatimeEntity.now());
    }

    private NumberPicker addWheel(Context context, int min, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setOnValueChangedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
        // Any mode other than -1 shows the date wheels.
        int visibility = dateMode == -1 ? View.GONE : View.VISIBLE;
        yearWheel.setVisibility(visibility);
        monthWheel.setVisibility(visibility);
        dayWheel.setVisibility(visibility);
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        hourWheel.setVisibility(timeMode == -1 ? View.GONE : View.VISIBLE);
        minuteWheel.setVisibility(timeMode == -1 ? View.GONE : View.VISIBLE);
        // Seconds show only in modes 1 and 3; in the default mode 0 the second wheel is hidden and
        // getSelectedValue reports second 0.
        secondWheel.setVisibility(timeMode == 1 || timeMode == 3 ? View.VISIBLE : View.GONE);
    }

    public void setDateLabel(String year, String month, String day) {
        dateLabels = new String[]{year, month, day};
        applyLabels();
    }

    public void setTimeLabel(String hour, String minute, String second) {
        timeLabels = new String[]{hour, minute, second};
        applyLabels();
    }

    private void applyLabels() {
        setLabel(yearWheel, dateLabels[0]);
        setLabel(monthWheel, dateLabels[1]);
        setLabel(dayWheel, dateLabels[2]);
        setLabel(hourWheel, timeLabels[0]);
        setLabel(minuteWheel, timeLabels[1]);
        setLabel(secondWheel, timeLabels[2]);
    }

    private static void setLabel(NumberPicker wheel, final String label) {
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Changes only what is displayed: value 7 with label "h" shows as "07h", while
                // getValue() still returns 7.
                return (value < 10 ? "0" + value : String.valueOf(value)) + label;
            }
        });
    }

    /** The wheels cover start to end, and show defaultValue. */
    public void setRange(DatimeEntity start, DatimeEntity end, DatimeEntity defaultValue) {
        this.startValue = start;
        this.endValue = end;
        if (start != null && end != null) {
            // The maximum is never below the minimum, so an end year before the start year leaves
            // only the start year; months and days are not limited here, and clampToRange handles
            // them.
            yearWheel.setMinValue(start.getDate().getYear());
            yearWheel.setMaxValue(Math.max(start.getDate().getYear(), end.getDate().getYear()));
        }
        // A null default leaves the wheels unchanged and skips the clamp too.
        setDefaultValue(defaultValue);
    }

    public void setDefaultValue(DatimeEntity value) {
        if (value == null) {
            return;
        }
        yearWheel.setValue(value.getDate().getYear());
        monthWheel.setValue(value.getDate().getMonth());
        // The day wheel's upper bound is fitted to the target month before the day is set;
        // February of a non-leap year gets 28.
        updateDays();
        dayWheel.setValue(value.getDate().getDay());
        // A null time keeps whatever the time wheels already show.
        if (value.getTime() != null) {
            hourWheel.setValue(value.getTime().getHour());
            minuteWheel.setValue(value.getTime().getMinute());
            secondWheel.setValue(value.getTime().getSecond());
        }
        clampToRange();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 is used so set() cannot roll into the next month; getActualMaximum then gives 28
        // to 31.
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void clampToRange() {
        DatimeEntity selected = getSelectedValue();
        // The start is checked first, and the whole selection jumps to the bound, not just the
        // field that moved: with a range starting at 10:30 and the hour scrolled to 9 on the same
        // day, all wheels return to 10:30.
        if (startValue != null && selected.toTimeInMillis() < startValue.toTimeInMillis()) {
            setValueQuietly(startValue);
        } else if (endValue != null && selected.toTimeInMillis() > endValue.toTimeInMillis()) {
            setValueQuietly(endValue);
        }
    }

    /**
     * NumberPicker.setValue does not call the change listener, so these jumps do not re-enter
     * onValueChange; the bound must have a non-null time.
     */
    private void setValueQuietly(DatimeEntity value) {
        yearWheel.setValue(value.getDate().getYear());
        monthWheel.setValue(value.getDate().getMonth());
        updateDays();
        dayWheel.setValue(value.getDate().getDay());
        hourWheel.setValue(value.getTime().getHour());
        minuteWheel.setValue(value.getTime().getMinute());
        secondWheel.setValue(value.getTime().getSecond());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only year and month changes affect the length of the month; with day 31 and the month
        // moved to April, the maximum becomes 30 and the day wheel drops to 30.
        if (picker == yearWheel || picker == monthWheel) {
            updateDays();
        }
        clampToRange();
    }

    public DatimeEntity getSelectedValue() {
        DateEntity date = new DateEntity();
        date.setYear(yearWheel.getValue());
        date.setMonth(monthWheel.getValue());
        date.setDay(dayWheel.getValue());
        TimeEntity time = new TimeEntity();
        time.setHour(hourWheel.getValue());
        time.setMinute(minuteWheel.getValue());
        // A hidden second wheel counts as 0, so its stale value never affects the range checks or
        // the result.
        time.setSecond(secondWheel.getVisibility() == View.VISIBLE ? secondWheel.getValue() : 0);
        DatimeEntity entity = new DatimeEntity();
        entity.setDate(date);
        entity.setTime(time);
        return entity;
    }
}
