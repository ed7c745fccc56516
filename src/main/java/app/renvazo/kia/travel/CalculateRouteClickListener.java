/*
 * Starts a route calculation from the new-trip screen. A missing start or end shows a message
 * dialog and returns early. Otherwise the ends are swapped, the address labels are redrawn and a
 * RouteCalculationTask starts on a new thread.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.view.View;

final class CalculateRouteClickListener implements View.OnClickListener {

    CalculateRouteClickListener(TravelRouteNewTrip trip) {
        this.trip = trip;
    }

    @Override
    public final void onClick(View v) {
        if (AppState.getCachedMapState().fromPoint == null) {
            trip.showMessageDialog(
                    trip.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    trip.getString(R.string.MSG_SPECIFY_START_POSITION),
                    trip,
                    trip.getString(R.string.TXT_BTN_DISMISS)
            );
            return;
        }
        if (AppState.getCachedMapState().toPoint == null) {
            trip.showMessageDialog(
                    trip.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    trip.getString(R.string.MSG_SPECIFY_END_POSITION),
                    trip,
                    trip.getString(R.string.TXT_BTN_DISMISS)
            );
            return;
        }
        // The swap happens before the thread starts, so the task reads the ends in their swapped
        // order.
        AppState.getCachedMapState().swapEnds();
        trip.updateAddressLabels();
        new Thread(new RouteCalculationTask(this)).start();
        // Runs as soon as the thread is started, not when the route arrives. The task reports back
        // later through the UI thread.
        trip.updateTripButtons();
    }

    final TravelRouteNewTrip trip;
}
