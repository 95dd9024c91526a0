/*
 * Adapts a Tieniu RTSP Wi-Fi camera to the ICameraProgramme interface. initProgrammeSdk starts the
 * native Wi-Fi camera and Tieniu layers. The native layer then pushes device states and hardware
 * button presses back through the TieniuInterface callbacks, which turn them into online codes and
 * key codes for the CameraEventObserver. The cached mOnlineStatus is shared by setStatus,
 * reportReult and cameraCheckOnline. License checking stores the device info in tieniudevinfo,
 * which cameraCheckOnline and brunLicBegin read later, so they expect licenseCheck to have run
 * first. The remaining public methods pass camera controls straight to the WifiCameraTieniu
 * singleton and return its codes.
 */
package com.example.i4seasoncameralib.cameramanager.rtsp;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.i4seasoncameralib.cameramanager.handler.CameraEventObserver;
import com.example.i4seasoncameralib.cameramanager.handler.ICameraProgramme;
import com.example.i4seasoncameralib.cameramanager.reportlic.IReportDelegate;
import com.example.i4seasoncameralib.cameramanager.reportlic.ReportLicInstance;
import com.jni.I4ToolApi;
import com.jni.Tieniu.TieniuCallBack;
import com.jni.Tieniu.TieniuInfo;
import com.jni.Tieniu.Tieniudevinfo;
import com.jni.Tieniu.WifiCameraTieniu;
import com.jni.Tieniu.tieniuFileInfoBean;
import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraExposure;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;
import com.jni.logmanageWifi.LogWD;

import java.util.ArrayList;
import java.util.List;

public class RtspCameram implements ICameraProgramme, TieniuCallBack.TieniuInterface, IReportDelegate {
    private CameraEventObserver mCameraEventObserver;
    /**
     * Holds the raw setStatus value for cases 1, 3 and 4; case 2 leaves it unchanged.
     */
    private int SDKCallbackOnlineStatus = 0;
    /**
     * Starts at 31, the value sent when the device drops, so a new instance counts as offline
     * until the SDK reports the device online (33).
     */
    private int mOnlineStatus = 31;//设备在线状态
    private Context mContext;
    private String mVideoSavePath = "", FILE_SAVE_PATH = "";
    private int mResolutionPostion = 0;
    /**
     * Assigned only in getLicInfo, so it stays null until a license check has run.
     */
    private Tieniudevinfo tieniudevinfo;

    public RtspCameram(CameraEventObserver cameraEventObserver) {
        this.mCameraEventObserver = cameraEventObserver;
        // Registers this instance as the native callback target during construction, so status and
        // button callbacks are routed here from the start.
        TieniuCallBack.getInstance().setDeviceStatusInterface(this);
    }

    @Override
    public void initProgrammeSdk(Context context) {
        // The context is kept for licProcessBegin in checkLic. The general Wi-Fi camera layer is
        // initialised and started before the Tieniu layer's Start and TieniuStart calls.
        mContext = context;
        WifiCameraApi.getInstance().init(mContext);
        WifiCameraApi.getInstance().gWifiCamera.caStart();

        WifiCameraTieniu.getInstance().Start();
        WifiCameraTieniu.getInstance().TieniuStart();

    }

    @Override
    public void setStatus(int cameraid, int status) {
        // Maps native state numbers to online codes, following the logged messages: 1 (found)
        // gives 32, 2 (online) gives 33 through deviceOnline, 3 (failed) gives 3 and 4 (dropped)
        // gives 31. Case 5 (socket error) is only logged, and any other value is ignored.
        switch (status) {
            case 1:
                LogWD.writeMsg(this, 0xffffff, "底层回调状态   发现设备");
                SDKCallbackOnlineStatus = 1;
                cameraOnlineOrOffline(32);
                break;
            case 2:
                LogWD.writeMsg(this, 0xffffff, "底层回调状态   设备上线成功");
                deviceOnline();
                break;
            case 3:
                LogWD.writeMsg(this, 0xffffff, "底层回调状态   设备上线失败");
                SDKCallbackOnlineStatus = 3;
                cameraOnlineOrOffline(3);
                break;
            case 4:
                LogWD.writeMsg(this, 0xffffff, "底层回调状态   设备掉线");
                SDKCallbackOnlineStatus = 4;
                LogWD.writeMsg(this, 0xffffff, "此方案设备掉线");

                cameraOnlineOrOffline(31);
                break;
            case 5:
                LogWD.writeMsg(this, 0xffffff, "底层回调状态   底层不能创建Socket的错误");
                break;
        }
    }

