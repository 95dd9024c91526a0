/*
 * Measures to the parent's width as a plain View does, but always to the status bar height from
 * ScreenUtil, whatever layout_height or heightMeasureSpec says.
 */
package cn.priridex.base.immersive

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.priridex.base.screen.ScreenUtil

/**
 * A view as tall as the status bar, so content laid out below it clears the bar.
 */
class StatusBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            ScreenUtil.getStatusBarHeightCompat(context)
        )
    }
}
