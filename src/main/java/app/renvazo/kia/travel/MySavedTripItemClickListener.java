/*
 * Opens a saved route. Unless the title matches the TXT_STR_NONE_SAVE string, it copies the
 * route's start and end points into the cached map state and pops the screen.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Route;

import android.view.View;

final class MySavedTripItemClickListener
    implements android.view.View.OnClickListener
{

    MySavedTripItemClickListener(MySavedTripItemBinder mysavedtripitembinder, Route route)
    {
        binder = mysavedtripitembinder;
        this.route = route;
    }

    @Override
    public final void onClick(View view)
    {
        // The match ignores case, so a row whose title is the none-saved text, in any case, does
        // nothing when tapped.
        if(!route.title.equalsIgnoreCase(binder.trip.getString(R.string.TXT_STR_NONE_SAVE)))
        {
            AppState.getCachedMapState().fromPoint = route.fromPoint;
            AppState.getCachedMapState().toPoint = route.toPoint;
            binder.trip.popScreen();
        }
    }

    final MySavedTripItemBinder binder;
    private final Route route;
}
