package cn.priridex.network.request.timeout;

/**
 * 网络超时相关常量
 */
public interface NetTimeOutConst {

    /** header 建立连接超时时间 */
    String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    /** header 写数据超时时间 */
    String WRITE_TIMEOUT = "WRITE_TIMEOUT";
    /** header 读数据超时时间 */
    String READ_TIMEOUT = "READ_TIMEOUT";
}
