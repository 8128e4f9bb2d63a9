package com.belnevan.android.commons.cache.loader;

/**
 * Produces a value on demand. Raw users get an untyped Object, so they cast it.
 */
public interface Supplier<T> {
    T get();
}
