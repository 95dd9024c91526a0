/*
 * Holds corner radii and a margin, all in px and all 0 until set; radius calls chain and return
 * the same object. The single radius and the four per-corner radii live in separate fields, and
 * setting one form leaves the other untouched, so the code that reads them decides which form
 * applies.
 */
package cn.priridex.imageloader;

/**
 * Rounded corners in px: one radius for all corners, or one per corner; margin insets the image.
 */
public class ImageLoaderRadius {
    private int radius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int margin;

    public ImageLoaderRadius radius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Arguments go top-left, top-right, bottom-left, bottom-right, which is not clockwise order.
     */
    public ImageLoaderRadius radius(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        return this;
    }

    /**
     * Returns void, so unlike radius it cannot be chained.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getMargin() {
        return margin;
    }

    public int getRadius() {
        return radius;
    }

    public int getTopLeftRadius() {
        return topLeftRadius;
    }

    public int getTopRightRadius() {
        return topRightRadius;
    }

    public int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public int getBottomRightRadius() {
        return bottomRightRadius;
    }
}
