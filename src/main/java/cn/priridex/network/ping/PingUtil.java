/*
 * Runs the system ping command for a PingInfo and writes the outcome back into it. The output is
 * read line by line, getTime pulls each reply's time, and the times are averaged into cost. The
 * exit status and the all-loss text then decide success, and the same object comes back on every
 * path.
 */
package cn.priridex.network.ping;

import cn.priridex.network.NetworkRequestMgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;

/**
 * 人工ping工具
 */
public final class PingUtil {

    private final static String TAG = "network_ping";
    // ping失败的提示信息
    private final static String ALL_LOSS = "100% packet loss";

    private PingUtil() {

    }

    /**
     * 执行ping命令并计算平均时间（ms）<br/>通过执行命令：ping -c 1 -w 1 ip<br/>-c 1 (ping 几次)<br/>-w 1 (timeout:s)
     *
     * @param pingInfo ping 信息
     * @return 填充了结果的 ping 信息
     */
    public static PingInfo ping(PingInfo pingInfo) {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            String pingStr = "ping -c " + pingInfo.getCount() + " -w " + pingInfo.getTimeout() + " " + pingInfo.getIp();
            NetworkRequestMgr.getInstance().getLogger().d(TAG, pingStr);
            // Arguments go in as an array, so the ip stays one argument and no shell parses it.
            // pingStr is only for logging.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(pingInfo.getCount()),
                    "-w", String.valueOf(pingInfo.getTimeout()), pingInfo.getIp()});
            if (process == null) {
                NetworkRequestMgr.getInstance().getLogger().d(TAG, "ping fail:process is null.");
                pingInfo.setCost(-1);
                pingInfo.setSuccess(false);
                return pingInfo;
            }
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BigDecimal allTime = new BigDecimal(0);
            int count = 0;
            String str = null;
            StringBuilder builder = new StringBuilder(64);
            // All output is read before waitFor, so a full output buffer cannot stall the process.
            // The text is also kept for the all-loss check.
            while ((str = bufferedReader.readLine()) != null) {
                builder.append(str).append("\n");
                BigDecimal time = getTime(str);
                if (time != null) {
                    allTime = allTime.add(time);
                    ++count;
                }
            }
            str = builder.toString();
            builder.setLength(0);
            NetworkRequestMgr.getInstance().getLogger().d(TAG, "%s", str);
            double avgCost = -1;
            // Example: replies of 10.2, 11.5 and 12 ms sum to 33.7 and divide to 11.2333, which
            // rounds half up to 11.23. A result of 12.50 would strip to 12.5.
            if (count > 0) {
                // 计算平均值，最多保留2为小数，并去掉后面的0
                avgCost = allTime.divide(new BigDecimal(count), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue();
                pingInfo.setCost(avgCost);
            } else {
                pingInfo.setCost(-1);
            }
            // Exit status 0 means replies came back. A non-zero status without the all-loss text
            // still counts as reachable.
            int status = process.waitFor();
            if (status == 0) {
                // 网络可达
                pingInfo.setSuccess(true);
            } else if (str.contains(ALL_LOSS)) {
                // 网络不可达。丢包100%
                pingInfo.setCost(-1);
                pingInfo.setSuccess(false);
            } else {
                // 解析字符串有问题的，默认为可达
                pingInfo.setSuccess(true);
            }
            NetworkRequestMgr.getInstance().getLogger().d(TAG, "status=%d, ping info=%s", status, pingInfo.toString());
            return pingInfo;
        } catch (Exception ignore) {
            // After an exception the info keeps whatever was already set, and success stays false
            // if it was never set.
            ignore.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return pingInfo;
    }

    /**
     * 解析 ping返回的一行字符串<br/>取出其中的延迟时间(ms)
     */
    private static BigDecimal getTime(String string) {
        BigDecimal rs = null;
        // A readLine result holds no line breaks, so this normally yields one piece.
        String[] strs = string.split("\n");
        String time = null;
        for (String str : strs) {
            if (str.contains("time=")) {
                str = str.substring(str.indexOf("time=") + 5);
                // For "time=12.3 ms" this takes "12.3 ", which is trimmed to 12.3. A "time=" with
                // no later "ms" throws, and ping's catch absorbs it.
                time = str.substring(0, str.indexOf("ms"));
            }
        }
        if (time != null) {
            rs = new BigDecimal(time.trim());
        }
        return rs;
    }
}
