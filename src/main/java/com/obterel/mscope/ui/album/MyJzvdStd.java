/*
 * Video player for the album screens that differs from JzvdStd only in the layout it inflates.
 * Overriding getLayoutId swaps that layout without changing the player's behaviour.
 */
package com.obterel.mscope.ui.album;

import android.content.Context;
import android.util.AttributeSet;

import com.obterel.mscope.R;

import cn.jzvd.JzvdStd;

/**
 * The video player of the album screens: the standard player without its title.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_jzstd_notitle;
    }
}
