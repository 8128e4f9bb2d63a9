package com.belnevan.android.commons.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.a.p;

public final class DialogUtils {
    public static void showMessageDialog(final Context context, final String message, final DialogInterface.OnClickListener onClickListener) {
        // The builder is local, so this method keeps no handle to the dialog it produces.
        final p messageDialogBuilder = new p(context);
        messageDialogBuilder.b(message).a(android.R.string.ok, onClickListener).c();
    }
}
