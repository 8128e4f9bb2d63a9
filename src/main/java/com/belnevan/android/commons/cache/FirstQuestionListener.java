package com.belnevan.android.commons.cache;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.belnevan.android.commons.StringResources;

class FirstQuestionListener implements DialogInterface.OnClickListener {
    final RateDialog dialog;

    FirstQuestionListener(final RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog_, final int which) {
        // Positive leads to the store prompt, negative to the feedback prompt. Any other button
        // value shows nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Follow-up prompts use RateDialog's context, not the clicked dialog.
                AlertDialog.Builder msgbRate1p = new AlertDialog.Builder(dialog.context);
                msgbRate1p
                        .setMessage(StringResources.rate_first_question_positive_reaction)
                        .setNegativeButton(StringResources.no_thanks, dialog.storeListener)
                        .setPositiveButton(StringResources.ok_sure, dialog.storeListener)
                        .show();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                AlertDialog.Builder msgbRate1n = new AlertDialog.Builder(this.dialog.context);
                msgbRate1n
                        .setMessage(StringResources.rate_first_question_negative_reaction)
                        .setNegativeButton(StringResources.no_thanks, this.dialog.feedbackListener)
                        .setPositiveButton(StringResources.ok_sure, dialog.feedbackListener)
                        .show();
                break;
            default:
                break;
        }
    }
}
