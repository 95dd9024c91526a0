/*
 * Declares only what an implementation must provide: there are no default methods and no state, so
 * every scheme supplies all of them. Most methods return void. Only ledOnOrOffGet, exposureGet and
 * exposureSet hand a value back, so those are the only calls whose outcome the caller reads
 * directly, and the meaning of exposureSet's int is left to each implementation.
 */
package com.example.i4seasoncameralib.cameramanager.handler;

import android.content.Context;
import android.graphics.Bitmap;

import com.jni.WifiCameraInfo.WifiCameraExposure;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;

/**
 * 设备方案: one camera scheme as CameraManager drives it.
 */
public interface ICameraProgramme {

    void initProgrammeSdk(Context context);

    /**
     * The SDK's status for the device: 1 found, 2 online, 3 online failed, 4 dropped.
     */
    void setStatus(int cameraid, int status);

    void takePhoto(Bitmap bitmap);

    void gyroscopeChangeAngle(float xAngle, float yAngle);

    void setCameraInfo(int index, WifiCameraStatusInfo info);

    void acceptFwInfo();

    void sendWifiCameraStatusInfo(int arg0, WifiCameraStatusInfo info);

    void showBitmap(Bitmap bitmap);

    void cameraOnlineOrOffline(int onlineOrOffline);

    void licenseCheck();

    void disconnectDev();

    void resetConnect2DevChange();

    void acceptKeyPressStatus(int keyCode);

    void sendBatteryAndChargingStatus(int percentage, float voltage, int bCharging);

    void sendGyroscope6axis(byte[] bytData);

    void sendLowerBattery(int index);

    void sendLongTimePrompt(boolean bShowText);

    void setGyroscopeSwitch(boolean enabled);

    void resolutionSet(WifiCameraResolution wifiCameraResolution);

    void acceptThreshold(int i);

    void acceptResolutionList();

    void acceptCurrentResolution();

    void setData(int hight, WifiCameraPic wifiCameraPic);

    /**
     * The on/off flag comes first and the led id second, while ledOnOrOffGet takes only the id.
     */
    void ledOnOrOffSet(boolean ledOnOrOff, int ledid);

    WifiCameraLedStatus ledOnOrOffGet(int ledid);

    void startVideoRecoder(boolean b);

    void stopVideoRecoder();

    WifiCameraExposure exposureGet();

    int exposureSet(int minExposure, int maxExposure);
}
