/*
 * Click handler on the route main screen that closes it by calling popScreen on the
 * TravelRouteMain it holds.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class RouteMainActionClickListener
    implements android.view.View.OnClickListener
{

    RouteMainActionClickListener(TravelRouteMain travelroutemain)
    {
        main = travelroutemain;
    }

    @Override
    public final void onClick(View view)
    {
        main.popScreen();
    }

    final TravelRouteMain main;
}
