/*
 * Fetches directions between the secondary map state's from and to points on a worker thread. It
 * then posts the outcome to the activity's UI thread: RouteResultHandler with the route on
 * success, or RouteNotFoundHandler after a RuntimeException, once the cached lists are reset.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.travel.TravelRouteMain;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;
import a.renvazo.kia.route.Route;

import android.os.Looper;

public final class RouteFetchTask implements Runnable {

    TravelRouteMain activity;

    public RouteFetchTask(TravelRouteMain activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()  {
    	
    	// Looper.prepare throws if this thread already has a Looper, so each run needs its own
    	// fresh thread.
    	Looper.prepare();
    	
        try {
        	Route fetchedRoute = MapService.getDirections(activity, GpsTracker.formatCoordinate(AppState.secondaryMapState.fromPoint.getPoint().getLatitudeE6()),
        			GpsTracker.formatCoordinate(AppState.secondaryMapState.fromPoint.getPoint().getLongitudeE6()), 
        			GpsTracker.formatCoordinate(AppState.secondaryMapState.toPoint.getPoint().getLatitudeE6()),
        			GpsTracker.formatCoordinate(AppState.secondaryMapState.toPoint.getPoint().getLongitudeE6()));
        	activity.runOnUiThread(new RouteResultHandler(this, fetchedRoute));
        } catch (RuntimeException e) {
            AppState.getCachedMapState().resetLists();
            e.printStackTrace();
            activity.runOnUiThread(new RouteNotFoundHandler(this));
        }
    }

}
