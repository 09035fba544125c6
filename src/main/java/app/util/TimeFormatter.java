package app.util;

/**
 * Formats the time left until an end time, e.g. "1天02:03:04".
 */
public class TimeFormatter {

    /**
     * accuracy is the number of units shown, from days down: 1 days, 2 with hours, 3 with
     * minutes, 4 with seconds. A past end time gives zero.
     */
    public static String formatDuration(long end, long now, int accuracy) {
        long seconds = Math.max(0, end - now) / 1000;
        long[] parts = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        StringBuilder sb = new StringBuilder().append(parts[0]).append("天");
        for (int i = 1; i < Math.min(accuracy, parts.length); i++) {
            if (i > 1) {
                sb.append(':');
            }
            sb.append(String.format(java.util.Locale.ROOT, "%02d", parts[i]));
        }
        return sb.toString();
    }
}
