/*
 * Draws a circular progress ring. A yellow circle serves as the track, and a red arc with round
 * caps is drawn over it, starting at the top and spanning sweepAngle degrees clockwise. Each
 * assignment to sweepAngle calls invalidate, so the view redraws with the new arc.
 */
package com.obterel.mscope.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class LoadingView(context: Context, attrs: AttributeSet? = null) :
    View(
        context, attrs
    ) {
    val bgPaint = Paint().apply {
        color = Color.YELLOW
        strokeWidth = 20f
        style = Paint.Style.STROKE
    }
    val fgPaint = Paint().apply {
        color = Color.RED
        strokeWidth = 20f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    var sweepAngle = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            min(width, height) / 2f - bgPaint.strokeWidth,
            bgPaint
        )
        // The circle uses the smaller view dimension, but the arc's bounds span the whole view
        // inset by 20 px per side. In a 200x100 view the circle has radius 30, while the arc
        // traces a 160x60 oval.
        canvas.drawArc(
            fgPaint.strokeWidth,
            fgPaint.strokeWidth,
            width - fgPaint.strokeWidth,
            height - fgPaint.strokeWidth,
            -90f, sweepAngle, false, fgPaint
        )
    }
}
