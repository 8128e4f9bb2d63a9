/*
 * Attaches a WrappingTextWatcher to the dialog's input field, built from the field's current width
 * and paint; TextEditDialogFragment posts it from onResume so the width is read after layout.
 */
package com.belnevan.android.commons.activity.fragments;

import com.belnevan.android.commons.view.wrap.WrappingTextWatcher;

class InputWatcherSetup implements Runnable {

  final TextEditDialogFragment fragment;

  InputWatcherSetup(TextEditDialogFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public void run() {

    fragment.inputField.addTextChangedListener(new WrappingTextWatcher(fragment.getActivity().getApplicationContext(), fragment.inputField.getWidth(), fragment.inputField.getPaint(), fragment.inputField));
  }
}
