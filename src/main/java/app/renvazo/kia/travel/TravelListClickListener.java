/*
 * Click handler for the travel list screen that starts its dealer loading on every click.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class TravelListClickListener implements View.OnClickListener {
    final TravelList list;

    TravelListClickListener(TravelList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        list.loadDealers();
    }
}
