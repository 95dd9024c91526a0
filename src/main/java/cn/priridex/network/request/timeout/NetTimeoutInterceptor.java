/*
 * Lets a single request override OkHttp's connect, write and read timeouts. The static setters
 * store the values in milliseconds as private headers on a Request.Builder. intercept reads them
 * back, applies each positive value to its chain, and strips all three headers before proceeding,
 * so they are not sent to the server.
 */
package cn.priridex.network.request.timeout;

import cn.priridex.network.NetworkRequestMgr;
import cn.priridex.network.request.HttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 读data，connect ，write timeout interceptor
 */
public final class NetTimeoutInterceptor implements Interceptor {

    private static final String TAG = "network_time_out";

    /**
     * 给请求设置连接超时时间
     *
     * @param builder          request builder
     * @param connect_only_mil 连接超时时间 mil sec
     */
    @SuppressWarnings("all")
    public static void setConnectTimeOut(Request.Builder builder, int connect_only_mil) {
        // Zero or negative values add nothing, so the client's default stays. addHeader appends,
        // so calling a setter twice leaves two headers, and request.header later reads the last
        // one.
        if (builder != null && connect_only_mil > 0) {
            builder.addHeader(NetTimeOutConst.CONNECT_TIMEOUT, String.valueOf(connect_only_mil));
        }
    }

    /**
     * 给请求设置写数据超时时间
     *
     * @param builder       request builder
     * @param write_only_mil 写数据超时时间 mil sec
     */
    @SuppressWarnings("all")
    public static void setWriteTimeOut(Request.Builder builder, int write_only_mil) {
        if (builder != null && write_only_mil > 0) {
            builder.addHeader(NetTimeOutConst.WRITE_TIMEOUT, String.valueOf(write_only_mil));
        }
    }

    /**
     * 给请求设置读数据超时时间
     *
     * @param builder      request builder
     * @param read_only_mil 读数据超时时间 mil sec
     */
    @SuppressWarnings("all")
    public static void setReadTimeOut(Request.Builder builder, int read_only_mil) {
        if (builder != null && read_only_mil > 0) {
            builder.addHeader(NetTimeOutConst.READ_TIMEOUT, String.valueOf(read_only_mil));
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        /** 从heard取出自定义的超时放到本次请求的chain中生效*/
        /** 读data，connect ，write timeout */
        //连接超时
        int connect_only = HttpUtils.toInt(request.header(NetTimeOutConst.CONNECT_TIMEOUT));
        // Only a value above zero changes the chain. A header of "5000", for example, gives a 5000
        // ms connect timeout for this call alone.
        if (connect_only > 0) {
            // withConnectTimeout returns a new Chain rather than changing this one, so the result
            // must be reassigned or the override is lost. The same holds for the write and read
            // calls below.
            chain = chain.withConnectTimeout(connect_only, TimeUnit.MILLISECONDS);
            NetworkRequestMgr.getInstance().getLogger().d(TAG, "连接超时自定义时间为=（%d）毫秒", connect_only);
        }
        //写超时
        int write_only = HttpUtils.toInt(request.header(NetTimeOutConst.WRITE_TIMEOUT));
        if (write_only > 0) {
            chain = chain.withWriteTimeout(write_only, TimeUnit.MILLISECONDS);
            NetworkRequestMgr.getInstance().getLogger().d(TAG, "写超时自定义时间为=（%d）毫秒", write_only);
        }
        //读超时
        int read_only = HttpUtils.toInt(request.header(NetTimeOutConst.READ_TIMEOUT));
        if (read_only > 0) {
            chain = chain.withReadTimeout(read_only, TimeUnit.MILLISECONDS);
            NetworkRequestMgr.getInstance().getLogger().d(TAG, "读超时自定义时间为=（%d）毫秒", read_only);
        }

        // The headers are removed from a copy of the request, while the reassigned chain still
        // carries the overridden timeouts into proceed.
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.removeHeader(NetTimeOutConst.CONNECT_TIMEOUT);
        requestBuilder.removeHeader(NetTimeOutConst.WRITE_TIMEOUT);
        requestBuilder.removeHeader(NetTimeOutConst.READ_TIMEOUT);
        return chain.proceed(requestBuilder.build());
    }
}
