/*
 * Handles the answer to the offer to rate in the store. "Yes" opens the app's store page, and both
 * buttons then set the flag that disables further rate prompts.
 */
package com.belnevan.android.commons.cache;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class StoreListener implements DialogInterface.OnClickListener {
    final RateDialog rateDialog;

    StoreListener(final RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            // The store page address is built from this app's package name, so no listing id needs
            // to be configured.
            case DialogInterface.BUTTON_POSITIVE:
                rateDialog.context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + rateDialog.context.getPackageName())));
                // falls through to disable further rate dialogs
            case DialogInterface.BUTTON_NEGATIVE:
                // Reached by both buttons; apply saves the flag in the background.
                rateDialog.preferences.edit().putBoolean("com.belnevan.android.commons.utils.RateDialog.RATE_DISABLED", true).apply();
                break;
            default:
                break;
        }
    }
}
