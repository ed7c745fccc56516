/*
 * Opens TravelRouteNewTrip only while main.mapStatus is true. It clears the flag first, so later
 * clicks do nothing until something sets the flag again.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class RouteMainMapStatusListener
    implements android.view.View.OnClickListener
{

    RouteMainMapStatusListener(TravelRouteMain travelroutemain)
    {
        main = travelroutemain;
    }

    @Override
    public final void onClick(View view)
    {
        if(main.mapStatus)
        {
            main.mapStatus = !main.mapStatus;
            main.pushScreen(app.renvazo.kia.travel.TravelRouteNewTrip.class);
        }
    }

    final TravelRouteMain main;
}
