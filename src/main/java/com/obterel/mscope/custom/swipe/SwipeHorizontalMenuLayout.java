/*
 * The menu is laid out just past the right edge, and showing it means scrolling this view by up to
 * the menu's width, so scrollX runs from 0 when closed to menuWidth when open. Drags become
 * scrollTo calls, a release picks open or close, and the inherited OverScroller finishes the move
 * through computeScroll. onScrollChanged is the only place that reports the fraction and flips
 * mOpen, so a drag, an animation and an instant jump all produce the same listener events.
 */
package com.obterel.mscope.custom.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.obterel.mscope.R;

/**
 * A row with a menu at its right end (R.id.smMenuViewRight): dragging the content left shows it.
 * Released past half the menu's width it opens, else it closes; the switch and fraction listeners
 * are told of the right menu as the "end" one.
 */
public class SwipeHorizontalMenuLayout extends SwipeMenuLayout {

    /**
     * Null when the layout has no child with this id. menuWidth is then 0, and the row cannot
     * scroll open.
     */
    private View mMenuViewRight;
    /**
     * The distance in px a finger must move sideways before the drag is taken from the children.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    /**
     * The state last reported to the switch listener, so opened and closed are each reported once
     * per change and not on every scroll step.
     */
    private boolean mOpen;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMenuViewRight = findViewById(R.id.smMenuViewRight);
    }

    private int menuWidth() {
        // Uses the measured width, so it is 0 before the first measure pass.
        return mMenuViewRight == null ? 0 : mMenuViewRight.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Lays out in local coordinates: the content fills the width at its measured height, and
        // the menu sits from width to width + menuWidth, off screen until the view scrolls.
        int width = right - left;
        if (mContentView != null) {
            mContentView.layout(0, 0, width, mContentView.getMeasuredHeight());
        }
        if (mMenuViewRight != null) {
            mMenuViewRight.layout(width, 0, width + menuWidth(), mMenuViewRight.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swipe off nothing is intercepted, and the children get every touch.
        if (!mSwipeEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Serves both as the start point for the slop test and as the reference for the
                // first drag step.
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only sideways distance counts: once the finger is more than mTouchSlop px
                // sideways from the down point, the gesture is taken, however far it has moved
                // vertically.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    // Stops a parent such as a RecyclerView from taking the rest of the gesture
                    // for its own scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Returning true on down makes this view receive the following move and up events
                // when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which raises scrollX and reveals the
                // menu: moving from x 300 to 280 gives dx 20.
                int dx = (int) (mLastX - ev.getX());
                mLastX = ev.getX();
                // Clamped to 0..menuWidth: with a 200 px menu at scrollX 190, a further dx of 30
                // stops at 200, and dragging right past closed stays at 0.
                scrollTo(Math.max(0, Math.min(menuWidth(), getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Must be strictly more than half: with a 200 px menu, 101 opens and 100 closes. A
                // cancel is settled the same way as a release.
                if (getScrollX() > menuWidth() / 2) {
                    smoothOpenMenu(DEFAULT_SCROLLER_DURATION);
                } else {
                    smoothCloseMenu(DEFAULT_SCROLLER_DURATION);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = menuWidth();
        // Skipped when the menu width is 0. Otherwise the fraction is l over the width, so 50 of
        // 200 gives 0.25, capped at 1.
        if (mSwipeFractionListener != null && width > 0) {
            mSwipeFractionListener.endMenuSwipeFraction(this, Math.min(1f, l / (float) width));
        }
        // Open needs the full width and closed needs exactly 0. Positions in between change
        // neither flag, so a half-open row keeps whichever state it last reached.
        boolean open = width > 0 && l >= width;
        boolean closed = l == 0;
        if (open && !mOpen) {
            mOpen = true;
            if (mSwipeSwitchListener != null) {
                mSwipeSwitchListener.endMenuOpened(this);
            }
        } else if (closed && mOpen) {
            mOpen = false;
            if (mSwipeSwitchListener != null) {
                mSwipeSwitchListener.endMenuClosed(this);
            }
        }
    }

    @Override
    public boolean isMenuOpen() {
        // Becomes true only once the scroll reaches the full menu width, not while the opening
        // animation runs.
        return mOpen;
    }

    @Override
    public void smoothOpenMenu(int duration) {
        // Scrolls by whatever distance remains: at scrollX 60 with a 200 px menu, dx is 140.
        mScroller.startScroll(getScrollX(), 0, menuWidth() - getScrollX(), 0, duration);
        // A duration of 0 or less jumps straight to the end and aborts the scroller, so
        // computeScroll does not move the view again.
        if (duration <= 0) {
            mScroller.abortAnimation();
            scrollTo(menuWidth(), 0);
        }
        // Schedules a redraw so that computeScroll runs and steps the animation.
        postInvalidateOnAnimation();
    }

    @Override
    public void smoothCloseMenu(int duration) {
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, duration);
        if (duration <= 0) {
            mScroller.abortAnimation();
            scrollTo(0, 0);
        }
        postInvalidateOnAnimation();
    }
}
