/*
 * Holds an object through a WeakReference, so the holder does not keep it alive; get returns null
 * once it has been collected.
 */
package com.duowan.bi.common;

import java.lang.ref.WeakReference;

/**
 * WeakReference的封装
 */
public class WeakHolder<T> {
    private WeakReference<T> ref;

    public WeakHolder(T referent) {
        ref = new WeakReference< T >(referent);
    }

    public T get() {
        if (ref == null) {
            throw new RuntimeException("Reference of must be set firstly !");
        }
        return ref.get();
    }
}
