/*
 * Holds read, write and connect timeouts in milliseconds, and defaultConfig builds one with 30000
 * ms for each. Each setter ignores zero or negative input, so the field keeps its previous value,
 * which is 0 on a fresh instance.
 */
package cn.priridex.network.request;

/**
 * 网咯配置类
 */
public class NetworkConfig {

    /**
     * 读取timeout
     */
    private long readTimeout;
    /**
     * 写数据 timeout
     */
    private long writeTimeout;
    /**
     * 连接timeout
     */
    private long connectTimeout;

    /**
     * 全局默认的网络配置
     */
    public static NetworkConfig defaultConfig() {
        NetworkConfig config = new NetworkConfig();
        config.setReadTimeout(30000L);
        config.setWriteTimeout(30000L);
        config.setConnectTimeout(30000L);
        return config;
    }

    /**
     * 获取读数据 timeout (毫秒)
     */
    public long getReadTimeout() {
        return this.readTimeout;
    }

    /**
     * 设置读数据 timeout (毫秒)
     */
    public void setReadTimeout(long timeout) {
        // A non-positive timeout is dropped without notice: setReadTimeout(0) called after
        // defaultConfig leaves readTimeout at 30000.
        if(timeout <= 0){
            return;
        }
        this.readTimeout = timeout;
    }

    /**
     * 获取写数据 timeout (毫秒)
     */
    public long getWriteTimeout() {
        return this.writeTimeout;
    }

    /**
     * 设置写数据 timeout (毫秒)
     */
    public void setWriteTimeout(long timeout) {
        if(timeout <= 0){
            return;
        }
        this.writeTimeout = timeout;
    }

    /**
     * 获取连接 timeout (毫秒)
     */
    public long getConnectTimeout() {
        return this.connectTimeout;
    }

    /**
     * 设置连接 timeout (毫秒)
     */
    public void setConnectTimeout(long timeout) {
        if(timeout <= 0){
            return;
        }
        this.connectTimeout = timeout;
    }
}
