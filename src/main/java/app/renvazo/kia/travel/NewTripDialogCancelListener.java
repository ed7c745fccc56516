/*
 * Cancels the dialog for any button, which also runs any cancel listener set on it; the held
 * screen goes unused.
 */
package app.renvazo.kia.travel;

import android.content.DialogInterface;

final class NewTripDialogCancelListener implements DialogInterface.OnClickListener {
    NewTripDialogCancelListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final TravelRouteNewTrip trip;

}
