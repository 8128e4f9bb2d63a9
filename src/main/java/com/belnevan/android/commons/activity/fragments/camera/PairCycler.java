/*
 * Cycles through pairs that a subclass adds in initPairs, which runs from this constructor.
 * advance wraps from the last pair back to the first. initPairs must add at least one pair.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class PairCycler {

    protected final List pairs = new ArrayList(3);
    private int index = 0;

    public PairCycler() {
        initPairs();
    }

    public Pair getCurrent() {
        return (Pair)pairs.get(index);
    }

    public Pair advance() {
        index = (index + 1) % pairs.size();
        return (Pair)pairs.get(index);
    }

    protected abstract void initPairs();
}
