package com.belnevan.android.commons.cache;

import android.content.DialogInterface;
import android.support.v7.a.p;

import com.belnevan.android.commons.Strings;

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
                p msgbRate1p = new p(dialog.context);
                msgbRate1p
                        .a(Strings.rate_first_question_positive_reaction)
                        .b(Strings.no_thanks, dialog.storeListener)
                        .a(Strings.ok_sure, dialog.storeListener)
                        .c();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                p msgbRate1n = new p(this.dialog.context);
                msgbRate1n
                        .a(Strings.rate_first_question_negative_reaction)
                        .b(Strings.no_thanks, this.dialog.feedbackListener)
                        .a(Strings.ok_sure, dialog.feedbackListener)
                        .c();
                break;
            default:
                break;
        }
    }
}
