package com.belnevan.poster.activity.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Whatever onPainterTouch returns is returned here, which decides whether the touch event is
 * consumed.
 */
class PainterTouchListener implements View.OnTouchListener {
    final EditFragment$$ViewBinder binder;
    final EditFragment fragment;

    PainterTouchListener(EditFragment$$ViewBinder binder, EditFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.fragment.onPainterTouch(event);
    }
}
