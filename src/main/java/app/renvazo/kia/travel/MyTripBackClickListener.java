/*
 * Back button handler that leaves the my-trip screen by calling popScreen on the TravelRouteMyTrip
 * it holds.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class MyTripBackClickListener
    implements android.view.View.OnClickListener
{

    MyTripBackClickListener(TravelRouteMyTrip travelroutemytrip)
    {
        trip = travelroutemytrip;
    }

    @Override
    public final void onClick(View view)
    {
        trip.popScreen();
    }

    final TravelRouteMyTrip trip;
}
