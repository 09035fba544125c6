/*
 * Holds fixed SimpleDateFormat patterns as static constants; only slashDateFormat is public, so
 * the others are reachable only from within this class.
 */
package com.selbelia.comp.module.ui.utils;

import java.text.SimpleDateFormat;

/**
 * 类的功能描述：日期 utils 工具
 */
public class DateUtils {

    /**
     * Full timestamp pattern with seconds, where HH is the 24-hour clock.
     */
    private final static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final static SimpleDateFormat monthDateFormat = new SimpleDateFormat("yyyy-MM-dd");// 日期
    public final static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");// 斜杠分隔 日期
    private final static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");// 中文日期
    /**
     * Month/day plus hours and minutes, with no year.
     */
    private final static SimpleDateFormat quiteDateFormat = new SimpleDateFormat("MM/dd HH:mm");// 月日 时分的表达
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");// 时分的表达
}
