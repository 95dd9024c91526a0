/*
 * The builder methods only store values. getRawCall turns them into an OkHttp request each time it
 * is called, so every call yields a fresh Call that can run once. The same Request can therefore
 * be sent again by calling getRawCall again.
 */
package cn.priridex.network.request.request;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.priridex.network.NetworkRequestMgr;
import cn.priridex.network.request.timeout.NetTimeoutInterceptor;

/**
 * A GET request as a caller builds it: url, headers and per-request timeouts (ms, 0 keeps the
 * client's). R is the concrete type the builder methods return.
 *
 * @param <T> the parsed result type
 */
@SuppressWarnings("unchecked")
public class Request<T, R extends Request> {

    private final String url;
    /**
     * Headers go to OkHttp in the order they were first added. Adding a name again overwrites the
     * value but keeps its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int connectTimeout;
    private int writeTimeout;
    private int readTimeout;
    private String logTag = "network";

    public Request(String url) {
        this.url = url;
    }

    public R header(String name, String value) {
        headers.put(name, value);
        return (R) this;
    }

    public R connectTimeout(int millis) {
        connectTimeout = millis;
        return (R) this;
    }

    public R writeTimeout(int millis) {
        writeTimeout = millis;
        return (R) this;
    }

    public R readTimeout(int millis) {
        readTimeout = millis;
        return (R) this;
    }

    public R logTag(String tag) {
        logTag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getLogTag() {
        return logTag;
    }

    /**
     * A new okhttp3.Call on NetworkRequestMgr's client.
     */
    public okhttp3.Call getRawCall() {
        // OkHttp's url(...) throws IllegalArgumentException for text that is not an http or https
        // URL, so a bad url fails here and not in the constructor.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Map keys are unique, so each header name carries exactly one value.
            builder.header(header.getKey(), header.getValue());
        }
        // All three timeouts are put on the builder for NetTimeoutInterceptor, which the shared
        // client runs on every call. Values of 0 are passed through as well.
        NetTimeoutInterceptor.setConnectTimeOut(builder, connectTimeout);
        NetTimeoutInterceptor.setWriteTimeOut(builder, writeTimeout);
        NetTimeoutInterceptor.setReadTimeOut(builder, readTimeout);
        // Uses the shared client, so every request shares its connection pool and dispatcher.
        return NetworkRequestMgr.getInstance().getOkHttpClient().newCall(builder.build());
    }
}
