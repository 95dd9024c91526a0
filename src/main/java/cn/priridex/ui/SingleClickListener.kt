/*
 * Subclasses implement onSingleClick instead of onClick. Each instance keeps its own last time, so
 * one instance shared by several views throttles them together. With clicks 300 and 600 ms after a
 * handled one, the first is dropped and the second passes.
 */
package cn.priridex.ui

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a repeat click within MIN_CLICK_INTERVAL ms of the last one handled.
 */
abstract class SingleClickListener : View.OnClickListener {
    companion object {
        private const val MIN_CLICK_INTERVAL = 500L
    }

    private var mLastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A last time of 0 means no click has been handled yet, so the first click always passes.
        // elapsedRealtime is not moved by wall-clock changes.
        if (mLastClickTime == 0L || now - mLastClickTime >= MIN_CLICK_INTERVAL) {
            mLastClickTime = now
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)
}