    @Override
    public void takePhoto(Bitmap bitmap) {

    }

    @Override
    public void gyroscopeChangeAngle(float xAngle, float yAngle) {
    }

    @Override
    public void setCameraInfo(int index, WifiCameraStatusInfo info) {
    }

    @Override
    public void acceptFwInfo() {
    }

    @Override
    public void sendWifiCameraStatusInfo(int arg0, WifiCameraStatusInfo info) {
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
    }

    @Override
    public void cameraOnlineOrOffline(int onlineOrOffline) {
        // Caches the code before notifying the observer, so reportReult and cameraCheckOnline see
        // the latest state.
        mOnlineStatus = onlineOrOffline;
        mCameraEventObserver.cameraOnlineOrOffline(onlineOrOffline, 10);
    }

    @Override
    public void licenseCheck() {
        // The result of the synchronous check goes to the observer at once. When the report path
        // is taken, reportReult may change the online state later.
        boolean b = getLicInfo();
        LogWD.writeMsg(this, 0xffffff, "licenseCheckCommand：" + " = " + b);
        mCameraEventObserver.sendAllEventResponse2LicenseCheckObserver(b, 10);
    }

    private boolean getLicInfo() {
        // Each attempt fills a new Tieniudevinfo that is kept in the field. getdevinfo is tried up
        // to three times, and the first call that returns 0 is checked. Three nonzero results
        // return false without calling checkLic.
        tieniudevinfo = new Tieniudevinfo();
        if (WifiCameraTieniu.getInstance().getdevinfo(tieniudevinfo) == 0) {
            return checkLic(tieniudevinfo.getLicense(), tieniudevinfo.getSn());
        } else if (WifiCameraTieniu.getInstance().getdevinfo(tieniudevinfo) == 0) {
            return checkLic(tieniudevinfo.getLicense(), tieniudevinfo.getSn());
        } else if (WifiCameraTieniu.getInstance().getdevinfo(tieniudevinfo) == 0) {
            return checkLic(tieniudevinfo.getLicense(), tieniudevinfo.getSn());
        } else {
            return false;
        }
    }

    private boolean checkLic(byte[] license, String sn) {
        // A checkLic10 result of 0 accepts the license on the device side. Any other result
        // converts the bytes with checkLic15 and passes that string, the serial number and the
        // SSID to ReportLicInstance, whose return value becomes the result.
        int isLic = I4ToolApi.getInstance().gI4Tool.checkLic10(license, license.length, "");
        LogWD.writeMsg(this, 0xffffff, "license校验结果  code : " + isLic);
        if (isLic == 0) {
            return true;
        } else {
            String lic = I4ToolApi.getInstance().gI4Tool.checkLic15(license, license.length);
            LogWD.writeMsg(this, 0xffffff, "license校验结果  licStr : " + lic);
            //进行license检测，结果在 reportReult 中回调
            return ReportLicInstance.getInstance().licProcessBegin(mContext, lic, sn, tieniudevinfo.getssid(), "Tieniu_rtsp", "Tieniu_rtspSDK", "1", this);
        }
    }

    @Override
    public void disconnectDev() {
    }

    @Override
    public void resetConnect2DevChange() {
    }

