/*
 * Dialog button handler that closes its dialog and then, if one was given, starts the stored
 * intent from the stored activity.
 */
package app.renvazo.kia.automotive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartActivityDialogListener implements DialogInterface.OnClickListener {

    final AutoRoadsideRequestStatus status;
    private final android.content.Intent intent;
    private final android.app.Activity activity;

    StartActivityDialogListener(AutoRoadsideRequestStatus status, Intent intent, Activity activity) {
        this.status = status;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog,
                              int id) {
        dialog.cancel();
        // With a null intent, the button only closes the dialog.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
