/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): the camera
 * itself. Starting it reports the device found and online; it keeps its picture settings and zoom,
 * records (takeVideo 1 starts, 0 stops and leaves a small file), takes pictures, and lists and
 * deletes its files, which live in a folder of this machine and are read through file: URLs.
 */
package com.jni.Tieniu;

import com.jni.CallBack.WifiCallBack;
import com.jni.WifiCameraApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class WifiCameraTieniu {
    /** The device type the SDK reports its status under. */
    private static final int DEVICE_TYPE = 10;
    private static final WifiCameraTieniu INSTANCE = new WifiCameraTieniu();

    private final TieniuInfo settings = new TieniuInfo();
    private byte[] license = new byte[30];
    private int zoom = 1;
    private int mode;
    private int resolution;
    private long recordStart;
    private long lastFileTime;

    public static WifiCameraTieniu getInstance() {
        return INSTANCE;
    }

    private WifiCameraTieniu() {
        resetSettings();
        for (int i = 0; i < license.length; i++) {
            license[i] = (byte) i;
        }
    }

    private void resetSettings() {
        settings.brightness = 50;
        settings.contrast = 50;
        settings.sharpness = 50;
        settings.r = 128;
        settings.g = 128;
        settings.b = 128;
        zoom = 1;
    }

    public int Start() {
        return 0;
    }

    /** Finds the camera and brings it online. */
    public int TieniuStart() {
        WifiCallBack.DeviceStatusInterface status = WifiCallBack.getInstance().getDeviceStatusInterface();
        if (status != null) {
            status.getStatus(DEVICE_TYPE, 1);
            status.getStatus(DEVICE_TYPE, 2);
        }
        return 0;
    }

    public int getdevinfo(Tieniudevinfo info) {
        info.license = license.clone();
        info.sn = "SN0000000001";
        info.ssid = "MT-Microscope";
        return 0;
    }

    public int setlic(String sn, byte[] lic, int length) {
        license = Arrays.copyOf(lic, length);
        return 0;
    }

    public int getinfo(TieniuInfo info) {
        info.brightness = settings.brightness;
        info.contrast = settings.contrast;
        info.sharpness = settings.sharpness;
        info.r = settings.r;
        info.g = settings.g;
        info.b = settings.b;
        return 0;
    }

    private File storage() {
        String root = WifiCameraApi.APP_SDCARD != null ? WifiCameraApi.APP_SDCARD : System.getProperty("java.io.tmpdir");
        File dir = new File(root, "camera_card");
        dir.mkdirs();
        return dir;
    }

    /** File times only go up, so the newest file sorts last. */
    private synchronized File newFile(String prefix, String suffix, String content) {
        long time = Math.max(System.currentTimeMillis(), lastFileTime + 1);
        lastFileTime = time;
        File file = new File(storage(), prefix + time + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public int cameraAcceptFileList(List<tieniuFileInfoBean> list) {
        File[] files = storage().listFiles();
        if (files == null) {
            return -1;
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        for (File file : files) {
            list.add(new tieniuFileInfoBean(file.toURI().toString()));
        }
        return 0;
    }

    /** Takes a file's URL or name. */
    public int delfile(String filePath) {
        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
        return new File(storage(), name).delete() ? 0 : -1;
    }

    public int takeVideo(int start) {
        if (start == 1) {
            recordStart = System.currentTimeMillis();
            return 0;
        }
        if (recordStart == 0) {
            return -1;
        }
        File file = newFile("VID_", ".mp4", "recorded from " + recordStart + " to " + System.currentTimeMillis());
        recordStart = 0;
        return file != null ? 0 : -1;
    }

    public int takePic() {
        return newFile("IMG_", ".jpg", "picture") != null ? 0 : -1;
    }

    public int changemode(int index) {
        mode = index;
        return 0;
    }

    public int setResolution(int index) {
        resolution = index;
        return 0;
    }

    public int zoomup() {
        if (zoom < 4) {
            zoom++;
        }
        return 0;
    }

    public int zoomdown() {
        if (zoom > 1) {
            zoom--;
        }
        return 0;
    }

    public int getzoominfo() {
        return zoom;
    }

    public int setContrast(int value) {
        settings.contrast = value;
        return 0;
    }

    public int setSharpness(int value) {
        settings.sharpness = value;
        return 0;
    }

    public int setBrightness(int value) {
        settings.brightness = value;
        return 0;
    }

    public int setR(int value) {
        settings.r = value;
        return 0;
    }

    public int setG(int value) {
        settings.g = value;
        return 0;
    }

    public int setB(int value) {
        settings.b = value;
        return 0;
    }

    public int reset() {
        resetSettings();
        return 0;
    }

    public int getBattery() {
        return 100;
    }

    public int ishavesdcard() {
        return 1;
    }

    public int format() {
        File[] files = storage().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        return 0;
    }
}