    @Override
    public void reportReult(boolean isReportRetLicSucc) {
        // Example: with mOnlineStatus at 33, a failed report gives 31 and the camera is reported
        // offline. A successful report gives 33, which matches the current state, so nothing is
        // sent. While the state is 31 or 32, the result is ignored.
        int onlineStatus = isReportRetLicSucc ? 33 : 31;
        //只在设备当前在线时更新状态
        if (onlineStatus != mOnlineStatus && mOnlineStatus == 33) {
            switch (onlineStatus) {
                case 33:
                    cameraOnlineOrOffline(33);
                    break;
                case 31:
                    cameraOnlineOrOffline(31);
                    break;
            }
        }
    }

    @Override
    public void cameraCheckOnline() {
        // Only state 33 counts as online. The serial number and SSID come from the device info
        // read during the last license check.
        int code = mOnlineStatus == 33 ? 0 : -99;//0-->设备在线  -99-->设备不在线
        LogWD.writeMsg(this, 0xffffff, "cameraCheckOnline  online : " + code);
        String sn = tieniudevinfo.getSn();//设备sn
        String mac = tieniudevinfo.getssid();//设备ssid（wifi名称）
        ReportLicInstance.getInstance().cameraCheckOnlineBack(code, sn, mac);
    }

    @Override
    public void brunLicBegin(String licBinStr) {//给相机写入license数据
        String sn = tieniudevinfo.getSn();
        // The license string is decoded into a 30-byte buffer, and a negative getLic15 result
        // skips the write. After setlic returns 0, getLicInfo reads the device info into
        // tieniudevinfo again and repeats the check. Its boolean result does not reach the
        // observer from here.
        byte[] binLic = new byte[30];
        if (I4ToolApi.getInstance().gI4Tool.getLic15(binLic, binLic.length, licBinStr) >= 0) {
            int setlic = WifiCameraTieniu.getInstance().setlic(sn, binLic, binLic.length);
            LogWD.writeMsg(this, 0xffffff, "brunLicBegin  code : " + setlic);
            if (setlic == 0) {
                getLicInfo();//写入成功后重新读取设备信息
            }
        }
    }

    @Override
    public void acceptKeyPressStatus(int keyCode) {
        // All hardware button callbacks below go through here with fixed key codes.
        mCameraEventObserver.sendAllEventKeyPressStatus2ResolutionObserver(keyCode, 10);
    }

    @Override
    public void sendBatteryAndChargingStatus(int percentage, float voltage, int bCharging) {

    }

    @Override
    public void sendGyroscope6axis(byte[] bytData) {

    }

    @Override
    public void sendLowerBattery(int index) {

    }

    @Override
    public void sendLongTimePrompt(boolean bShowText) {

    }

    @Override
    public void setGyroscopeSwitch(boolean enabled) {

    }

    @Override
    public void resolutionSet(WifiCameraResolution wifiCameraResolution) {

    }

    @Override
    public void acceptThreshold(int i) {

    }

    @Override
    public void acceptResolutionList() {

    }

    @Override
    public void acceptCurrentResolution() {

    }

    @Override
    public void sdcardchange(int status) {
        // Passes the native SD card status through unchanged.
        mCameraEventObserver.sendDeviceSDCardStatusChangeObserver(status);
    }

    @Override
    public void batterychange(int batterystatus) {

    }

    @Override
    public void picbutton(int status) {
        // The photo button always sends key code 20, whatever the status. The video, file and menu
        // buttons send 21, 25 and 26.
        acceptKeyPressStatus(20);
    }

    @Override
    public void videobuttion(int status) {
        LogWD.writeMsg(this, 0xffffff, "物理录制按键 开始");
        acceptKeyPressStatus(21);
    }

    @Override
    public void filebutton(int status) {
        acceptKeyPressStatus(25);
    }

    @Override
    public void menubutton(int status) {
        acceptKeyPressStatus(26);
    }

    @Override
    public void zoomchange(int status) {
        // Zoom events use key code 23 and pass the native status through as the third argument.
        mCameraEventObserver.sendDeviceZoomKeyObserver(23, 10, status);
    }

    @Override
    public void setData(int hight, WifiCameraPic wifiCameraPic) {

    }

