/*
 * Applies a fetched route on the UI thread. A complete route is copied into the secondary map
 * state, and the direction rows, the current step and the status are rebuilt from it. A null or
 * incomplete route resets the cached lists and shows not-found, but only while the activity is
 * current. Exceptions are printed and swallowed.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.R;
import app.renvazo.kia.travel.TravelRouteMain;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Route;

import android.view.View;

final class RouteResultHandler implements Runnable {
	final RouteFetchTask outer;
	private final Route route;

    RouteResultHandler(RouteFetchTask fetchTask, Route result) {
    	outer = fetchTask;
    	route = result;
    }

    @Override
	public final void run() {
        try {
            // The not-found path needs a null or incomplete route, with the activity current and
            // its controller set. A complete route is applied; a missing one is dropped otherwise.
            if ((outer.activity == AppState.currentActivity) && (outer.activity != null) && (outer.activity.statusPanel != null) && ((route == null) || (route.isIncomplete()))) {
            	AppState.getCachedMapState().resetLists();
                outer.activity.statusPanel.show(outer.activity.getString(R.string.TXT_STR_ROUTE_NOT_FOUND), false, true);
                outer.activity.routeFetching = false;
            } else if ((route != null) && !route.isIncomplete()) {
                // The rows below are built from the segments this copy leaves in
                // AppState.secondaryMapState, so it must come first.
                AppState.secondaryMapState.copyFrom(route);
                
                // The call with -1 and true comes first, then one call per segment; for example, 3
                // segments give calls with -1, 0, 1 and 2.
                TravelRouteMain.addDirectionRow(outer.activity, -1, true);
                for (int i = 0; i < AppState.secondaryMapState.segments.size(); i++) {
                    TravelRouteMain.addDirectionRow(outer.activity, i, false);
                }
                
                outer.activity.rightArrow.setClickable(true);
                outer.activity.showCurrentStep();
                AppState.secondaryMapState.index = -1;
                outer.activity.statusPanel.show(outer.activity.getString(R.string.TXT_STR_ROUTE_FOUND), false, true);
                // routeFetching is cleared in both outcome branches, which lets a new fetch be
                // started once a result has been handled.
                outer.activity.routeFetching = false;
                outer.activity.helpBox.setVisibility(View.VISIBLE);
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
