/*
 * Shows the route-not-found message on the route activity's status panel and clears routeFetching;
 * the flag is cleared even when showing the message throws.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.R;

final class RouteNotFoundHandler implements Runnable {
	final RouteFetchTask outer;

    RouteNotFoundHandler(RouteFetchTask fetchTask) {
    	outer = fetchTask;
    }

    @Override
	public final void run() {
    	try {
    		outer.activity.statusPanel.show(outer.activity.getString(R.string.TXT_STR_ROUTE_NOT_FOUND), false, true);
            outer.activity.routeFetching = false;
        } catch (Exception e) {
            e.printStackTrace();
            outer.activity.routeFetching = false;
        }
    }
}
