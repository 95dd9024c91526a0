/*
 * Fronts a Wi-Fi camera library as a singleton. The constructor builds a CameraEventObserver
 * around a main-looper Handler, hands it to an RtspCameram, and registers itself with WifiCallBack
 * for device status callbacks. Messages handled on the main thread drive a small state machine: a
 * device coming online starts a license check, a successful result stores the scheme in the static
 * mProgrammeType, and going offline or losing the active scheme resets it to 0. Every camera
 * command switches on mProgrammeType and forwards to RtspCameram only when it matches; otherwise
 * it returns ERRCODE, null or a fixed value. Listener setters store callbacks in the shared
 * observer under CameraConstant event keys.
 */
package com.example.i4seasoncameralib.cameramanager;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.i4seasoncameralib.cameramanager.bean.CameraFirmInfo;
import com.example.i4seasoncameralib.cameramanager.handler.CameraConstant;
import com.example.i4seasoncameralib.cameramanager.handler.CameraEventObserver;
import com.example.i4seasoncameralib.cameramanager.handler.ICameraProgramme;
import com.example.i4seasoncameralib.cameramanager.rtsp.RtspCameram;
import com.jni.CallBack.WifiCallBack;
import com.jni.I4ToolApi;
import com.jni.Tieniu.TieniuInfo;
import com.jni.Tieniu.tieniuFileInfoBean;
import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;
import com.jni.logmanageWifi.LogManagerWD;
import com.jni.logmanageWifi.LogWD;

import java.util.List;

/**
 * Of the DeviceStatusInterface callbacks, only getStatus acts. The others do nothing, and
 * sendnotifyfile returns 0.
 */
public class CameraManager implements WifiCallBack.DeviceStatusInterface {
    /**
     * Returned by every int command when no scheme is active (mProgrammeType is not I4SEASON_RTSP).
     */
    public static final int ERRCODE = -99;

    /**
     * 当前设备方案类型
     */
    public static int mProgrammeType;
    //设备固件信息
    public CameraFirmInfo mWifiCameraFirmInfo;

    /**
     * Bound to the main looper, so handleMessage and every state change it makes (mProgrammeType,
     * mWifiCameraFirmInfo) run on the UI thread, whichever thread sends the message. As a field
     * initializer it exists before the constructor body runs, so the CameraEventObserver built
     * there never receives null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Online/offline notice: msg.obj carries the boolean state and arg1 the scheme
                // type. True starts the license check; false clears the active scheme and firmware
                // info.
                case 101:
                    boolean isOnline = (boolean) msg.obj; //true--在线 false：断开
                    int programmeType = msg.arg1;
                    LogWD.writeMsg(this, 16777215, "上下线 programmeType = " + programmeType + "    mProgrammeType: " + mProgrammeType);

                    /**1 模块上线 授权检测*/
                    online2LicenseChenck(isOnline, programmeType);
                    // Reached after both branches of online2LicenseChenck, whether the device came
                    // online or went offline.
                    mCameraEventObserver.sendLicenseCheckSuccessfulObserver();
                    break;

                // License result: on success, arg1 becomes the active scheme, and from then on
                // commands forward to RtspCameram instead of returning ERRCODE.
                case 102:
                    /**2 返回授权校验结果，方案类型*/
                    boolean isSuccessful = (boolean) msg.obj; //true--成功 false：失败
                    int programme = msg.arg1;
                    LogWD.writeMsg(this, 16777215, "license校验结果返回 isSuccessful： " + isSuccessful);
                    licenseCheckHandler(isSuccessful, programme);
                    break;

                case 103:
                    /**3 返回模块固件信息*/
                    LogWD.writeMsg(this, 16777215, "获取固件信息 ");
                    // The cast has no type check, so msg.obj must be a CameraFirmInfo for this
                    // case. The stored value is cleared again by case 105 and by an offline
                    // notice.
                    CameraFirmInfo info = (CameraFirmInfo) msg.obj;
                    mWifiCameraFirmInfo = info;
                    break;
                // Only logged; no state changes.
                case 104:
                    LogWD.writeMsg(this, 16777215, "上线错误信息 ");
                    break;
                // A scheme dropped, and arg1 names which one. Firmware info is discarded in either
                // branch before the comparison.
                case 105:
                    /**4 方案切换*/
                    LogWD.writeMsg(this, 16777215, "当前方案设备掉线 查看是否掉线还是更新上线设备信息 ");
                    int programmeT = msg.arg1;
                    mWifiCameraFirmInfo = null;

