/*
 * Background job for the directions screen that fetches a route between the start and end points
 * held in the cached map state. It checks both endpoints and asks the map service for directions
 * using formatted coordinates. It then hands the result to one of three UI-thread tasks: one for
 * unusable endpoints, one for no usable route, and one that shows the route as steps.
 */
package app.renvazo.kia.travel;

import android.os.Looper;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;
import a.renvazo.kia.route.Route;
import a.renvazo.kia.service.MapService;

final class RouteFetchTask implements Runnable {
    final TravelDirection direction;

    RouteFetchTask(TravelDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void run() {
        Route route;
        // Looper.prepare lets code on this thread create handlers. It throws if the thread already
        // has a looper, so the task must run on a thread that has none yet.
        Looper.prepare();

        try {
            // A short pause before the shared state is read; an interrupt is printed and the task
            // carries on.
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A missing start or end, a missing coordinate, or the same point object at both ends all
        // lead to the empty-state task.
        if (AppState.getCachedMapState().fromPoint == null ||
                AppState.getCachedMapState().toPoint == null ||
                AppState.getCachedMapState().fromPoint.getPoint() == null ||
                AppState.getCachedMapState().toPoint.getPoint() == null ||
                AppState.getCachedMapState().fromPoint.getPoint() == AppState.getCachedMapState().toPoint.getPoint()) {

            direction.runOnUiThread(new RouteEmptyUiTask(this));
        } else {
            // fetch the route on this background thread, then update the UI
            route = MapService.getDirections(direction
                    , GpsTracker.formatCoordinate(AppState.getCachedMapState().fromPoint.getPoint().getLatitudeE6()),
                    GpsTracker.formatCoordinate(AppState.getCachedMapState().fromPoint.getPoint().getLongitudeE6()),
                    GpsTracker.formatCoordinate(AppState.getCachedMapState().toPoint.getPoint().getLatitudeE6()),
                    GpsTracker.formatCoordinate(AppState.getCachedMapState().toPoint.getPoint().getLongitudeE6())
            );
            // A null or incomplete route clears the list and dismisses the dialog instead of
            // showing steps.
            if (route == null || route.isIncomplete()) {

                direction.runOnUiThread(new RouteDismissTask(this));
            } else {
                direction.runOnUiThread(new RouteStepsUiTask(this, route));
            }
        }

    }
}
