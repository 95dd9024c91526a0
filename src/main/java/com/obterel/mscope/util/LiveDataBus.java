/*
 * Process-wide event bus keyed by strings: with returns the same MutableLiveData for a key every
 * time, creating it on first use. Senders call setValue on it, and receivers observe it with a
 * lifecycle owner. BusLiveData counts the values set, and observe uses that count to hold back the
 * value that was already there.
 */
package com.obterel.mscope.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared MutableLiveData per key. Not sticky: an observer added after a value was set does not
 * get that value, only the ones set after it.
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads asking for the same new key get one instance. The type argument
     * only shapes the returned generic type; nothing checks it against values already set under
     * the key.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            bus.put(key, liveData);
        }
        return (MutableLiveData<T>) liveData;
    }

    public <T> MutableLiveData<T> with(String key) {
        return with(key, null);
    }

    private static final class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * The number of setValue calls so far; both setValue and observe run on the main thread.
         */
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        /**
         * The observer gets only the values set after it was added.
         */
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Say version is 3 when observe is called. LiveData then replays the current value
            // while version is still 3, and that value is dropped. The next setValue raises
            // version to 4 and is delivered. Only observe is wrapped, so observeForever still
            // receives the current value.
            final int startVersion = version;
            super.observe(owner, value -> {
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
