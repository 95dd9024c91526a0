/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): a file on the
 * camera's card and the URL it is read from.
 */
package com.jni.Tieniu;

public class tieniuFileInfoBean {
    private final String mFileUrlPath;

    public tieniuFileInfoBean(String fileUrlPath) {
        mFileUrlPath = fileUrlPath;
    }

    public String getmFileUrlPath() {
        return mFileUrlPath;
    }
}
