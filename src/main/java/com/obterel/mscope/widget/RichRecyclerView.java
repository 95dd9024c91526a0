/*
 * A RecyclerView that, on each finger lift, checks whether the touch landed below the bottom of
 * the last adapter item and, if so, calls OnTouchFocusListener.onFocus. Every path still passes
 * the event on to the normal RecyclerView handling.
 */
package com.obterel.mscope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RichRecyclerView extends RecyclerView {

    /**
     * Added to the view-local touch Y so it can be compared with the item's on-screen top; it
     * stays 0 until setBaseY is called.
     */
    private int baseY;
    private OnTouchFocusListener onTouchFocusListener;

    public RichRecyclerView(Context context) {
        super(context);
    }

    public RichRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBaseY(int baseY) {
        this.baseY = baseY;
    }

    public void setOnTouchFocusListener(OnTouchFocusListener onTouchFocusListener) {
        this.onTouchFocusListener = onTouchFocusListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // The layout manager must be a LinearLayoutManager, or this cast fails.
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            if (manager == null) {
                return super.onTouchEvent(ev);
            }
            int lastVisiblePosition = manager.findLastVisibleItemPosition();
            int adapterCount=getAdapter().getItemCount();
            // The check goes on only when the last adapter item is the last visible one and its
            // holder is bound.
            if (lastVisiblePosition!=adapterCount-1){
                return super.onTouchEvent(ev);
            }
            ViewHolder holder = findViewHolderForAdapterPosition(lastVisiblePosition);
            if (holder == null) {
                return super.onTouchEvent(ev);
            }
            int touchY = (int) ev.getY() + baseY;
            int[] location = new int[2];
            holder.itemView.getLocationOnScreen(location);
            int itemTop = location[1];
            int height = holder.itemView.getHeight();
            if (onTouchFocusListener != null) {
                // Example: baseY 200 and touch y 900 give 1100; an item at top 800 with height 250
                // ends at 1050, so onFocus fires.
                if (touchY > itemTop + height) {
                    onTouchFocusListener.onFocus();
                }
            }
        }
        return super.onTouchEvent(ev);
    }


    public interface OnTouchFocusListener {
        void onFocus();
    }
}
