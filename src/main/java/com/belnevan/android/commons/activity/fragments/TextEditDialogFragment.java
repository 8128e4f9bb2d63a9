/*
 * Shows a dialog with no title for editing one piece of text, with done and cancel buttons and the
 * keyboard opened. Text and typeface may be set before or after the view exists: the setters store
 * them and apply them at once when the field is present, and onCreateView applies the stored
 * values otherwise. Done reports the text and its line count to the listener, while cancelling by
 * button or by the dialog's own cancel reports removal. Both close the dialog even when no
 * listener is set.
 */
package com.belnevan.android.commons.activity.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.belnevan.android.commons.R;
import com.belnevan.android.commons.cache.FontManager;

public class TextEditDialogFragment extends android.support.v4.app.DialogFragment implements View.OnClickListener {

  private TextEditListener listener;
  protected EditText inputField;
  private String initialText;
  private Typeface typeface;

  public void setListener(TextEditListener listener) {

    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View result = inflater.inflate(getLayoutResource(), container, false);
    final ViewGroup.LayoutParams params = result.getLayoutParams();
    if (params != null) {
      // Makes the root 40dp narrower than the screen, so 1080px wide at density 3 gives 1080 - 120
      // = 960px.
      params.width = (int) (getResources().getDisplayMetrics().widthPixels - 40 * getResources().getDisplayMetrics().density);
      result.setLayoutParams(params);
    }
    inputField = (EditText) result.findViewById(R.id.text_input);
    FontManager fm = FontManager.getInstance(getActivity().getApplicationContext());
    if (typeface == null) {
      typeface = fm.findTypeface("Adventure");
    }
    inputField.setTypeface(typeface);
    if (initialText != null) {
      inputField.setText(initialText);
      // Places the cursor after the last character so typing appends.
      inputField.setSelection(initialText.length());
    }
    result.findViewById(R.id.button_edit_cancelled).setOnClickListener(this);
    result.findViewById(R.id.button_edit_done).setOnClickListener(this);
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    return result;
  }

  @Override
  public void onCancel(DialogInterface dialog) {

    super.onCancel(dialog);
    if (listener != null) {
      listener.onTextRemoved();
    }
  }

  protected int getLayoutResource() {

    return R.layout.edit_text_dialog_fragment;
  }

  @Override
  public void onResume() {

    super.onResume();
    // Posted so the watcher reads the field's width after the pending layout pass; before layout,
    // getWidth returns 0.
    getActivity().getWindow().getDecorView().post(new InputWatcherSetup(this));
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    final Dialog dialog = new Dialog(getActivity(), R.style.TextEditCustomDialog);
    // Window features must be requested before the dialog's content is set, so this happens while
    // the dialog is built.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setDimAmount(0.8f);

    return dialog;
  }

  @Override
  public void onClick(View view) {

    final int id = view.getId();
    if (id == R.id.button_edit_done) {
      submit();
    } else if (id == R.id.button_edit_cancelled) {
      cancelEdit();
    }
  }

  public void submit() {

    if (listener != null) {
      // getLineCount comes from the field's current layout, so it counts wrapped lines as shown.
      listener.onTextChanged(inputField.getText().toString(), inputField.getLineCount());
    }
    dismiss();
  }

  private void cancelEdit() {

    if (listener != null) {
      listener.onTextRemoved();
    }
    dismiss();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);
    final Window window = getDialog().getWindow();
    final WindowManager.LayoutParams params = window.getAttributes();
    // Widens the dialog window to the full screen width while keeping its current height.
    window.setLayout(getResources().getDisplayMetrics().widthPixels, params.height);
  }

  public void setInitialText(String text) {

    this.initialText = text;
    if (inputField != null) {
      inputField.setText(initialText);
      inputField.setSelection(initialText.length());
    }
  }

  public void setTypeface(Typeface typeface) {

    this.typeface = typeface;
    if (inputField != null) {
      inputField.setTypeface(typeface);
    }
  }
}
