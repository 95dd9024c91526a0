package com.obterel.mscope.ui.dialog;

/**
 * <pre>
 *     desc   : 超时监听
 * </pre>
 */
public interface OnTimeoutListener {

    /**
     * 超时回调
     */
    void timeout();
}
