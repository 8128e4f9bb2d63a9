/*
 * Shows a message dialog with a single OK button that calls the given listener; the builder shows
 * it at once, so the context must be able to host dialogs.
 */
package com.belnevan.android.commons.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public final class DialogUtils {
    public static void showMessageDialog(final Context context, final String message, final DialogInterface.OnClickListener onClickListener) {
        final AlertDialog.Builder messageDialogBuilder = new AlertDialog.Builder(context);
        messageDialogBuilder.setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).show();
    }
}
