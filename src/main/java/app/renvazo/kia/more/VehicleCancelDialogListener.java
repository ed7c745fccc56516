/*
 * Button handler for the vehicle screen's dialogs. It cancels the dialog, so any cancel listener
 * on that dialog runs, and no vehicle is removed.
 */
package app.renvazo.kia.more;

import android.content.DialogInterface;

final class VehicleCancelDialogListener implements DialogInterface.OnClickListener {
    final MoreVehicleInformation activity;

    VehicleCancelDialogListener(MoreVehicleInformation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
