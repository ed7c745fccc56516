package app.renvazo.kia.automotive;

import android.content.DialogInterface;

/**
 * Button listener that only closes the dialog. The held activity is not used.
 */
final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final AutoRoadsideRequestStatus status;

    DismissDialogListener2(AutoRoadsideRequestStatus activity) {
        status = activity;
    }

    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
