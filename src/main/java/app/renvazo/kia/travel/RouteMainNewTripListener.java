/*
 * Click handler on the route main screen that pushes TravelRouteNewTrip on every click, with no
 * mapStatus check.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class RouteMainNewTripListener
    implements android.view.View.OnClickListener
{

    RouteMainNewTripListener(TravelRouteMain travelroutemain)
    {
        main = travelroutemain;
    }

    @Override
    public final void onClick(View view)
    {
        main.pushScreen(app.renvazo.kia.travel.TravelRouteNewTrip.class);
    }

    final TravelRouteMain main;
}
