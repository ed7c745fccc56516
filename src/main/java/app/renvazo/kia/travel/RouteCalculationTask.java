/*
 * Fetches directions on a background thread. It shows the loading dialog on the UI thread and asks
 * MapService for a route between the cached start and end coordinates. Afterwards it posts either
 * the dismiss step alone or the apply step followed by the dismiss step.
 */
package app.renvazo.kia.travel;

import a.renvazo.kia.service.MapService;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;

import android.os.Looper;

final class RouteCalculationTask implements Runnable {

    RouteCalculationTask(CalculateRouteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Looper.prepare();
        parent.trip.runOnUiThread(new ShowLoadingRunnable(this));
        // Both ends are passed to the directions lookup as formatted coordinate strings
        Route route = MapService.getDirections(
                parent.trip,
                GpsTracker.formatCoordinate(AppState.getCachedMapState().fromPoint.getPoint().getLatitudeE6()),
                GpsTracker.formatCoordinate(AppState.getCachedMapState().fromPoint.getPoint().getLongitudeE6()),
                GpsTracker.formatCoordinate(AppState.getCachedMapState().toPoint.getPoint().getLatitudeE6()),
                GpsTracker.formatCoordinate(AppState.getCachedMapState().toPoint.getPoint().getLongitudeE6())
        );
        // A null or incomplete route leaves the map state unchanged; only the loading dialog is
        // closed.
        if (route == null || route.isIncomplete()) {
            parent.trip.runOnUiThread(new DismissLoadingRunnable(this));
        } else {
            // Both runnables go to the same UI queue in this order, so the route is applied before
            // the loading dialog closes.
            parent.trip.runOnUiThread(new ApplyRouteRunnable(this, route));
            parent.trip.runOnUiThread(new DismissLoadingRunnable(this));
        }
    }

    final CalculateRouteClickListener parent;

}
