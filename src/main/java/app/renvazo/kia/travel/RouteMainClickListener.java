/*
 * Click handler that checks the cached map state before opening the route map screen. It reports a
 * missing start, a missing end, or identical start and end points in an error dialog. When all
 * checks pass, it resets the selected step index and opens the route screen.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.view.View;

import app.renvazo.kia.org.AppState;

final class RouteMainClickListener implements View.OnClickListener {
    final TravelDirection direction;

    RouteMainClickListener(TravelDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        if(AppState.getCachedMapState()  == null) {
            direction.showErrorDialog(
                    direction.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    direction.getString(R.string.MSG_SPECIFY_START_POSITION),
                    direction,
                    direction.getString(R.string.TXT_BTN_DISMISS)
            );
        }

        // The checks are chained with else and run in this order, so this chain shows at most one
        // dialog per click: the first problem found.
        if (AppState.getCachedMapState().fromPoint == null) {
            direction.showErrorDialog(
                    direction.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    direction.getString(R.string.MSG_SPECIFY_START_POSITION),
                    direction,
                    direction.getString(R.string.TXT_BTN_DISMISS)
            );
        } else if (AppState.getCachedMapState().toPoint == null) {
            direction.showErrorDialog(
                    direction.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED),
                    direction.getString(R.string.MSG_SPECIFY_END_POSITION),
                    direction,
                    direction.getString(R.string.TXT_BTN_DISMISS)
            );
        } else if (AppState.getCachedMapState().fromPoint.getPoint() == AppState.getCachedMapState().toPoint.getPoint()) {
            // Identical here means that both ends hold the very same point object, compared with
            // ==.
            direction.showErrorDialog(
                    direction.getString(R.string.TXT_TITLE_LOCATION_IDENTICAL),
                    direction.getString(R.string.MSG_LOCATION_IDENTICAL),
                    direction,
                    direction.getString(R.string.TXT_BTN_DISMISS)
            );
        } else {
            // -1: no step selected, show the whole route
            AppState.getCachedMapState().index = -1;
            direction.pushScreen(TravelRouteMain.class);
        }

    }
}
