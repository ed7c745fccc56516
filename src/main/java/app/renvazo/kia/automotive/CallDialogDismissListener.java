/*
 * Dialog button handler that closes its dialog with cancel() and nothing more; the activity it
 * receives is stored but never read here.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class CallDialogDismissListener implements DialogInterface.OnClickListener {

    final AutoRoadsideRequestStatus status;

    CallDialogDismissListener(AutoRoadsideRequestStatus activity) {
        status = activity;
    }

    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
