/*
 * Keeps the state shared with subclasses: the content view found after inflation, the OverScroller
 * and both listeners, all protected so subclasses use them directly. The framework calls
 * computeScroll while drawing; it advances the scroller one step, calls scrollTo and requests the
 * next frame, so subclasses only start the scroller.
 */
package com.obterel.mscope.custom.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.obterel.mscope.R;
import com.obterel.mscope.custom.swipe.listener.SwipeFractionListener;
import com.obterel.mscope.custom.swipe.listener.SwipeSwitchListener;

/**
 * A row whose content (R.id.smContentView) slides aside to show a menu behind it. Subclasses lay the
 * menus out and turn drags into scrolls; this class keeps the scroll, its listeners and the switch.
 */
public abstract class SwipeMenuLayout extends FrameLayout {

    /**
     * In ms; used both for settling a row after release and for closing another row's open menu.
     */
    public static final int DEFAULT_SCROLLER_DURATION = 250;

    protected View mContentView;
    protected final OverScroller mScroller;
    protected boolean mSwipeEnable = true;
    protected SwipeSwitchListener mSwipeSwitchListener;
    protected SwipeFractionListener mSwipeFractionListener;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Null if no child has this id; SwipeHorizontalMenuLayout then lays out only the menu.
        mContentView = findViewById(R.id.smContentView);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        // A duration of 0 snaps the menu shut without animation, so a row cannot stay open once
        // swiping is off.
        if (!swipeEnable) {
            smoothCloseMenu(0);
        }
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    public void setSwipeListener(SwipeSwitchListener listener) {
        mSwipeSwitchListener = listener;
    }

    public void setSwipeFractionListener(SwipeFractionListener listener) {
        mSwipeFractionListener = listener;
    }

    public abstract boolean isMenuOpen();

    public abstract void smoothOpenMenu(int duration);

    public abstract void smoothCloseMenu(int duration);

    @Override
    public void computeScroll() {
        // Returns false once the animation has ended, which stops the redraw loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
