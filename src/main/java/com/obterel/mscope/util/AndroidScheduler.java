/*
 * Provides one shared RxJava Scheduler whose tasks run on the Android main thread.
 */
package com.obterel.mscope.util;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * An RxJava 3 scheduler on the main thread.
 */
public final class AndroidScheduler {

    /**
     * Wraps a main-looper Handler's post as an Executor, so each task is posted to the main
     * thread's message queue.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private AndroidScheduler() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
