/*
 * Dialog button handler for the select-problem screen that only dismisses the dialog, leaving the
 * screen's state unchanged.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class ProblemAlertDismissListener implements DialogInterface.OnClickListener {
    final AutoRoadSideAssistanceSelectProblem activity;

    ProblemAlertDismissListener(AutoRoadSideAssistanceSelectProblem problem) {
        this.activity = problem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
