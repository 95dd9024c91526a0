/*
 * Posts runnables onto the main thread's message queue, either immediately or after a delay,
 * through one shared Handler.
 */
package cn.priridex.base;

import android.os.Handler;
import android.os.Looper;

public final class GlobalHandler {

    private static Handler sUiHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable command) {
        sUiHandler.post(command);
    }

    public static void runOnUiThread(Runnable command, long delayTime) {
        // The delay is in milliseconds.
        sUiHandler.postDelayed(command, delayTime);
    }
}
