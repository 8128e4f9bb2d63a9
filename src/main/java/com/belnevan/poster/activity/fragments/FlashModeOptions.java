/*
 * Flash mode cycle pairing each mode name with its icon, in the order off, on, auto;
 * CameraFragment sends the name as an analytics label.
 */
package com.belnevan.poster.activity.fragments;

import android.util.Pair;

import com.belnevan.android.commons.activity.fragments.camera.PairCycler;
import com.belnevan.poster.R;

class FlashModeOptions extends PairCycler {
    FlashModeOptions() {
        super();
    }

    @Override
    protected void initPairs() {
        this.pairs.add(new Pair("off", R.drawable.flash_off));
        this.pairs.add(new Pair("on", R.drawable.flash_on));
        this.pairs.add(new Pair("auto", R.drawable.flash_auto));
    }
}
