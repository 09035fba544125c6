/*
 * Date helpers built on SimpleDateFormat: pattern-to-pattern conversion, a per-thread cached
 * date-time formatter, a countdown string from now to an end time, and range checks on a given
 * time or on now. Parse failures are absorbed: conversion gives back the input, parseToMillis
 * gives -1, parseDate gives null and the range checks report the time as inside.
 */
package e.o.a.c.o.upgrade;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.shop.analytics.UserTracker;
import app.route.ToastUtils2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_SLASH = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Each thread gets its own map keyed by pattern, because SimpleDateFormat keeps mutable state
     * during parse and format and is not meant for concurrent use.
     */
    public static final ThreadLocal<Map<String, SimpleDateFormat>> THREAD_FORMATS = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        public Map<String, SimpleDateFormat> initialValue() {
            Map<String, SimpleDateFormat> map = new HashMap<>();
            return map;
        }
    };

    static {
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("yyyy年MM月dd日");
        new SimpleDateFormat("MM/dd HH:mm");
        new SimpleDateFormat("HH:mm");
    }

    /**
     * 日期格式化
     *
     * @param originDate 原始日期
     * @param oldFormat  原始格式
     * @param newFormat  新格式
     * @return 格式化后的日期
     */
    public static String convertDateFormat(String originDate, String oldFormat, String newFormat) {
        // Patterns are read with Locale.CHINA, so month and day names parse the same on any device
        // locale; a failed parse returns the input unchanged.
        SimpleDateFormat format = new SimpleDateFormat(oldFormat, Locale.CHINA);
        try {
            Date date = format.parse(originDate);
            if (date == null) {
                return originDate;
            }
            format = new SimpleDateFormat(newFormat, Locale.CHINA);
            return format.format(date);
        } catch (ParseException e) {
                StringBuilder logInfo = new StringBuilder("日期格式化异常");
                logInfo.append(e.getMessage());
                String log = logInfo.toString();

            // When UserTracker's isNotRelease returns true, the error is also reported through
            // ToastUtils2.
            if (UserTracker.UserTrackerHolder.INSTANCE.isNotRelease()) {
                ToastUtils2.reportError();
            }
            return originDate;
        }
    }

    /**
     * 获取线程中的SimpleDateFormat 'yyyy-MM-dd HH:mm:ss'
     *
     * @return DateFormat
     */
    public static SimpleDateFormat getThreadDateTimeFormat() {
        // Lazily creates and caches the date-time formatter in this thread's map, so repeated
        // calls on one thread reuse one instance.
        Map<String, SimpleDateFormat> formats = THREAD_FORMATS.get();
        SimpleDateFormat format = formats.get("yyyy-MM-dd HH:mm:ss");
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formats.put("yyyy-MM-dd HH:mm:ss", format);
        }
        return format;
    }

    /**
     * 获取格式为：dd:hh:mm:ss的时间差字符串(传入的时间格式必须是yyyy-MM-dd HH:mm:ss)
     *
     * @param endTime
     * @param accuracy
     * @return
     */
    public static String formatDuration(String endTime, int accuracy) {
        long currentMillis = System.currentTimeMillis();
        // Now is formatted and parsed again with the same pattern, which truncates it to whole
        // seconds like endTime, so the difference is always a multiple of 1000 ms.
        String currentStr = getThreadDateTimeFormat().format(new Date(currentMillis));
        // 转换为时间差(毫秒)
        SimpleDateFormat dateTimeFormat = getThreadDateTimeFormat();
        // An endTime that fails to parse counts as -1 ms.
        long diffMillis = parseToMillis(endTime, dateTimeFormat) - parseToMillis(currentStr, dateTimeFormat);
        if (accuracy <= 0) {
            return null;
        }

        // Accuracy sets how many units are printed, in order days, hours, minutes, seconds and
        // milliseconds, capped at five.
        accuracy = Math.min(accuracy, 5);
        String[] units = {"天", ":", ":", "", ""};
        // Zero prints a single 0 plus the suffix of the last requested unit: accuracy 1 gives 0天,
        // and accuracy 4 gives just 0.
        if (diffMillis == 0) {
            String durationStr = "0" + units[accuracy - 1];
            return durationStr;
        }
        StringBuilder sb = new StringBuilder();
        if (diffMillis < 0) {
            // 负数
            sb.append("-");
            diffMillis = -diffMillis;
        }

        // Unit sizes in milliseconds, aligned with units.
        int[] mills = {24 * 60 * 60 * 1000, 60 * 60 * 1000, 60 * 1000, 1000, 1};

        // Example: accuracy 4 and a gap of 1 day 2 h 3 min 4 s (93784000 ms) gives 01天02:03:04.
        // Values below 10 get a leading 0. A zero day count is left out, while zero lower units
        // print 00, so 2 h 3 min 4 s gives 02:03:04.
        for (int i = 0; i < accuracy; i++) {
            if (diffMillis >= mills[i]) {
                long num = diffMillis / mills[i];
                diffMillis -= num * mills[i];
                sb.append(num < 10 ? "0" : "").append(num);
                sb.append(units[i]);
            } else if (i > 0) {
                sb.append("00");
                sb.append(units[i]);
            }
        }
        return sb.toString();
    }

    /**
     * @param endTimeStr 结束时间/当前时间
     * @return
     */
    public static long parseToMillis(String endTimeStr, @NonNull DateFormat format) {
        long diffMillis = -1;
        try {
            Date date = format.parse(endTimeStr);
            if (date == null) {
                return diffMillis;
            }
            diffMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffMillis;
    }

    /**
     * Parses with the default locale and returns null when the text does not match the pattern.
     */
    public static Date parseDate(String date, String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        try {
            return sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * 时间不在起始时间范围内
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @param date     时间
     * @param format    格式
     * @return boolean 时间不在起始时间范围内为true
     */
    public static boolean isOutsideRange(String startTime, String endTime, String date, String format) {
        // A missing start or end means there is no range, which counts as inside.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            SimpleDateFormat sf = new SimpleDateFormat(format, Locale.CHINA);
            try {
                Date startDate = sf.parse(startTime);
                Date endDate = sf.parse(endTime);
                Date nowDate = sf.parse(date);
                if (startDate == null || endDate == null) {
                    return false;
                }
                // Bounds are inclusive: a time equal to start or end is inside.
                if (nowDate.before(startDate) || nowDate.after(endDate)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     *
     * 当前时间不在起始时间范围内
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return boolean true：当前时间不在时间段内 | false：当前时间在时间段内
     */
    public static boolean isNowOutsideRange(String startTime, String endTime) {
        // Bounds must use this pattern, with a literal T between date and time; now is formatted
        // with it first, so the comparison is at whole seconds.
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.CHINA);
        String now = sf.format(new Date());
        return isOutsideRange(startTime, endTime, now, format);
    }
}
