/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.belnevan.poster.activity.fragments;

class PlaceholderHolder {
    public PlaceholderHolder() {
        super();
    }
}
