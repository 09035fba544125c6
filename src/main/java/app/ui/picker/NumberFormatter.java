package app.ui.picker;

import android.widget.NumberPicker;

import java.util.Locale;

/**
 * NumberPicker Default Number Formatter
 * <p>
 */
public class NumberFormatter implements NumberPicker.Formatter {

    /**
     * Used as a String.format pattern, so it must hold exactly one integer conversion, such as %d.
     */
    public final String formatString;

    /**
     * NumberFormatter
     *
     * @param picker     picker
     * @param pickerUnit pickerUnit
     */
    public NumberFormatter(NumberPicker picker, String pickerUnit) {
        this.formatString = pickerUnit;
    }

    @Override
    public String format(int value) {
        // The default locale decides the digits and separators.
        return String.format(Locale.getDefault(), formatString, value);
    }
}
