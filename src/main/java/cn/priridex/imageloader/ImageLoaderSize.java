/*
 * Holds an immutable width and height in px, set once by the constructor, with no range check on
 * either value.
 */
package cn.priridex.imageloader;

/**
 * The size, in px, an image is loaded at.
 */
public class ImageLoaderSize {
    private final int width;
    private final int height;

    public ImageLoaderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