    @Override
    public void ledOnOrOffSet(boolean ledOnOrOff, int ledid) {

    }

    @Override
    public WifiCameraLedStatus ledOnOrOffGet(int ledid) {
        // Returns null, so callers must handle a missing LED status.
        return null;
    }

    @Override
    public void startVideoRecoder(boolean b) {

    }

    @Override
    public void stopVideoRecoder() {

    }

    private void deviceOnline() {
        // Goes through cameraOnlineOrOffline so the cached state and the observer stay in step.
        cameraOnlineOrOffline(33);
    }

    public int ismOnlineStatus() {
        return mOnlineStatus;
    }

    public TieniuInfo getCameraInfo() {
        // The native call fills the new TieniuInfo in place, and its return code is not looked at.
        TieniuInfo info = new TieniuInfo();
        WifiCameraTieniu.getInstance().getinfo(info);
        return info;
    }

    @Override
    public WifiCameraExposure exposureGet() {
        // Exposure is not read from this camera, so callers get null.
        return null;
    }

    @Override
    public int exposureSet(int minExposure, int maxExposure) {
        return 0;
    }

    public String getSsid() {
        // Uses a local info object so tieniudevinfo is not replaced, and returns an empty string
        // when getdevinfo is nonzero.
        Tieniudevinfo info = new Tieniudevinfo();
        if (WifiCameraTieniu.getInstance().getdevinfo(info) == 0) {
            return info.getssid();
        } else {
            return "";
        }
    }

    public List<tieniuFileInfoBean> getDeviceFileList() {
        // The native call fills the list in place, so the caller gets an empty list if nothing is
        // added.
        ArrayList<tieniuFileInfoBean> list = new ArrayList<>();
        WifiCameraTieniu.getInstance().cameraAcceptFileList(list);
        return list;
    }

    public int deleteDeviceFile(String filename) {
        // This and the wrappers below return the native code unchanged, without checking or
        // retrying.
        int code = WifiCameraTieniu.getInstance().delfile(filename);
        return code;
    }

    public int changemode(int index) {
        int code = WifiCameraTieniu.getInstance().changemode(index);
        return code;
    }

    public int setResolution(int index) {
        int code = WifiCameraTieniu.getInstance().setResolution(index);
        return code;
    }


    public int zoomup() {
        int code = WifiCameraTieniu.getInstance().zoomup();
        return code;
    }

    public int zoomdown() {
        int code = WifiCameraTieniu.getInstance().zoomdown();
        return code;
    }

    public int getzoominfo() {
        int code = WifiCameraTieniu.getInstance().getzoominfo();
        return code;
    }

    public int setContrast(int index) {
        int code = WifiCameraTieniu.getInstance().setContrast(index);
        return code;
    }

    public int setSharpness(int index) {
        int code = WifiCameraTieniu.getInstance().setSharpness(index);
        return code;
    }

    public int setBrightness(int index) {
        int code = WifiCameraTieniu.getInstance().setBrightness(index);
        return code;
    }

    public int setR(int index) {
        int code = WifiCameraTieniu.getInstance().setR(index);
        return code;
    }

    public int setG(int index) {
        int code = WifiCameraTieniu.getInstance().setG(index);
        return code;
    }

    public int setB(int index) {
        int code = WifiCameraTieniu.getInstance().setB(index);
        return code;
    }

    public int reset() {
        int code = WifiCameraTieniu.getInstance().reset();
        return code;
    }

    public int getBattery() {
        int code = WifiCameraTieniu.getInstance().getBattery();
        return code;
    }

    public int takePic() {
        int code = WifiCameraTieniu.getInstance().takePic();
        return code;
    }

    public int takeVideo(int index) {
        int code = WifiCameraTieniu.getInstance().takeVideo(index);
        return code;
    }

    public int hasSdcard() {
        int code = WifiCameraTieniu.getInstance().ishavesdcard();
        return code;
    }

    public int format() {
        int code = WifiCameraTieniu.getInstance().format();
        return code;
    }
}
