/*
 * Click handler for the travel map screen that reloads the points of interest on each click.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class TravelMapClickListener implements View.OnClickListener {
    final TravelMap map;

    TravelMapClickListener(TravelMap map) {
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        map.loadPois();
    }
}
