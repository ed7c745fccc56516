/*
 * Close handler for the saved-trip screen that finishes the activity returned by
 * TravelRouteMySavedTrip.getActivity for the screen it holds.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class MySavedTripCloseListener
    implements android.view.View.OnClickListener
{

    MySavedTripCloseListener(TravelRouteMySavedTrip travelroutemysavedtrip)
    {
        trip = travelroutemysavedtrip;
    }

    @Override
    public final void onClick(View view)
    {
        TravelRouteMySavedTrip.getActivity(trip).finish();
    }

    final TravelRouteMySavedTrip trip;
}
