package com.obterel.mscope.base;

/**
 * 在对话框的 onDestroy 中回调 可以在里面调用上层接口 也可以放其他扫尾工作
 */
public interface OnDismissListener {
    /**
     * The base dialog classes call this once from onDestroy, not at the moment of dismiss.
     */
    void onDismiss();
}
