/*
 * Click handler for the destination field on the directions screen that opens the search list with
 * the TO search key.
 */
package app.renvazo.kia.travel;

import android.os.Bundle;
import android.view.View;

import app.renvazo.kia.org.AppState;

final class SearchToListener implements View.OnClickListener {
    final TravelDirection direction;

    SearchToListener(TravelDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEY", "TO");
        // The route mode is switched to TO before the search screen is pushed.
        AppState.setRouteMode("TO");

        direction.pushScreen(TravelSearchList.class,bundle);

    }
}
