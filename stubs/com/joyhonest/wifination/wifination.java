/*
 * Stand-in for the second camera family's native SDK (com.joyhonest.wifination, a device; not
 * obtainable). After naInit it sends frames ("ReceiveBMP") through the event bus; naSnapPhoto
 * writes the last frame and answers "SavePhotoOK" (status 00 and the path); recording reports
 * "SDStatus_Changed" (bit 2 while recording) and on stop writes a small file and answers
 * "SavePhotoOK" (status 01 and the path); naGetWifiSSID answers "onGetWiFiSSID".
 */
package com.joyhonest.wifination;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.simple.eventbus.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class wifination {
    public static Context appContext;

    private static final int FRAME_INTERVAL_MS = 200;
    private static final int STATUS_RECORDING = 2;

    private static volatile Thread frameThread;
    private static volatile Bitmap lastFrame;
    private static volatile boolean revBmp;
    private static volatile String recordPath;
    private static int frameWidth = 640;
    private static int frameHeight = 480;
    private static float scale = 1f;

    public static int naInit(String para) {
        naStop();
        Thread thread = new Thread(() -> {
            int frame = 0;
            while (frameThread == Thread.currentThread()) {
                Bitmap bitmap = Bitmap.createBitmap(frameWidth / 4, frameHeight / 4, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(frame++ % 2 == 0 ? Color.rgb(40, 120, 60) : Color.rgb(60, 140, 80));
                lastFrame = bitmap;
                if (revBmp) {
                    EventBus.getDefault().post(bitmap, "ReceiveBMP");
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        frameThread = thread;
        thread.start();
        return 0;
    }

    public static int naStop() {
        Thread thread = frameThread;
        frameThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        return 0;
    }

    public static void naSetRevBmp(boolean receive) {
        revBmp = receive;
    }

    public static int naSetRecordWH(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        return 0;
    }

    public static void naSetScal(float value) {
        scale = value;
    }

    public static int na4225_ReadStatus() {
        return recordPath != null ? STATUS_RECORDING : 0;
    }

    public static int naSnapPhoto(String path, int type) {
        Bitmap frame = lastFrame;
        boolean saved = false;
        if (frame != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                saved = frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                saved = false;
            }
        }
        EventBus.getDefault().post(saved ? "00" + path : "-1", "SavePhotoOK");
        return saved ? 0 : -1;
    }

    public static boolean isPhoneRecording() {
        return recordPath != null;
    }

    public static void naSetRecordAudio(boolean audio) {
    }

    public static int naStartRecord(String path, int type) {
        recordPath = path;
        EventBus.getDefault().post(STATUS_RECORDING, "SDStatus_Changed");
        return 0;
    }

    public static int naStopRecord_All() {
        String path = recordPath;
        if (path == null) {
            return -1;
        }
        recordPath = null;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(("recorded " + frameWidth + "x" + frameHeight + " at scale " + scale).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return -1;
        }
        EventBus.getDefault().post(0, "SDStatus_Changed");
        EventBus.getDefault().post("01" + path, "SavePhotoOK");
        return 0;
    }

    public static int naStartAdjFocus(int x, int y) {
        return 0;
    }

    public static void naGetWifiSSID() {
        EventBus.getDefault().post("MT-Microscope", "onGetWiFiSSID");
    }
}
