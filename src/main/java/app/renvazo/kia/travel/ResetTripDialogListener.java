/*
 * Carries out a confirmed trip deletion. It cancels the dialog and deletes the route at the
 * screen's routeIndex. It then hides the delete button, enables saving and redraws the address
 * labels.
 */
package app.renvazo.kia.travel;

import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.view.View;

final class ResetTripDialogListener implements DialogInterface.OnClickListener {
    ResetTripDialogListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        AppState.getCachedMapState();
        Route.deleteRoute(trip.routeIndex);
        // The delete button takes no layout space.
        trip.btnDeleteTrip.setVisibility(View.GONE);
        // With the route removed, the trip can be saved again, so saving is re-enabled.
        trip.btnSaveTrip.setEnabled(true);
        trip.updateAddressLabels();
    }

    final TravelRouteNewTrip trip;

}
