package com.belnevan.android.commons.cache.loader;

/**
 * Produces a value on demand. The result is an untyped Object, so callers cast it.
 */
public interface Supplier {
    Object get();
}
