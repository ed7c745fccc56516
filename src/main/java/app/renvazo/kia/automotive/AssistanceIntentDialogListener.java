/*
 * Dialog button handler that cancels the dialog and then starts the supplied intent from the
 * stored activity. The same class can serve as a plain close button or as a close-and-navigate
 * button.
 */
package app.renvazo.kia.automotive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

// Closes the dialog and starts the given intent, if any.
final class AssistanceIntentDialogListener implements DialogInterface.OnClickListener {
    final AutoRoadSideAssistance assistance;
    private final Intent intent;
    private final Activity activity;

    AssistanceIntentDialogListener(AutoRoadSideAssistance autoRoadSideAssistance, Intent intent, Activity activity) {
        this.assistance = autoRoadSideAssistance;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // A null intent makes this a plain close button, and nothing is started.
        if (this.intent != null) {
            this.activity.startActivity(this.intent);
        }
    }
}
