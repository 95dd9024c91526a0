/*
 * Holds an immutable border width and colour, both fixed by the constructor. Nothing checks the
 * width, so zero or negative values pass through as given.
 */
package cn.priridex.imageloader;

import androidx.annotation.ColorInt;

/**
 * The border of a circle image: width in px and colour.
 */
public class ImageLoaderBorder {
    private final int borderWidth;
    private final int borderColor;

    public ImageLoaderBorder(int borderWidth, @ColorInt int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }
}
