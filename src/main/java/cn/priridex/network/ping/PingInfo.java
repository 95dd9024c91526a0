/*
 * Holds one ping request (ip, count and timeout in seconds) and its result, which PingUtil fills
 * in.
 */
package cn.priridex.network.ping;

/**
 * 人工ping信息
 */
public final class PingInfo {

    /**
     * ping 的ip
     */
    private final String ip;
    /**
     * ping 的次数
     */
    private final int count;
    /**
     * 超时时长(单位:s)
     */
    private final int timeout;
    /**
     * 平均耗时(单位:ms)
     */
    private double cost;
    /**
     * ping 是否成功
     */
    private boolean isSuccess;

    /**
     * Cost starts at 0 and success at false until a ping fills them. PingUtil sets cost to -1 when
     * no reply time could be averaged or when all packets were lost.
     */
    public PingInfo(String ip, int count, int timeout) {
        this.ip = ip;
        this.count = count;
        this.timeout = timeout;
    }

    public String getIp() {
        return ip;
    }

    public int getCount() {
        return count;
    }

    public int getTimeout() {
        return timeout;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        // Used in PingUtil's final log line.
        return "PingInfo{" +
                "ip='" + ip + '\'' +
                ", count=" + count +
                ", timeout=" + timeout +
                ", cost=" + cost +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
