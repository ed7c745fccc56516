/*
 * Closes the dialog it is attached to, whichever button was pressed; the held new-trip screen
 * plays no part in the click.
 */
package app.renvazo.kia.travel;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final TravelRouteNewTrip trip;

}
