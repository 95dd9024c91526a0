/*
 * Hands out a new strategy object on each call; the strategies keep no fields, so separate
 * instances behave the same.
 */
package cn.priridex.imageloader.strategy;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageLoaderStrategyFactory {

    private ImageLoaderStrategyFactory() {
    }

    public static ImageLoaderStrategy<Drawable> getDrawableStrategy() {
        return new ImageLoaderDrawableStrategy();
    }

    public static ImageLoaderStrategy<Bitmap> getBitmapStrategy() {
        return new ImageLoaderBitmapStrategy();
    }

}
