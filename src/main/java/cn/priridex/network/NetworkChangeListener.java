package cn.priridex.network;

import android.net.Network;

/**
 * Callbacks arrive on the main thread. network is null when the change was reported by the
 * connectivity broadcast.
 */
public interface NetworkChangeListener {

    /**
     * 网络可用
     * @param networkType
     * @param network
     */
    void onAvailable(NetworkType networkType, Network network);

    /**
     * 网络不可用
     */
    void onUnavailable();
}
