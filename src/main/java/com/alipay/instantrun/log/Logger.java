/*
 * Base class for loggers that filter by level: subclasses supply the five raw writers (debug,
 * error, info, verbose, warn), and the d/e/i/v/w overloads check LOG_LEVEL, append a stack trace
 * when a Throwable is given and call the matching writer. Each overload returns the writer's
 * result, or -1 when the level filters the message out, which is the signal Log uses to decide on
 * its fallback. Levels use the numeric scale from VERBOSE (2) to ASSERT (7).
 */
package com.alipay.instantrun.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public abstract class Logger {

    public final static  int ASSERT      = 7;
    public final static  int VERBOSE     = 2;
    public final static  int DEBUG       = 3;
    public final static  int INFO        = 4;
    public final static  int WARN        = 5;
    public final static  int ERROR       = 6;
    /**
     * Messages below this level are dropped, and the default VERBOSE lets all of them through; the
     * field is public and mutable, so it can be changed without the range check in setLogLevel.
     */
    public               int LOG_LEVEL   = VERBOSE;


    /**
     * Handy function to get a loggable stack trace from a Throwable
     *
     * @param tr An exception to log
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No stack trace when the cause chain contains an UnknownHostException.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        // The trace is printed into an in-memory writer, and flush moves any buffered text into sw
        // before it is read.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }


    /**
     * @param tag The label for log.
     * @param message
     * @return 0(succ), otherwise -1.
     */
    public abstract int debug(String tag, String message);

    /**
     * @param tag The label for log.
     * @param message
     * @return 0(succ), otherwise -1.
     */
    public abstract int error(String tag, String message);

    /**
     * @param tag The label for log.
     * @param message
     * @return 0(succ), otherwise -1.
     */
    public abstract int info(String tag, String message);

    /**
     * @param tag The label for log.
     * @param message
     * @return 0(succ), otherwise -1.
     */
    public abstract int verbose(String tag, String message);

    /**
     * @param tag The label for log.
     * @param message
     * @return 0(succ), otherwise -1.
     */
    public abstract int warn(String tag, String message);

    public int d(String tag, String message) {
        // Example: with LOG_LEVEL at WARN (5), 5 <= 3 fails and -1 is returned while w and e still
        // pass; at ASSERT (7) every overload returns -1, since no writer exists for that level.
        if (LOG_LEVEL <= DEBUG) {
            return debug(tag, message);
        }
        return -1;
    }

    public int d(String tag, String message, Throwable e) {
        if (LOG_LEVEL <= DEBUG) {
            // The message and the trace are joined by a newline; when the trace is empty, because
            // of a null throwable or an UnknownHostException in the chain, the text ends with that
            // newline.
            return debug(tag, message + '\n' + getStackTraceString(e));
        }
        return -1;
    }

    public int d(String tag, Throwable throwable) {
        if (LOG_LEVEL <= DEBUG) {
            return debug(tag, getStackTraceString(throwable));
        }
        return -1;
    }

    public int e(String tag, String message) {
        if (LOG_LEVEL <= ERROR) {
            return error(tag, message);
        }
        return -1;
    }

    public int e(String tag, String message, Throwable e) {
        if (LOG_LEVEL <= ERROR) {
            return error(tag, message + '\n' + getStackTraceString(e));
        }
        return -1;
    }

    public int e(String tag, Throwable throwable) {
        if (LOG_LEVEL <= ERROR) {
            return error(tag, getStackTraceString(throwable));
        }
        return -1;
    }

    public int footprint(String message) {
        // Uses a fixed tag and the INFO threshold, so footprints disappear once the level is above
        // INFO.
        return i("footprint", message);
    }

    public int i(String tag, String message) {
        if (LOG_LEVEL <= INFO) {
            return info(tag, message);
        }
        return -1;
    }

    public int i(String tag, String message, Throwable e) {
        if (LOG_LEVEL <= INFO) {
            return info(tag, message + '\n' + getStackTraceString(e));
        }
        return -1;
    }

    public int i(String tag, Throwable throwable) {
        if (LOG_LEVEL <= INFO) {
            return info(tag, getStackTraceString(throwable));
        }
        return -1;
    }

    /**
     * 设置log输出level
     */
    public void setLogLevel(int level) {
        // Values outside VERBOSE to ASSERT throw a RuntimeException and leave the current level
        // unchanged.
        if (level < VERBOSE || level > ASSERT) {
            throw new RuntimeException("level should between [" + VERBOSE + " , " + ASSERT + "]");
        }
        LOG_LEVEL = level;
    }

    public int v(String tag, String message) {
        if (LOG_LEVEL <= VERBOSE) {
            return verbose(tag, message);
        }
        return -1;
    }

    public int v(String tag, String message, Throwable e) {
        if (LOG_LEVEL <= VERBOSE) {
            return verbose(tag, message + '\n' + getStackTraceString(e));
        }
        return -1;
    }

    public int v(String tag, Throwable throwable) {
        if (LOG_LEVEL <= VERBOSE) {
            return verbose(tag, getStackTraceString(throwable));
        }
        return -1;
    }

    public int w(String tag, String message) {
        if (LOG_LEVEL <= WARN) {
            return warn(tag, message);
        }
        return -1;
    }

    public int w(String tag, String message, Throwable e) {
        if (LOG_LEVEL <= WARN) {
            return warn(tag, message + '\n' + getStackTraceString(e));
        }
        return -1;
    }

    public int w(String tag, Throwable throwable) {
        if (LOG_LEVEL <= WARN) {
            return warn(tag, getStackTraceString(throwable));
        }
        return -1;
    }

}
