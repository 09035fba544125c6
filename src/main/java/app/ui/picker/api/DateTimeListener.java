package app.ui.picker.api;

/**
 * Date/Time change callbacks.
 */
public interface DateTimeListener {

    /**
     * Date/Time
     *
     * @param year   target Integer.
     * @param month  target Integer.
     * @param day    target Integer.
     * @param hour   target Integer.
     * @param minute target Integer.
     * @param second target Integer.
     * @param date   formatted Date.
     */
    void applyDateTime(int year, int month, int day, int hour, int minute,int second, String date);
}
