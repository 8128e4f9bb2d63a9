/*
 * Routes the answer to the first rate question into one of two follow-up dialogs. Both buttons of
 * each follow-up share one listener from the RateDialog, which tells them apart by the button
 * code. This listener writes no preference itself, so the prompt stays enabled until a follow-up
 * button is pressed.
 */
package com.belnevan.android.commons.cache;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.belnevan.android.commons.StringResources;

class FirstQuestionListener implements DialogInterface.OnClickListener {
    final RateDialog rateDialog;

    FirstQuestionListener(final RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            // A positive answer leads to the offer to rate in the store, handled by storeListener.
            case DialogInterface.BUTTON_POSITIVE:
                new AlertDialog.Builder(rateDialog.context)
                        .setMessage(StringResources.rate_first_question_positive_reaction)
                        .setNegativeButton(StringResources.no_thanks, rateDialog.storeListener)
                        .setPositiveButton(StringResources.ok_sure, rateDialog.storeListener)
                        .show();
                break;
            // A negative answer leads to the offer to send feedback instead, handled by
            // feedbackListener.
            case DialogInterface.BUTTON_NEGATIVE:
                new AlertDialog.Builder(rateDialog.context)
                        .setMessage(StringResources.rate_first_question_negative_reaction)
                        .setNegativeButton(StringResources.no_thanks, rateDialog.feedbackListener)
                        .setPositiveButton(StringResources.ok_sure, rateDialog.feedbackListener)
                        .show();
                break;
            // Other button codes do nothing.
            default:
                break;
        }
    }
}
