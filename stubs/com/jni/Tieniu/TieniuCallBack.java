/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): the callback for
 * the camera's buttons and card.
 */
package com.jni.Tieniu;

public class TieniuCallBack {
    private static final TieniuCallBack INSTANCE = new TieniuCallBack();

    private TieniuInterface deviceStatusInterface;

    public static TieniuCallBack getInstance() {
        return INSTANCE;
    }

    public void setDeviceStatusInterface(TieniuInterface deviceStatusInterface) {
        this.deviceStatusInterface = deviceStatusInterface;
    }

    public TieniuInterface getDeviceStatusInterface() {
        return deviceStatusInterface;
    }

    public interface TieniuInterface {
        void sdcardchange(int status);

        void batterychange(int batterystatus);

        void picbutton(int status);

        void videobuttion(int status);

        void filebutton(int status);

        void menubutton(int status);

        void zoomchange(int status);
    }
}
