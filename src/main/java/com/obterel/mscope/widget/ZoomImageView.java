/*
 * A view that draws its drawable through an image matrix rebuilt from the view size, the
 * drawable's own size and one clamped scale. Touches feed a ScaleGestureDetector, whose factor
 * multiplies the current scale through setScale. Resizing and new images also rebuild the matrix,
 * and the listener hears each size or scale change.
 */
package com.obterel.mscope.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The ruler over the live view: an image that a pinch scales about its centre. The scale listener
 * hears the displayed size in px and the pinch scale; photos take it in through draw(Canvas).
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private OnScaleListener scaleListener;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type, the matrix set in updateMatrix would be ignored.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors are relative to the previous event, so multiplying keeps a running total
                // across one pinch.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setResourceBitmap(Context context, @DrawableRes int resId) {
        setImageDrawable(context.getResources().getDrawable(resId, context.getTheme()));
        updateMatrix();
    }

    public void setScaleListener(OnScaleListener listener) {
        scaleListener = listener;
    }

    /**
     * The pinch scale, kept within MIN_SCALE..MAX_SCALE.
     */
    public void setScale(float newScale) {
        // For example, at 3 a factor of 2 asks for 6 and is held at 4.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        updateMatrix();
        if (scaleListener != null) {
            scaleListener.onScale(getWidth(), getHeight(), scale);
        }
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
        if (scaleListener != null) {
            scaleListener.onScale(w, h, scale);
        }
    }

    /**
     * Fits the image to the view, then applies the pinch scale about the centre.
     */
    private void updateMatrix() {
        // Before layout the size is zero, and onSizeChanged rebuilds the matrix once the size is
        // known.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = getDrawable().getIntrinsicWidth();
        int dh = getDrawable().getIntrinsicHeight();
        matrix.reset();
        if (dw > 0 && dh > 0) {
            // Example: a 400 by 300 view and a 200 by 200 image give fit 1.5. The image becomes a
            // 300 px square, shifted 50 px right and 0 px down.
            float fit = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
            matrix.postScale(fit, fit);
            matrix.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        }
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims every touch, including the first down, so the detector sees whole
        // gestures.
        return true;
    }

    public interface OnScaleListener {
        void onScale(int width, int height, float scale);
    }
}
