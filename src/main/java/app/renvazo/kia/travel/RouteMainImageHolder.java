/*
 * Swipe touch listener for the route main screen, built on a left and a right image view and
 * keeping a reference to the screen.
 */
package app.renvazo.kia.travel;

import android.widget.ImageView;

import app.renvazo.kia.org.map.SwipeTouchListener;

final class RouteMainImageHolder extends SwipeTouchListener
{

    RouteMainImageHolder(TravelRouteMain main, ImageView leftView, ImageView rightView)
    {
        super(leftView, rightView);
        this.main = main;
    }

    final TravelRouteMain main;
}
