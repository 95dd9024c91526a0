/*
 * Process-wide singleton that watches connectivity broadcasts and fans them out to registered
 * listeners on the main thread. init stores the application context and registers a receiver for
 * connectivity changes, and unInit unregisters it. Each broadcast is classed as available or
 * unavailable and posted through a main-looper Handler, which then walks the copy-on-write
 * listener list. Listeners can be added before init, but they hear nothing until the receiver is
 * registered.
 */
package cn.priridex.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.priridex.network.util.NetworkUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态管理
 */
public final class NetworkStatusMgr {

    private static final String TAG = "NetworkStatusMgr";

    /**
     * Holds the application context, not the caller's, so the singleton keeps no activity alive.
     * It is null until init, and every receiver call below needs it.
     */
    private Context mAppContext;
    // 通知线程
    private Handler mDelivery;
    /**
     * 网络callback
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * 网络变化广播接收器
     */
    private BroadcastReceiver mNetworkReceiver;
    /**
     * 网络变化监听集合
     */
    private CopyOnWriteArrayList<NetworkChangeListener> mNetworkChangeListeners;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
     * the broadcast arrived on.
     */
    private NetworkStatusMgr() {
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static NetworkStatusMgr getInstance() {
        // Holder-class idiom: the instance is built on the first call, and class initialisation
        // makes that happen once.
        return SingletonInstance.INSTANCE;
    }

    public void init(Context context) {
        // Needs a non-null context. Calling it again after unInit builds a fresh receiver, because
        // unregistering clears the field.
        this.mAppContext = context.getApplicationContext();
        // 注册网络变化接收器
        registerNetworkReceiver();
    }

    private boolean registerNetworkCallback() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    NetworkRequestMgr.getInstance().getLogger().d(TAG, "network callback available");
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    NetworkRequestMgr.getInstance().getLogger().d(TAG, "network callback lost");
                    // 通知网络不可用
                    notifyNetworkUnavailable();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    NetworkRequestMgr.getInstance().getLogger().d(TAG, "network callback unavailable");
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    if (networkCapabilities != null
                            && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        NetworkRequestMgr.getInstance().getLogger().d(TAG, "network callback on capabilities changed");
                        // 通知网络可用
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                            notifyNetworkAvailable(network, NetworkType.wifi);
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            notifyNetworkAvailable(network, NetworkType.mobile);
                        } else {
                            notifyNetworkAvailable(network, NetworkType.none);
                        }
                    }
                }
            };
            NetworkRequest request = new NetworkRequest.Builder().build();
            ConnectivityManager connectivityManager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(request, mNetworkCallback);
            }
            return true;
        }
        return false;
    }

    private void unRegisterNetworkCallback() {
        if (mNetworkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            }
            mNetworkCallback = null;
        }
    }

    /**
     * Only the receiver is removed. Registered listeners stay in the list and hear events again
     * after the next init.
     */
    public void unInit() {
        // 取消网络变化接收器
        unRegisterNetworkReceiver();
    }

    /**
     * 注册网络变化广播接收器
     * <p>网络状态变化的时候，会收到相应的广播消息</p>
     */
    private void registerNetworkReceiver() {
        // The receiver is created once and reused until unregistering clears it.
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null or none type counts as no network. Anything else is reported as
                    // available with a null Network, so listeners must accept a null Network on
                    // this path.
                    NetworkType netType = NetworkUtil.getActiveNetType(context);
                    if (netType == null || netType == NetworkType.none) {
                        // 网络不可用
                        NetworkRequestMgr.getInstance().getLogger().d(TAG, "network receiver unavailable");
                        notifyNetworkUnavailable();
                    } else {
                        // 网络可用
                        NetworkRequestMgr.getInstance().getLogger().d(TAG, "network receiver available");
                        // The reported type is queried again from the application context instead
                        // of reusing netType.
                        notifyNetworkAvailable(null, NetworkUtil.getNetworkType(mAppContext));
                    }
                }
            };
        }
        try {
            // Registration failures are printed and swallowed, which leaves the manager without
            // updates.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            mAppContext.registerReceiver(mNetworkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 反注册网络变化广播接收器
     */
    private void unRegisterNetworkReceiver() {
        if (mNetworkReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws, which is caught here.
                // The field is cleared either way.
                mAppContext.unregisterReceiver(mNetworkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNetworkReceiver = null;
        }
    }

    /**
     * 注册网络变化监听器
     *
     * @param listener 监听器
     */
    public void registerNetworkChangeListener(NetworkChangeListener listener) {
        // Null is ignored and the list is created lazily. Adding the same listener twice makes it
        // fire twice per event.
        if (listener == null) {
            return;
        }
        if (mNetworkChangeListeners == null) {
            mNetworkChangeListeners = new CopyOnWriteArrayList<>();
        }
        mNetworkChangeListeners.add(listener);
    }

    /**
     * 反注册网络变化监听器
     *
     * @param listener 监听器
     */
    public void unRegisterNetworkChangeListener(NetworkChangeListener listener) {
        // Removes one occurrence. A missing list or an unknown listener is a no-op.
        if (listener == null) {
            return;
        }
        if (mNetworkChangeListeners == null) {
            return;
        }
        mNetworkChangeListeners.remove(listener);
    }

    /**
     * 通知网络可用
     */
    private void notifyNetworkAvailable(Network network, final NetworkType networkType) {
        // Posting defers delivery to the main thread. The copy-on-write iterator walks a snapshot,
        // so a listener that registers or unregisters during the loop does not break it.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkChangeListeners != null && !mNetworkChangeListeners.isEmpty()) {
                    for (NetworkChangeListener listener : mNetworkChangeListeners) {
                        listener.onAvailable(networkType, network);
                    }
                }
            }
        });
    }

    /**
     * 通知网络不可用
     */
    private void notifyNetworkUnavailable() {
        // Same delivery path as notifyNetworkAvailable, calling onUnavailable on each listener in
        // registration order.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (mNetworkChangeListeners != null && !mNetworkChangeListeners.isEmpty()) {
                    for (NetworkChangeListener listener : mNetworkChangeListeners) {
                        listener.onUnavailable();
                    }
                }
            }
        });
    }

    /**
     * 单例初始化
     */
    private static class SingletonInstance {
        private static final NetworkStatusMgr INSTANCE = new NetworkStatusMgr();
    }
}
