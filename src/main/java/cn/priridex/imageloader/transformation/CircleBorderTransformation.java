/*
 * Glide transformation that crops an image to a circle at its source size and paints a ring of the
 * given width and colour inside its edge. Two instances count as equal when width and colour
 * match. The disk cache key is built from a fixed ID plus those same two values, so equality and
 * caching stay in step.
 */
package cn.priridex.imageloader.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide圆形图Bitmap加边框转换
 */
public final class CircleBorderTransformation extends BitmapTransformation {

    private static final String ID = "cn.priridex.imageloader.transformation.CircleBorderTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private static final int VERSION = 1;

    private final int borderWidth;
    private final int borderColor;
    private final Paint paint;

    /**
     * @param borderWidth 边框粗细
     * @param borderColor 边框颜色
     */
    public CircleBorderTransformation(final int borderWidth, final int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStrokeWidth(borderWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(borderColor);
    }

    /**
     * 重新生成绘制的图片
     */
    @Override
    protected Bitmap transform(final BitmapPool pool, final Bitmap toTransform, final int outWidth, final int outHeight) {
        // 先创建原图大小的圆形 bitmap
        Bitmap bitmap = TransformationUtils.circleCrop(pool, toTransform, toTransform.getWidth(), toTransform.getHeight());
        Canvas canvas = new Canvas(bitmap);
        // The crop ignores outWidth and outHeight and keeps the source size. Centre and radius are
        // then taken from the width alone.
        float radius = bitmap.getWidth() / 2f;
        // A STROKE paint centres the line on the path, so pulling the radius in by half the border
        // keeps the ring inside the bitmap. For example, width 100 and border 10 give radius 50
        // and a circle at 45, so the ring spans 40 to 50 from the centre.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, paint);
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBorderTransformation
                && ((CircleBorderTransformation) o).borderWidth == this.borderWidth
                && ((CircleBorderTransformation) o).borderColor == this.borderColor;
    }

    @Override
    public int hashCode() {
        // Every instance returns this constant, so hashed lookups always fall through to equals.
        return -756801064;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Width goes in as a 4-byte float and colour as a 4-byte int. Any field that equals
        // compares must also be written here.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(borderWidth).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(borderColor).array());
    }
}
