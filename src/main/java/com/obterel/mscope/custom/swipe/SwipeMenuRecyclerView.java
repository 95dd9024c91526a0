/*
 * Remembers the SwipeMenuLayout under the latest down event. On the next down elsewhere it closes
 * that row's menu if it is open, then lets RecyclerView handle the touch as usual, adding no
 * interception of its own.
 */
package com.obterel.mscope.custom.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of SwipeMenuLayout rows: touching a row closes the menu another row has open.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuLayout mOpenLayout;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            // Touching the same row leaves its menu open. Over empty space child is null, and the
            // open row still closes.
            if (mOpenLayout != null && mOpenLayout != child && mOpenLayout.isMenuOpen()) {
                mOpenLayout.smoothCloseMenu(SwipeMenuLayout.DEFAULT_SCROLLER_DURATION);
            }
            // Recorded on every down, even when that row's menu is closed, so the row touched last
            // is the one checked next time.
            mOpenLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        }
        return super.onInterceptTouchEvent(e);
    }
}
