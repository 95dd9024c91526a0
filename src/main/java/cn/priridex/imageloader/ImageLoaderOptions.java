/*
 * Mutable request description that the strategies read through its getters to build a Glide
 * request. The constructors set the target ImageView and either a resource id or a url. The
 * chained setters return this, except border, which returns void and so must be called as a
 * separate statement. INVALID_RES_ID marks an unset resource, placeholder or error image, and the
 * strategies skip any setting that still holds it.
 */
package cn.priridex.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

public final class ImageLoaderOptions {

    /**
     * -1 is the marker for unset; any other int, including 0, goes to Glide as a resource id.
     */
    public static final int INVALID_RES_ID = -1;

    private String url;
    /**
     * Stays INVALID_RES_ID after the url constructor, which makes the strategies load the url
     * instead.
     */
    private int resource = INVALID_RES_ID;
    private int holderDrawable = INVALID_RES_ID;
    private int errorDrawable = INVALID_RES_ID;
    private ImageView container;
    private boolean isCircle = false;
    private boolean isCrossFade = false;
    private boolean isCenterCrop = false;
    private ImageLoaderSize imageSize;
    private ImageLoaderRadius imageRadius;// 圆角半径

    private ImageLoaderBorder border;

    /**
     * The url stays null here, so getUrl returns an empty string.
     */
    public ImageLoaderOptions(ImageView container, int resource) {
        this.resource = resource;
        this.container = container;
    }

    public ImageLoaderOptions(ImageView container, String url) {
        this.url = url;
        this.container = container;
    }

    /**
     * 占位图
     */
    public ImageLoaderOptions placeholder(int holderDrawable) {
        this.holderDrawable = holderDrawable; // 占位图
        return this;
    }

    /**
     * 是否渐隐显示
     */
    public ImageLoaderOptions crossFade(boolean isCrossFade) {
        this.isCrossFade = isCrossFade;
        return this;
    }

    /**
     * 设置为圆图
     */
    public ImageLoaderOptions circle() {
        // Once set, this flag has no way to be turned off on this object.
        isCircle = true;
        return this;
    }

    /**
     * 宽高
     */
    public ImageLoaderOptions override(int width, int height) {
        // Replaces any earlier size; the strategies pass width and height to Glide's override.
        imageSize = new ImageLoaderSize(width, height);
        return this;
    }

    /**
     * 错误图
     */
    public ImageLoaderOptions error(int errorDrawable) {
        this.errorDrawable = errorDrawable; // 错误图
        return this;
    }

    /**
     * 圆角
     */
    public ImageLoaderOptions radius(int radius) {
        // Uses a margin of 0.
        return radius(radius, 0);
    }

    public ImageLoaderOptions radius(int radius, int margin) {
        // Each radius call builds a new radius object, which drops any earlier corner values and
        // margin.
        imageRadius = new ImageLoaderRadius().radius(radius);
        imageRadius.setMargin(margin);
        return this;
    }

    public ImageLoaderOptions radius(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        return radius(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, 0);
    }

    public ImageLoaderOptions radius(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius, int margin) {
        imageRadius = new ImageLoaderRadius().radius(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
        imageRadius.setMargin(margin);
        return this;
    }

    /**
     * 填充View
     */
    public ImageLoaderOptions centerCrop(boolean isCenterCrop) {
        this.isCenterCrop = isCenterCrop;
        return this;
    }

    public ImageView getContainer() {
        return container;
    }

    public String getUrl() {
        // Null and empty both map to "", so this getter never returns null.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return url;
        }
    }

    public int getResource() {
        return resource;
    }

    public int getHolderDrawable() {
        return holderDrawable;
    }

    public ImageLoaderSize getImageSize() {
        return imageSize;
    }

    public int getErrorDrawable() {
        return errorDrawable;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public ImageLoaderRadius getImageRadius() {
        return imageRadius;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public boolean isAvailable() {
        // Only the container is checked; an empty url or an unset resource still passes and is
        // left to Glide.
        return container != null;
    }

    public ImageLoaderBorder getBorder() {
        return border;
    }

    /**
     * Returns void, so it ends a chain, and the border is used only together with circle().
     */
    public void border(ImageLoaderBorder border) {
        this.border = border;
    }
}
