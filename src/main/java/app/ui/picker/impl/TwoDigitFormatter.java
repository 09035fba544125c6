/*
 * Turns integers into text. Both pad methods put a zero in front of values below 10, so 7 gives
 * "07". formatYear adds 1000 to years below 1000, so 25 gives "1025".
 */
package app.ui.picker.impl;

import app.ui.picker.api.Formatter;

/**
 * Assemble double digit formatter
 */
public class TwoDigitFormatter implements Formatter {

    public String padTwoDigits(int value) {
        return (value < 10 ? "0" : "") +  (value);
    }

    public String padTwoDigitsAlt(int value) {
        return (value < 10 ? "0" : "") +  (value);
    }
    public String formatYear(int year) {
        if (year < 1000) {
            int suffix = 1000;
            year += suffix;
        }
        return "" + (year);
    }
}
