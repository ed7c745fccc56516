/*
 * Button handler for dialogs on the feedback screen. Pressing the button only dismisses the dialog
 * and leaves the form fields as they were.
 */
package app.renvazo.kia.more;

import android.content.DialogInterface;

final class FeedbackDismissListener implements DialogInterface.OnClickListener {
    final Feedback feedback;

    FeedbackDismissListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
