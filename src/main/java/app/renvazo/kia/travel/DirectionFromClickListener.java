/*
 * Opens the search list to choose a start point from the direction screen. It passes "FROM" both
 * as the bundle's SEARCH_KEY and as the global route mode, so the list and the shared state agree.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.org.AppState;

import android.os.Bundle;
import android.view.View;

final class DirectionFromClickListener implements View.OnClickListener {

    DirectionFromClickListener(TravelDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEY", "FROM");
        AppState.setRouteMode("FROM");
        direction.pushScreen(TravelSearchList.class, bundle);
    }

    final TravelDirection direction;

}
