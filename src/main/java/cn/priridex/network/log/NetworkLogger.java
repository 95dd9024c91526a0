/*
 * Logging contract with format-style debug and error calls plus stack-trace output.
 */
package cn.priridex.network.log;

/**
 * 网络请求log日志接口
 */
public interface NetworkLogger {

    void d(String tag, String format, Object... args);

    void e(String tag, String format, Object... args);

    void printStackTrace(String tag, Throwable throwable);
}
