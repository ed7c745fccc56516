/*
 * Click handler that closes the add-trip screen by calling popScreen on its TravelRouteAddTrip,
 * without saving anything.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class AddTripConfirmClickListener
    implements android.view.View.OnClickListener
{

    AddTripConfirmClickListener(TravelRouteAddTrip travelrouteaddtrip)
    {
        trip = travelrouteaddtrip;
    }

    @Override
    public final void onClick(View view)
    {
        trip.popScreen();
    }

    final TravelRouteAddTrip trip;
}
