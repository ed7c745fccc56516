/*
 * Confirmation handler that removes a saved vehicle and then reopens the vehicle screen.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;

final class VehicleRestartDialogListener implements DialogInterface.OnClickListener {
    private final int position;
    final MoreVehicleInformation activity;

    VehicleRestartDialogListener(MoreVehicleInformation activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int id) {
        dialog.cancel();
        // The list position is zero-based and is sent as position + 1, so row 0 becomes 1; the
        // saved-vehicle keys read in FeedbackSendListener also count from 1.
        AppState.removeVehicle(position + 1);
        activity.finish();
        activity.startActivity(new Intent(activity, MoreVehicleInformation.class));
    }
}
