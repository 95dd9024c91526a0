/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): the callback
 * that reports the device's status to the app.
 */
package com.jni.CallBack;

import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

public class WifiCallBack {
    private static final WifiCallBack INSTANCE = new WifiCallBack();

    private DeviceStatusInterface deviceStatusInterface;

    public static WifiCallBack getInstance() {
        return INSTANCE;
    }

    public void setDeviceStatusInterface(DeviceStatusInterface deviceStatusInterface) {
        this.deviceStatusInterface = deviceStatusInterface;
    }

    public DeviceStatusInterface getDeviceStatusInterface() {
        return deviceStatusInterface;
    }

    public interface DeviceStatusInterface {
        void getStatus(int dtype, int status);

        void getCameraInfo(int status, WifiCameraStatusInfo mStatusInfo);

        void getData(int chn, WifiCameraPic wifiCameraPic);

        void getaudioData(int streamtype, WifiCameraPic mWifiCameraPic);

        int sendnotifyfile(int cmd, int arg1, int arg2, String sn);
    }
}
