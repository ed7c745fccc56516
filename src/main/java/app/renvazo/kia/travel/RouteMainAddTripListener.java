/*
 * Click handler on the route main screen that pushes TravelRouteAddTrip, the screen where the
 * route is saved under a title.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class RouteMainAddTripListener
    implements android.view.View.OnClickListener
{

    RouteMainAddTripListener(TravelRouteMain travelroutemain)
    {
        main = travelroutemain;
    }

    @Override
    public final void onClick(View view)
    {
        main.pushScreen(app.renvazo.kia.travel.TravelRouteAddTrip.class);
    }

    final TravelRouteMain main;
}
