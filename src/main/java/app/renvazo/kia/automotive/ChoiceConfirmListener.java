/*
 * Dialog button handler for the vehicle-location screen whose only action is to cancel the dialog,
 * leaving the screen as it was.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class ChoiceConfirmListener implements DialogInterface.OnClickListener {
    final AutoRoadSideAssistanceVehicleLocation location;

    ChoiceConfirmListener(AutoRoadSideAssistanceVehicleLocation location) {
        this.location = location;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
