/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): the camera's
 * picture settings as getinfo fills them.
 */
package com.jni.Tieniu;

public class TieniuInfo {
    public int brightness;
    public int contrast;
    public int sharpness;
    public int r;
    public int g;
    public int b;
}
