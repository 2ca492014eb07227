/*
 * Hands out one shared MutableLiveData per string key from a lazily created singleton, so every
 * caller that uses the same key posts to and observes the same object.
 */
package cn.com.dravolio.chinesecinema.util;

import android.arch.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 以key区分的LiveData消息总线
 */
public class LiveDataBus {

    private static LiveDataBus liveDataBus;
    private final Map<String, MutableLiveData<?>> bus = new HashMap<>();

    public static synchronized LiveDataBus get() {
        if (liveDataBus == null) {
            liveDataBus = new LiveDataBus();
        }
        return liveDataBus;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The first call for a key creates its entry, and later calls get that same object back
        // through an unchecked cast, whatever type they pass.
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<Object>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
