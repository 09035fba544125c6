/*
 * Turns a BigDecimal, any other Number, or numeric text into a plain string with a fixed count of
 * decimals, rounding half up. Null, blank or unparsable input gives zero at that scale.
 */
package app.price;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as shown: a number (or its text) with a fixed count of decimals, two unless told.
 */
public class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(Object price) {
        return format(price, 2);
    }

    public static String format(Object price, int decimals) {
        BigDecimal value = BigDecimal.ZERO;
        if (price instanceof BigDecimal) {
            value = (BigDecimal) price;
        } else if (price instanceof Number) {
            value = new BigDecimal(price.toString());
        } else if (price != null && !TextUtils.isEmpty(price.toString().trim())) {
            try {
                value = new BigDecimal(price.toString().trim());
            } catch (NumberFormatException e) {
                value = BigDecimal.ZERO;
            }
        }
        // Example: "2.345" gives "2.35" and "abc" gives "0.00". toPlainString keeps very large or
        // very small values out of exponent form.
        return value.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
