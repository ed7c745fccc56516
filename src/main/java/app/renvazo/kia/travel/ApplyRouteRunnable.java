/*
 * Copies a finished route into the cached map state. The route calculation task posts it to the UI
 * thread, and any exception from the copy is printed, not thrown.
 */
package app.renvazo.kia.travel;

import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.AppState;

final class ApplyRouteRunnable implements Runnable {

    ApplyRouteRunnable(RouteCalculationTask parent, Route route) {
        this.parent = parent;
        this.route = route;
    }

    @Override
    public final void run() {
        try {
            AppState.getCachedMapState().copyFrom(route);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final RouteCalculationTask parent;
    private final Route route;

}
