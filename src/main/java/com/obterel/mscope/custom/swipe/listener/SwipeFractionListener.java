package com.obterel.mscope.custom.swipe.listener;

import androidx.annotation.FloatRange;

import com.obterel.mscope.custom.swipe.SwipeMenuLayout;

/**
 * Reports how far each side menu of a SwipeMenuLayout is open, as a fraction from 0 (closed) to 1
 * (fully open).
 */
public interface SwipeFractionListener {

    /**
     * The swipe fraction returns as the fraction the left menu opened.
     * @param menuLayout
     * @param fraction The fraction minimizes to 0 (fully closed) and maximizes to 1 (fully open).
     */
    void beginMenuSwipeFraction(SwipeMenuLayout menuLayout,
            @FloatRange(from = 0, to = 1.0) float fraction);

    /**
     * The swipe fraction returns as the fraction the right menu opened.
     * @param menuLayout
     * @param fraction The fraction minimizes to 0 (fully closed) and maximizes to 1 (fully open).
     */
    void endMenuSwipeFraction(SwipeMenuLayout menuLayout,
            @FloatRange(from = 0, to = 1.0) float fraction);
}
