/*
 * Handles the answer to the feedback offer of the rate flow. Either button sets the flag that
 * disables further rate prompts, and "yes" also opens an email draft to the address and subject
 * held by the RateDialog.
 */
package com.belnevan.android.commons.cache;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class FeedbackListener implements DialogInterface.OnClickListener {
    final RateDialog rateDialog;

    FeedbackListener(final RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            // The flag is written with apply, so it is saved in the background while the email app
            // opens.
            case DialogInterface.BUTTON_POSITIVE:
                rateDialog.preferences.edit().putBoolean("com.belnevan.android.commons.utils.RateDialog.RATE_DISABLED", true).apply();
                // ACTION_SENDTO with a mailto Uri lets only email apps handle the intent.
                final Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", rateDialog.context.getString(rateDialog.emailRes), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, rateDialog.context.getString(rateDialog.subjectRes));
                rateDialog.context.startActivity(intent);
                break;
            // Declining only disables further prompts.
            case DialogInterface.BUTTON_NEGATIVE:
                rateDialog.preferences.edit().putBoolean("com.belnevan.android.commons.utils.RateDialog.RATE_DISABLED", true).apply();
                break;
            default:
                break;
        }
    }
}
