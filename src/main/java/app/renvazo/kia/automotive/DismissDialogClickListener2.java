package app.renvazo.kia.automotive;

import android.content.DialogInterface;

/**
 * This dialog button handler closes the dialog and does nothing else.
 */
final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    final AutoRoadSideAssistanceSelectProblem activity;

    DismissDialogClickListener2(AutoRoadSideAssistanceSelectProblem problem) {
        this.activity = problem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
