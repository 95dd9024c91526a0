/*
 * Wraps android.util.Log so that nothing is written until init(true) has been called. Each level
 * has a plain-text overload that forwards a null argument array and a format overload that builds
 * the text, drops empty results and logs. The first call to init fixes the debug flag.
 */
package cn.priridex.base.log;

import android.text.TextUtils;
import android.util.Log;

public class LoggerUtil {

    private static boolean sInit = false;
    private static boolean sDebug = false;

    private LoggerUtil() {
    }

    public static void init(boolean debug) {
        // Only the first call takes effect, so a later init(false) cannot switch logging off after
        // init(true).
        if (sInit) {
            return;
        }
        sDebug = debug;
        sInit = true;
    }

    private static String getFormatMsg(String format, Object... args) {
        // A null array means plain text, which is returned as is, so a percent sign in it is never
        // parsed as a format specifier.
        if (args == null) {
            return format;
        } else {
            return String.format(format, args);
        }
    }

    public static void i(String tag, String msg) {
        // The cast makes args itself null rather than an empty array, which selects the plain-text
        // path in getFormatMsg.
        i(tag, msg, (Object[]) null);
    }

    public static void i(String tag, String format, Object... args) {
        if (shouldLogcat()) {
            String msg = getFormatMsg(format, args);
            // Null or empty text is not logged.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        d(tag, msg, (Object[]) null);
    }

    public static void d(String tag, String format, Object... args) {
        if (shouldLogcat()) {
            String msg = getFormatMsg(format, args);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        v(tag, msg, (Object[]) null);
    }

    public static void v(String tag, String format, Object... args) {
        if (shouldLogcat()) {
            String msg = getFormatMsg(format, args);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        w(tag, msg, (Object[]) null);
    }

    public static void w(String tag, String format, Object... args) {
        if (shouldLogcat()) {
            String msg = getFormatMsg(format, args);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, (Object[]) null);
    }

    public static void e(String tag, String format, Object... args) {
        if (shouldLogcat()) {
            String msg = getFormatMsg(format, args);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Log.e(tag, msg);
        }
    }

    /**
     * Logs the full stack trace at warn level, and a null throwable is ignored before the debug
     * check.
     */
    public static void w(String tag, Throwable tr) {
        if (tr == null) {
            return;
        }
        if (shouldLogcat()) {
            Log.w(tag, Log.getStackTraceString(tr));
        }
    }

    private static boolean shouldLogcat() {
        return sInit && sDebug;
    }
}
