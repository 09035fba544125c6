/*
 * Static logging front end that forwards each call to a pluggable Logger and falls back to an
 * Android-backed Logger when none is set or the pluggable one returns -1. setLogger installs the
 * target and copies its level into the fallback, and setLogLevel sets both, so while the two
 * levels match, a message the target drops for its level is dropped by the fallback too.
 * AndroidLogger reaches android.util.Log through reflection and is kept as a lazily created single
 * instance.
 */
package com.alipay.instantrun.log;

import com.alipay.instantrun.utils.EnhancedInstantRunUtils;

public final class Log {
    public final static String TAG = "IR.Log";

    // 默认使用android系统logger
    public static Logger sTargetLogger;
    /**
     * Created when the class loads, so the fallback exists before any setLogger call.
     */
    public static AndroidLogger sAndroidLogger = AndroidLogger.getInstance();

    public static void setLogger(Logger logger) {
        if (logger != null) {
            // A null logger is ignored, so this method cannot clear an installed target.
            sTargetLogger = logger;
            // Copies the target's current level so that messages the target filters out and
            // reports as -1 are not printed again by the fallback.
            sAndroidLogger.setLogLevel(sTargetLogger.LOG_LEVEL);// AndroidLogger
																// 和真实的
																// target保持一致.
        }
    }

    public static void d(String target, String message) {
        // A -1 from the target covers both a message filtered by level and a failed write; in
        // either case the message goes to the fallback, which applies its own level check.
        if (sTargetLogger == null || -1 == sTargetLogger.d(target, message)) {
            sAndroidLogger.d(target, message);
        }
    }

    public static void d(String target, String message, Throwable e) {
        if (sTargetLogger == null
                || -1 == sTargetLogger.d(target, message, e)) {
            sAndroidLogger.d(target, message, e);
        }
    }

    public static void d(String target, Throwable throwable) {
        if (sTargetLogger == null || -1 == sTargetLogger.d(target, throwable)) {
            sAndroidLogger.d(target, throwable);
        }
    }

    public static void e(String target, String message) {
        if (sTargetLogger == null || -1 == sTargetLogger.e(target, message)) {
            sAndroidLogger.e(target, message);
        }
    }

    public static void e(String target, String message, Throwable e) {
        if (sTargetLogger == null
                || -1 == sTargetLogger.e(target, message, e)) {
            sAndroidLogger.e(target, message, e);
        }
    }

    public static void e(String target, Throwable throwable) {
        if (sTargetLogger == null || -1 == sTargetLogger.e(target, throwable)) {
            sAndroidLogger.e(target, throwable);
        }
    }

    /**
     * Both loggers send footprint through their INFO path under the tag "footprint", so it is
     * dropped whenever the level is above INFO.
     */
    public static void footprint(String message) {
        if (sTargetLogger == null || -1 == sTargetLogger.footprint(message)) {
            sAndroidLogger.footprint(message);
        }
    }

    public static void i(String target, String message) {
        if (sTargetLogger == null || -1 == sTargetLogger.i(target, message)) {
            sAndroidLogger.i(target, message);
        }
    }

    public static void i(String target, String message, Throwable e) {
        if (sTargetLogger == null
                || -1 == sTargetLogger.i(target, message, e)) {
            sAndroidLogger.i(target, message, e);
        }
    }

    public static void i(String target, Throwable throwable) {
        if (sTargetLogger == null || -1 == sTargetLogger.i(target, throwable)) {
            sAndroidLogger.i(target, throwable);
        }
    }

    /**
     * 设置log输出level
     *
     * @param level 2-7
     */
    public static void setLogLevel(int level) {
        // The target is updated first; a level outside 2 to 7 makes Logger.setLogLevel throw
        // there, which leaves the fallback's level unchanged.
        if (sTargetLogger != null) {
            sTargetLogger.setLogLevel(level);
        }
        sAndroidLogger.setLogLevel(level);
    }

    public static void v(String target, String message) {
        if (sTargetLogger == null || -1 == sTargetLogger.v(target, message)) {
            sAndroidLogger.v(target, message);
        }
    }

    public static void v(String target, String message, Throwable e) {
        if (sTargetLogger == null
                || -1 == sTargetLogger.v(target, message, e)) {
            sAndroidLogger.v(target, message, e);
        }
    }

    public static void v(String target, Throwable throwable) {
        if (sTargetLogger == null || -1 == sTargetLogger.v(target, throwable)) {
            sAndroidLogger.v(target, throwable);
        }
    }

    public static void w(String target, String message) {
        if (sTargetLogger == null || -1 == sTargetLogger.w(target, message)) {
            sAndroidLogger.w(target, message);
        }
    }

    public static void w(String target, String message, Throwable e) {
        if (sTargetLogger == null
                || -1 == sTargetLogger.w(target, message, e)) {
            sAndroidLogger.w(target, message, e);
        }
    }

    public static void w(String target, Throwable throwable) {
        if (sTargetLogger == null || -1 == sTargetLogger.w(target, throwable)) {
            sAndroidLogger.w(target, throwable);
        }
    }


    /**
     * 默认logger实现，系统logger
     */
    public static class AndroidLogger extends Logger {

        public static AndroidLogger         instance;

        /**
         * Stays null if android.util.Log cannot be loaded, and every write method then returns -1.
         */
        public Class                        androidLoggerClass;

        /**
         * A load failure is printed and not rethrown, so the instance is still created with a null
         * class.
         */
        public AndroidLogger() {
            try {
                androidLoggerClass = Class.forName("android.util.Log");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Creates the instance on first use, checking again under the class lock before
         * constructing.
         */
        public static AndroidLogger getInstance() {
            if (instance == null) {
                synchronized (AndroidLogger.class) {
                    if (instance == null) {
                        instance = new AndroidLogger();
                    }
                }
            }
            return instance;
        }

        @Override
        public int debug(String tag, String message) {
            if (androidLoggerClass == null) {
                return -1;
            }
            // Calls the static android.util.Log.d(String, String) by reflection; 0 is returned
            // whenever the class was found, whatever the call itself does.
            EnhancedInstantRunUtils.invokeReflectStaticMethod("d", androidLoggerClass, new Object[] {tag, message}, new Class[] {String.class, String.class});
            return 0;
        }

        @Override
        public int error(String tag, String message) {
            if (androidLoggerClass == null) {
                return -1;
            }
            EnhancedInstantRunUtils.invokeReflectStaticMethod("e", androidLoggerClass, new Object[] {tag, message}, new Class[] {String.class, String.class});
            return 0;
        }

        @Override
        public int info(String tag, String message) {
            if (androidLoggerClass == null) {
                return -1;
            }
            EnhancedInstantRunUtils.invokeReflectStaticMethod("i", androidLoggerClass, new Object[] {tag, message}, new Class[] {String.class, String.class});
            return 0;
        }

        @Override
        public int verbose(String tag, String message) {
            if (androidLoggerClass == null) {
                return -1;
            }
            EnhancedInstantRunUtils.invokeReflectStaticMethod("v", androidLoggerClass, new Object[] {tag, message}, new Class[] {String.class, String.class});
            return 0;
        }

        @Override
        public int warn(String tag, String message) {
            if (androidLoggerClass == null) {
                return -1;
            }
            EnhancedInstantRunUtils.invokeReflectStaticMethod("w", androidLoggerClass, new Object[] {tag, message}, new Class[] {String.class, String.class});
            return 0;
        }
    }
}
