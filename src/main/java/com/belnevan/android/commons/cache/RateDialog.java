package com.belnevan.android.commons.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.belnevan.android.commons.StringResources;
import com.belnevan.android.commons.Styles;

/**
 * Displays 2 dialogs to the user to decide if he wants to rate your app.<br/>
 * If negative response is given, offers him to send a feedback message instead.
 * Disables further messages afterwards.
 */
public final class RateDialog {

    /**
     * These fields are package-private so the listener classes can read them.
     */
    final int subjectRes;  // email subject
    final int emailRes;    // feedback address
    SharedPreferences preferences;
    final Context context;
    private final int questionRes;
    private final DialogInterface.OnClickListener firstQuestionListener;
    final DialogInterface.OnClickListener feedbackListener;
    final DialogInterface.OnClickListener storeListener;

    /**
     * Allocates the RateDialog.
     *
     * @param context     Context used to show the dialogs
     * @param questionRes Rate question resource
     * @param emailRes    Feedback address string resource
     * @param subjectRes  Feedback subject string resource
     */
    public RateDialog(final Context context, final int questionRes, final int emailRes, final int subjectRes) {
        // The listeners keep this instance and read its fields only when clicked, so creating them
        // before the assignments below is fine.
        this.storeListener = new StoreListener(this);
        this.firstQuestionListener = new FirstQuestionListener(this);
        this.feedbackListener = new FeedbackListener(this);
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.emailRes = emailRes;
        this.subjectRes = subjectRes;
        this.questionRes = questionRes;
    }

    /**
     * Shows the first rate question.
     */
    public void showRateDialog() {
        AlertDialog.Builder messageDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, Styles.RateDialog));
        messageDialogBuilder
                .setMessage(context.getString(StringResources.rate_first_question, context.getString(questionRes)))
                .setNegativeButton(StringResources.not_really, firstQuestionListener)
                .setPositiveButton(StringResources.rate_yes, firstQuestionListener)
                .show();
    }
}
