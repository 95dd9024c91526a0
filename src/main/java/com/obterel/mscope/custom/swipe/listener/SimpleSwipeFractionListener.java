package com.obterel.mscope.custom.swipe.listener;

import com.obterel.mscope.custom.swipe.SwipeMenuLayout;

/**
 * No-op adapter for SwipeFractionListener, so a subclass overrides only the side whose fraction it
 * needs.
 */
public class SimpleSwipeFractionListener implements SwipeFractionListener {

    @Override
    public void beginMenuSwipeFraction(SwipeMenuLayout menuLayout, float fraction) {
        // Do something when the left swipe menu opened/closed.
    }

    @Override
    public void endMenuSwipeFraction(SwipeMenuLayout menuLayout, float fraction) {
        // Do something when the right swipe menu opened/closed.
    }
}
