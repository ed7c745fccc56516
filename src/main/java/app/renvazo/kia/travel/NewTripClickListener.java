/*
 * Click handler on the directions screen that opens the new-trip screen without any arguments.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class NewTripClickListener implements View.OnClickListener {
    final TravelDirection direction;

    NewTripClickListener(TravelDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        direction.pushScreen(TravelRouteNewTrip.class);
    }
}