                    // Only a drop of the active scheme resets it. With mProgrammeType 10 and arg1
                    // 10, it becomes 0 and every command returns its default. If arg1 is any other
                    // value, the type stays 10 and listeners are only asked to refresh device
                    // info.
                    if (mProgrammeType == programmeT) {
                        LogWD.writeMsg(this, 16777215, "当前方案设备掉线 掉线 ");
                        /**5 当前方案设备掉线*/
                        mProgrammeType = 0;
                        mCameraEventObserver.sendAllEventResponse2OfflineObserver();
                    } else {
                        LogWD.writeMsg(this, 16777215, "当前方案设备掉线 其他方案上线 更新设备信息 ");
                        /**6 通知更新设备信息*/
                        mCameraEventObserver.sendAllEventResponse2UpdeviceObserver();
                    }

                    break;
            }
        }
    };


    /**
     * 描述: 普通方案
     */
    private ICameraProgramme rtspCameram;


    /**
     * 摄像机事件回调处理
     */
    private CameraEventObserver mCameraEventObserver;


    /**
     * 描述: 获取单例
     */
    public static CameraManager getInstance() {
        // The instance is created when CameraManagerWDHolder is first initialised. The JVM guards
        // class initialisation, so concurrent first calls see one object.
        return CameraManagerWDHolder.instance;
    }


    /**
     * 描述: 单例;
     */
    public static class CameraManagerWDHolder {
        public static CameraManager instance = new CameraManager();
    }

    public CameraManager() {
        // The assignment inside the argument makes RtspCameram and the listener methods below work
        // on the same observer instance.
        rtspCameram = new RtspCameram(mCameraEventObserver = new CameraEventObserver(mHandler));

        // Registers this object for native status callbacks, which arrive in getStatus below.
        WifiCallBack.getInstance().setDeviceStatusInterface(this);
    }


    /**
     * 描述:初始化sdk 基础信息
     *
     * @param context
     */
    public void initProgrammeSdk(final Context context) {
        /**1 设置地址*/
        LogManagerWD.APP_SDCARD = WifiCameraApi.APP_SDCARD = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

        /**2 底层 打印sd 路径*/
        I4ToolApi.getInstance().initApi(context, context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath(), 0);

        LogWD.writeMsg(this, 16777215, "initProgrammeSdk ");
        // Runs after the storage paths above are set, which the native layer uses. Setup of
        // rtspCameram runs on a new thread so the caller is not blocked, and this method gives no
        // signal when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (rtspCameram != null) {
                    /**2.1 普通rtsp*/
                    rtspCameram.initProgrammeSdk(context);
                }
            }
        }).start();
    }


    /**
     * 描述: 当前网络发生变化调用
     */
    public void resetConnect2DevChange() {
        // Only logs; nothing is reconnected here.
        LogWD.writeMsg(this, 16777215, "resetConnect2DevChange ");
    }


    @Override
    public void getStatus(int dtype, int status) {
        LogWD.writeMsg(this, 16777215, "底层回调状态   dtype： " + dtype + "   status:  " + status);
        // Only dtype 10 is forwarded to the scheme. Any other value is logged above and dropped.
        if (dtype == 10) {
            if (rtspCameram != null) {
                rtspCameram.setStatus(dtype, status);
            }
        }
    }

    /**
     * Frame, audio and info callbacks are accepted and discarded here.
     */
    @Override
    public void getCameraInfo(int status, WifiCameraStatusInfo mStatusInfo) {
    }

    @Override
    public void getData(int chn, WifiCameraPic wifiCameraPic) {
    }

    @Override
    public void getaudioData(int streamtype, WifiCameraPic mWifiCameraPic) {
    }

    @Override
    public int sendnotifyfile(int cmd, int arg1, int arg2, String sn) {
        // Always 0, whatever the arguments.
        return 0;
    }

    /**
     * 描述:设备在线状态查询
     *
     * @return 在线状态标识
     */
    public int getDeviceOnlineStatus() {
        LogWD.writeMsg(this, 16777215, "getDeviceOnlineStatus mProgrammeType： " + mProgrammeType);
        // Compares against the literal 10, while the other commands use
        // CameraConstant.I4SEASON_RTSP.
        switch (mProgrammeType) {
            case 10:    //普通rtsp
                return ((RtspCameram) rtspCameram).ismOnlineStatus();
            default:
                // A fixed 31 whenever the type is not 10, including the 0 set after going offline.
                return 31;
        }
    }

    /**
     * 描述:获取当前wifi 名称
     */
    public String getDeviceWifiSsid() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                // The cast reaches RtspCameram's own methods through the ICameraProgramme field.
                // It holds because the constructor assigns an RtspCameram.
                return ((RtspCameram) rtspCameram).getSsid();
            default:
        }
        // An empty string when no scheme is active, since the default branch falls through to
        // here.
        return "";
    }

    /**
     * 描述:获取摄像机存储文件列表;
     */
    public List<tieniuFileInfoBean> getDeviceFileList() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).getDeviceFileList();
            default:
                // Returns null rather than an empty list when no scheme is active, so callers must
                // check before iterating.
                return null;
        }
    }

    /**
     * 描述:删除摄像机存储文件;
     */
    public int deleteDeviceFile(String filePath) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).deleteDeviceFile(filePath);
            default:
                // Returns ERRCODE instead of throwing. For example, after an offline notice sets
                // mProgrammeType to 0, deleteDeviceFile returns -99 without reaching the device.
                return ERRCODE;
        }
    }

    /**
     * Same dispatch as the int commands that follow: each forwards its argument unchanged to
     * RtspCameram while the active scheme matches, and otherwise returns ERRCODE.
     */
    public int changemode(int tp) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).changemode(tp);
            default:
                return ERRCODE;
        }
    }

    public int setResolution(int tp) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).setResolution(tp);
            default:
                return ERRCODE;
        }
    }

    /**
     * Zoom steps go to the device only while a scheme is active; otherwise -99 comes back, so
     * callers should not treat the result as a zoom level.
     */
    public int zoomup() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).zoomup();
            default:
                return ERRCODE;
        }
    }

    public int zoomdown() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).zoomdown();
            default:
                return ERRCODE;
        }
    }

    public int getzoominfo() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).getzoominfo();
            default:
                return ERRCODE;
        }
    }

    public int setContrast(int tp) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).setContrast(tp);
            default:
                return ERRCODE;
        }
    }

    public int setSharpness(int tp) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).setSharpness(tp);
            default:
                return ERRCODE;
        }
    }

    public int setBrightness(int tp) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).setBrightness(tp);
            default:
                return ERRCODE;
        }
    }

    public int setR(int tp) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).setR(tp);
            default:
                return ERRCODE;
        }
    }

    public int setG(int tp) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).setG(tp);
            default:
                return ERRCODE;
        }
    }

    public int setB(int tp) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).setB(tp);
            default:
                return ERRCODE;
        }
    }

    public TieniuInfo getinfo() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).getCameraInfo();
            default:
                // Returns null when no scheme is active, so callers must check before reading
                // camera info.
                return null;
        }
    }

    public int reset() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).reset();
            default:
                return ERRCODE;
        }
    }

    public int getBattery() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                // Otherwise returns -99, which callers must tell apart from a real battery value
                // before showing it.
                return ((RtspCameram) rtspCameram).getBattery();
            default:
                return ERRCODE;
        }
    }

    public int takePic() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).takePic();
            default:
                return ERRCODE;
        }
    }

    public int takeVideo(int mode) {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).takeVideo(mode);
            default:
                return ERRCODE;
        }
    }

    public int hasSdcard() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).hasSdcard();
            default:
                return ERRCODE;
        }
    }

    public int format() {
        switch (mProgrammeType) {
            case CameraConstant.I4SEASON_RTSP:    //普通rtsp
                return ((RtspCameram) rtspCameram).format();
            default:
                return ERRCODE;
        }
    }

    /**
     * 描述:上线时开启授权校验，下线时清除当前方案
     */
    private void online2LicenseChenck(boolean isOnline, int programmeType) {
        LogWD.writeMsg(this, 16777215, "首次使用或与当前使用的一致才处理");
        // Going online only requests the check. mProgrammeType is not set until
        // licenseCheckHandler sees a successful result through case 102.
        if (isOnline) {
            LogWD.writeMsg(this, 16777215, "上线");
            /**2 开启授权校验*/
            licenseCheckCommand(programmeType);
        } else {
            LogWD.writeMsg(this, 16777215, "下线");
            // Clearing both fields makes every command fall to its default branch until a new
            // successful license result arrives.
            mProgrammeType = 0;

            mWifiCameraFirmInfo = null;
        }
    }


    /**
     * 描述: 授权检测结果
     *
     * @param isSuccessful
     * @param programmeType
     */
    private void licenseCheckHandler(boolean isSuccessful, int programmeType) {
        // A failed check leaves mProgrammeType as it was and only notifies error listeners.
        if (isSuccessful) {
            mProgrammeType = programmeType;
        } else {
            mCameraEventObserver.sendLicenseCheckErrorObserver();
        }
    }

    /**
     * 描述: 发送授权检测指令
     *
     * @param programmeType
     */
    private void licenseCheckCommand(int programmeType) {
        LogWD.writeMsg(this, 16777215, "校验开关 打开");
        // Reached only from case 101, so the request is sent on the main thread.
        rtspCameram.licenseCheck();
    }


    /**
     * 设置接收图片回调
     */
    public void setOnAcceptBitmapListener(CameraEventObserver.OnAcceptBitmapListener listener) {
        // Each listener setter stores its callback in the shared observer under one CameraConstant
        // event key. How and when it is invoked is up to CameraEventObserver.
        addEventObserverListenser(CameraConstant.EVENT_BITMAP, listener);
    }


    /**
     * 描述: 陀螺仪角度
     */
    public void setOnGyroscopeAngleListener(CameraEventObserver.OnGyroscopeAngleListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_GYROCOPE, listener);
    }

    /**
     * 描述:按键拍照 录像
     */
    public void setOnKeyPhotoOrRecoderListener(CameraEventObserver.OnKeyPhotoOrRecoderListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_KEY_PHOTO_RECORDER, listener);
    }

    /**
     * 描述:按键缩放
     */
    public void setOnOnKeyZoomListener(CameraEventObserver.OnKeyZoomListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_KEY_ZOOM, listener);
    }

    /**
     * 描述:阈值判定
     */
    public void seOnThresholdListener(CameraEventObserver.OnThresholdListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_THRESHOLD, listener);
    }

    /**
     * 描述:设备电量及充电状态
     */
    public void setOnBatteryAndChargingListener(CameraEventObserver.OnBatteryAndChargingListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_BATTERY_CHARGING, listener);
    }

    /**
     * 描述:该监听器为长时间未操作设备回调接口
     */
    public void setOnLongTimePromptListener(CameraEventObserver.LongTimePromptListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_LONG_TIMEPROMPT, listener);
    }

    /**
     * 描述: 摄像机掉线提示
     */
    public void setOnOfflineListener(CameraEventObserver.OfflineListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_ONLINE_OFFLINE_CHANGE, listener);
    }

    /**
     * 描述:
     * 当设备信息发生变化会回调此方法
     */
    public void setDeviceInfoChange(CameraEventObserver.OnWifiCameraInfoListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_DEVICE_INFO_CHANGE, listener);
    }

    /**
     * 获取摄像机支持分辨率
     */
    public void acceptResolutionList(CameraEventObserver.OnResolutionListListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_RESOLUTION, listener);
    }

    public void acceptCurrentResolution(CameraEventObserver.OnResolutionListListener listener) {
        // acceptResolutionList, acceptCurrentResolution and resolutionSet all register under
        // EVENT_RESOLUTION, so their listeners share one event key.
        addEventObserverListenser(CameraConstant.EVENT_RESOLUTION, listener);
    }

    public void resolutionSet(CameraEventObserver.OnResolutionListListener listener, WifiCameraResolution resolution) {
        addEventObserverListenser(CameraConstant.EVENT_RESOLUTION, listener);
    }

    /***
     *
     * 描述: 陀螺注册；
     *
     * @param listener
     */
    public void setGyroscope6axisListener(CameraEventObserver.OnGyroscope6axisListener listener) {
        addEventObserverListenser(CameraConstant.EVENT_GPROSCOPE_6AXIS, listener);
    }

    /**
     * 描述: 陀螺注销；
     */
    public void removeGyroscope6axisListener(CameraEventObserver.OnGyroscope6axisListener listener) {
        // The key must match the one used in setGyroscope6axisListener, or nothing is removed.
        removeEventObserverListenser(CameraConstant.EVENT_GPROSCOPE_6AXIS, listener);
    }

    /**
     * 效果： 放入事件逻辑实体， 统一管理
     *
     * @param cmd 事件类型
     */
    private void addEventObserverListenser(int cmd, Object listener) {
        // Private, so outside callers add listeners only through the typed setters above, each of
        // which fixes the event key for its listener type.
        mCameraEventObserver.addEventListener(cmd, listener);
    }

    /**
     * 描述:移除事件监听；
     */
    public void removeEventObserverListenser(int cmd, Object listener) {
        // Public, so any event key can be removed directly. Pass the same key the matching setter
        // used, for example EVENT_BITMAP for a bitmap listener.
        mCameraEventObserver.removerEventListener(cmd, listener);
    }
}
