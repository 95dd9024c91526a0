/*
 * Default NetworkLogger that formats messages and writes them to the Android log. d and e skip
 * empty results, and stack traces go out at warning level.
 */
package cn.priridex.network;

import android.text.TextUtils;
import android.util.Log;

import cn.priridex.network.log.NetworkLogger;

final class NetworkDefaultLogger implements NetworkLogger {

    @Override
    public void d(String tag, String format, Object... args) {
        String formatMsg = getFormatMsg(format, args);
        if (!TextUtils.isEmpty(formatMsg)) {
            Log.d(tag, formatMsg);
        }
    }

    @Override
    public void e(String tag, String format, Object... args) {
        String formatMsg = getFormatMsg(format, args);
        if (!TextUtils.isEmpty(formatMsg)) {
            Log.e(tag, formatMsg);
        }
    }

    @Override
    public void printStackTrace(String tag, Throwable throwable) {
        Log.w(tag, Log.getStackTraceString(throwable));
    }

    /**
     * format字符串处理，返回处理后的结果信息
     *
     * @param format   需要处理的字符串
     * @param args     参数
     * @return         返回处理后的字符串
     */
    private static String getFormatMsg(String format, Object... args) {
        // Only a null args array leaves format untouched. A call with no varargs passes an empty
        // array, so String.format still runs and throws on a specifier that has no argument.
        String resultMsg = format; // 默认返回原来的字符串信息
        if (args == null) {
            return resultMsg;
        }
        resultMsg = String.format(format, args);
        return resultMsg;
    }
}
