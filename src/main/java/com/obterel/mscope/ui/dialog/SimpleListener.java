package com.obterel.mscope.ui.dialog;

/**
 * <pre>
 *     desc   : 对话框回调
 * </pre>
 */
public interface SimpleListener<T> {

    /**
     * It receives one result of type T from the dialog.
     */
    void onResult(T value);
}
