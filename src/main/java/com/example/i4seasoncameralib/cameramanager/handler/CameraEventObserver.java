/*
 * Every listener call is posted to the given handler, and the listener is looked up when the
 * posted task runs, not when the event arrives. A listener removed in between is therefore
 * skipped, and one set in between gets the event. Listeners are stored as Object, and dispatch
 * casts each to the interface its event expects, so a listener of another type under a key fails
 * with ClassCastException on the handler's thread. Events 101 and 102 bypass the map entirely.
 */
package com.example.i4seasoncameralib.cameramanager.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.jni.WifiCameraInfo.WifiCameraResolution;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the SDK's events into messages of CameraManager's main-thread handler (101 online/offline,
 * 102 licence result) and hands the device's events to the listener set under their key, on the
 * main thread. Each key has one listener slot: setting a listener replaces the one before.
 */
public class CameraEventObserver {

    /**
     * Callers pass these raw ints and must register the matching interface: 5
     * OnKeyPhotoOrRecoderListener, 6 OnKeyZoomListener, 12 OfflineListener and 13
     * OnWifiCameraInfoListener.
     */
    private static final int KEY_PHOTO_OR_RECODER = 5;
    private static final int KEY_ZOOM = 6;
    private static final int KEY_OFFLINE = 12;
    private static final int KEY_DEVICE_INFO = 13;

    private final Handler mHandler;
    /**
     * A ConcurrentHashMap, because listeners are set from callers' threads while posted tasks read
     * them on the handler's thread. It rejects null values, hence the null check in
     * addEventListener.
     */
    private final Map<Integer, Object> mListeners = new ConcurrentHashMap<>();

    public CameraEventObserver(Handler handler) {
        this.mHandler = handler;
    }

    public void addEventListener(int key, Object listener) {
        if (listener == null) {
            return;
        }
        // Replaces any listener already under the key without notice.
        mListeners.put(key, listener);
    }

    public void removerEventListener(int key, Object listener) {
        // Removes only while the slot still holds an equal listener, so removing an old listener
        // never clears its replacement. A null listener removes nothing.
        mListeners.remove(key, listener);
    }

    @SuppressWarnings("unchecked")
    private <T> void dispatch(int key, Consumer<T> action) {
        mHandler.post(() -> {
            Object listener = mListeners.get(key);
            if (listener != null) {
                action.accept((T) listener);
            }
        });
    }

    private interface Consumer<T> {
        void accept(T t);
    }

    /**
     * 32/33 are online, 31/3 offline.
     */
    public void cameraOnlineOrOffline(int status, int programme) {
        // Any status other than 32 or 33 counts as offline, not only 31 and 3.
        boolean online = status == 32 || status == 33;
        // The programme travels in arg1, arg2 is always 0, and online is boxed to a Boolean in
        // obj.
        mHandler.sendMessage(mHandler.obtainMessage(101, programme, 0, online));
    }

    /**
     * Posted, so that it arrives after the 101 being handled.
     */
    public void sendAllEventResponse2LicenseCheckObserver(boolean isSuccessful, int programme) {
        // Same message shape as 101: the programme in arg1 and the result as a Boolean in obj.
        mHandler.sendMessage(mHandler.obtainMessage(102, programme, 0, isSuccessful));
    }

    public void sendLicenseCheckSuccessfulObserver() {
        // A successful licence check reuses the device-info slot, so the listener sees it as
        // onDeviceInfoChange.
        dispatch(KEY_DEVICE_INFO, (OnWifiCameraInfoListener l) -> l.onDeviceInfoChange());
    }

    public void sendLicenseCheckErrorObserver() {
        // Does the same as sendAllEventResponse2OfflineObserver: a licence error reaches the
        // listener as onOffline.
        dispatch(KEY_OFFLINE, (OfflineListener l) -> l.onOffline());
    }

    public void sendAllEventResponse2OfflineObserver() {
        dispatch(KEY_OFFLINE, (OfflineListener l) -> l.onOffline());
    }

    public void sendAllEventResponse2UpdeviceObserver() {
        dispatch(KEY_DEVICE_INFO, (OnWifiCameraInfoListener l) -> l.onDeviceInfoChange());
    }

    /**
     * The camera's buttons: 20 photo, 21 record, 25 file, 26 menu.
     */
    public void sendAllEventKeyPressStatus2ResolutionObserver(int key, int programme) {
        // Key codes other than 20, 21, 25 and 26 still post a task, which then does nothing.
        // programme is not used.
        dispatch(KEY_PHOTO_OR_RECODER, (OnKeyPhotoOrRecoderListener l) -> {
            switch (key) {
                case 20:
                    l.onKeyTakePhoto();
                    break;
                case 21:
                    l.onKeyRecoder();
                    break;
                case 25:
                    l.onKeyShowFile();
                    break;
                case 26:
                    l.onKeyShowMenu();
                    break;
                default:
                    break;
            }
        });
    }

    public void sendDeviceSDCardStatusChangeObserver(int status) {
        // Shares slot 13 with onDeviceInfoChange, so one OnWifiCameraInfoListener receives both
        // kinds of event.
        dispatch(KEY_DEVICE_INFO, (OnWifiCameraInfoListener l) -> l.onSDCardStatusChange(status));
    }

    public void sendDeviceZoomKeyObserver(int key, int programme, int status) {
        // programme is not passed on; the listener gets only key and status.
        dispatch(KEY_ZOOM, (OnKeyZoomListener l) -> l.onKeyZoom(key, status));
    }

    public interface OnAcceptBitmapListener {
        void onAcceptBitmap(Bitmap bitmap);
    }

    public interface OnGyroscopeAngleListener {
        void onGyroscopeAngle(float xAngle, float yAngle);
    }

    public interface OnKeyPhotoOrRecoderListener {
        void onKeyTakePhoto();

        void onKeyRecoder();

        void onKeyShowFile();

        void onKeyShowMenu();
    }

    public interface OnKeyZoomListener {
        void onKeyZoom(int key, int status);
    }

    public interface OnResolutionListListener {
        void onResolution(WifiCameraResolution resolution);
    }

    public interface OnThresholdListener {
        void onThreshold(int threshold);
    }

    public interface OnBatteryAndChargingListener {
        void onBatteryAndCharging(int percentage, float voltage, int bCharging);
    }

    public interface LongTimePromptListener {
        void onLongTimePrompt(boolean bShowText);
    }

    public interface OfflineListener {
        void onOffline();
    }

    public interface OnWifiCameraInfoListener {
        void onDeviceInfoChange();

        void onSDCardStatusChange(int status);
    }

    public interface OnGyroscope6axisListener {
        void onGyroscope6axis(byte[] bytData);
    }
}
