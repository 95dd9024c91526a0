/*
 * Draws a loading spinner as two white stroked arcs that turn in opposite directions. A repeating
 * ValueAnimator produces a fraction from 0 to 1. onAnimationUpdate turns that fraction into a
 * rotation angle and calls invalidateSelf, so draw repaints both arcs at the new angle. The arc
 * geometry is fixed in the constructor inside a 55dp square and does not follow the drawable's
 * bounds. start attaches this object as listener, and stop detaches it before ending the animator.
 */
package com.obterel.mscope.ui.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

/**
 * <pre>
 *     desc   : loading动画
 * </pre>
 */
public class LoadingAnimationDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Sweep lengths in degrees: the outer arc covers three quarters of its circle and the inner
     * arc one quarter.
     */
    private static final int INTER_CIRCLE_ANGLE = 90;
    private static final int OUTER_CIRCLE_ANGLE = 270;

    private Paint mStrokePaint;

    private ValueAnimator mFloatValueAnimator;
    private float mViewWidth;
    private float mViewHeight;
    private RectF mOuterCircleRectF;
    private RectF mInnerCircleRectF;
    private int mRotateAngle;


    public LoadingAnimationDrawable(Context context) {
        // A repeat count of -1 means the animator repeats forever. start replaces the 800 ms
        // duration with 1000 ms.
        this.mFloatValueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        this.mFloatValueAnimator.setRepeatCount(-1);
        this.mFloatValueAnimator.setDuration(800);
        this.mFloatValueAnimator.setStartDelay(50);
        this.mFloatValueAnimator.setInterpolator(new LinearInterpolator());
        // The arcs are centred in this 55dp square, at 27.5dp on each axis.
        this.mViewWidth = dip2px(context, 55.0F);
        this.mViewHeight = dip2px(context, 55.0F);
        float outerRadius = dip2px(context, 19.5F);
        // With the 19.5dp outer radius, the inner radius comes to 11.7dp.
        float innerRadius = 0.6F * outerRadius;
        this.initPaint(dip2px(context, 3.0F));
        this.mRotateAngle = 0;
        this.mOuterCircleRectF = new RectF();
        this.mOuterCircleRectF.set(this.getViewCenterX() - outerRadius, this.getViewCenterY() - outerRadius, this.getViewCenterX() + outerRadius, this.getViewCenterY() + outerRadius);
        this.mInnerCircleRectF = new RectF();
        this.mInnerCircleRectF.set(this.getViewCenterX() - innerRadius, this.getViewCenterY() - innerRadius, this.getViewCenterX() + innerRadius, this.getViewCenterY() + innerRadius);
    }

    private void initPaint(float lineWidth) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.mStrokePaint = new Paint(1);
        this.mStrokePaint.setStyle(Style.STROKE);  // 设置空心
        this.mStrokePaint.setStrokeWidth(lineWidth);   // 线宽
        this.mStrokePaint.setColor(Color.WHITE);        // 线的颜色
        this.mStrokePaint.setDither(true);
        this.mStrokePaint.setFilterBitmap(true);
        this.mStrokePaint.setStrokeCap(Cap.ROUND);
        this.mStrokePaint.setStrokeJoin(Join.ROUND);
    }

    private float getViewCenterX() {
        return this.mViewWidth * 0.5F;
    }

    private float getViewCenterY() {
        return this.mViewHeight * 0.5F;
    }

    public void start() {
        // This guard keeps a second call from adding the same listeners twice.
        if (this.mFloatValueAnimator.isStarted()) {
            return;
        }
        this.mFloatValueAnimator.addUpdateListener(this);
        this.mFloatValueAnimator.addListener(this);
        this.mFloatValueAnimator.setRepeatCount(-1);
        this.mFloatValueAnimator.setDuration(1000L);
        this.mFloatValueAnimator.start();
    }

    /**
     * Listeners are removed before end(), so the final update does not reach onAnimationUpdate.
     * mRotateAngle keeps its last value, and the last frame stays as drawn. The repeat count and
     * duration set here are reset by the next start.
     */
    public void stop() {
        this.mFloatValueAnimator.removeAllUpdateListeners();
        this.mFloatValueAnimator.removeAllListeners();
        mFloatValueAnimator.setRepeatCount(0);
        mFloatValueAnimator.setDuration(0L);
        mFloatValueAnimator.end();
    }

    public boolean isRunning() {
        return mFloatValueAnimator.isRunning();
    }

    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // The outer arc starts at the angle and the inner arc at 270 minus the angle, so they turn
        // in opposite directions. At angle 90 the outer arc spans 90 to 360 and the inner arc
        // spans 180 to 270.
        canvas.drawArc(this.mOuterCircleRectF, (float) (this.mRotateAngle % 360), (float) OUTER_CIRCLE_ANGLE, false, this.mStrokePaint);
        canvas.drawArc(this.mInnerCircleRectF, (float) (OUTER_CIRCLE_ANGLE - this.mRotateAngle % 360), (float) INTER_CIRCLE_ANGLE, false, this.mStrokePaint);
        canvas.restore();
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // An animated value of 0.25 gives 90 degrees. A value of 1.0 gives 360, which draw reduces
        // to 0.
        this.mRotateAngle = (int) ((Float) animation.getAnimatedValue() * 360.0F);
        this.invalidateSelf();
    }

    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * At density 2.0, 55dp becomes 110 px.
     */
    private static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

}
