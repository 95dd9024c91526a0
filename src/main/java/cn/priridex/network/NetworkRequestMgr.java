/*
 * Creates one process-wide instance lazily through the holder idiom. The JVM initialises
 * SingletonInstance on the first getInstance call, so the client is built once and thread-safely
 * without locks. Every request shares this one OkHttpClient, and with it one connection pool.
 */
package cn.priridex.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import cn.priridex.network.log.NetworkLogger;
import cn.priridex.network.request.NetworkConfig;
import cn.priridex.network.request.timeout.NetTimeoutInterceptor;
import okhttp3.OkHttpClient;

/**
 * 网络请求管理: owns the OkHttpClient that requests run on (the NetworkConfig timeouts, and
 * NetTimeoutInterceptor as an application interceptor for per-request timeouts), the logger, and
 * the main-thread delivery.
 */
public final class NetworkRequestMgr {

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, whichever thread
     * the call finishes on.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private NetworkLogger mLogger = new NetworkDefaultLogger();
    private final OkHttpClient mOkHttpClient;

    private NetworkRequestMgr() {
        NetworkConfig config = NetworkConfig.defaultConfig();
        // The timeouts are read from NetworkConfig once, here, as plain values, so later changes
        // to the config do not reach the built client. An application interceptor sees each call's
        // request once, before OkHttp's retries and redirects.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .addInterceptor(new NetTimeoutInterceptor())
                .build();
    }

    private static class SingletonInstance {
        private static final NetworkRequestMgr INSTANCE = new NetworkRequestMgr();
    }

    public static NetworkRequestMgr getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public NetworkLogger getLogger() {
        return mLogger;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
