package app.ui.picker.impl;

import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.widget.DatimeWheelLayout;

import app.ui.picker.api.PickerItem;

/**
 * Assemble double digit formatter
 */
public class TimeFormatter implements PickerItem {

    /**
     * Time wheel layout passed at construction.
     */
    public final DatimeWheelLayout layout;

    /**
     * Stores the layout as given, with no null check.
     */
    public TimeFormatter(DatimeWheelLayout layout) {
        this.layout = layout;
    }

    /**
     * Pad integer with leading zero.
     *
     * @param value target integer.
     * @return String
     */
    public String padTwoDigits(int value) {
        // Values of 10 and above are returned unpadded, so 123 gives "123".
        return (value < 10 ? "0" : "") +  (value);
    }

    /**
     * Alternative implementation of padTwoDigits.
     *
     * @param value target integer.
     * @return String
     */
    public String padTwoDigitsAlt(int value) {
        return (value < 10 ? "0" : "") +  (value);
    }

}
