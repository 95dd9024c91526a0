/*
 * Keeps a list of listeners without duplicates in a copy-on-write list that is created on the
 * first registration, so the returned list can be iterated while others register or unregister.
 */
package cn.priridex.base.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description:回调管理器，用于管理Callback增加、删除以及返回Callback列表，实现多事件通知
 * <p/>
 */
public final class CallbackManager<T> {

    private CopyOnWriteArrayList<T> mCallbackList;

    /**
     * 注册
     *
     * @param callback 被关注对象
     * @return 注册成功或失败
     */
    public boolean register(T callback) {
        if (callback == null) {
            return false;
        }
        if (mCallbackList == null) {
            mCallbackList = new CopyOnWriteArrayList<T>();
        }

        // A listener that is already present (by equals) is not added again, yet the call still
        // reports success.
        if (!mCallbackList.contains(callback)) {
            mCallbackList.add(callback);
        }
        return true;
    }

    /**
     * 解注册
     *
     * @param callback 被关注对象
     */
    public void unRegister(T callback) {
        if (callback == null) {
            return;
        }

        if (mCallbackList == null) {
            return;
        }

        mCallbackList.remove(callback);
    }

    /**
     * 获取注册列表
     *
     * @return 注册列表，未注册过时为null
     */
    public List<T> getCallbackList() {
        // Returns the live list itself, which stays null until the first successful register.
        return mCallbackList;
    }
}
