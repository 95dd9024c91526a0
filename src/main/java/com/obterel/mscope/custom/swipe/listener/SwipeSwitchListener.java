/*
 * Callbacks a listener receives when a SwipeMenuLayout's begin or end menu opens or closes, each
 * passing that layout.
 */
package com.obterel.mscope.custom.swipe.listener;

import com.obterel.mscope.custom.swipe.SwipeMenuLayout;

public interface SwipeSwitchListener {

    void beginMenuOpened(SwipeMenuLayout menuLayout);

    void beginMenuClosed(SwipeMenuLayout menuLayout);

    void endMenuOpened(SwipeMenuLayout menuLayout);

    void endMenuClosed(SwipeMenuLayout menuLayout);
}
