/*
 * Pops the search list screen when clicked; no search is rerun and no state is changed.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class SearchRefreshClickListener implements View.OnClickListener {

    SearchRefreshClickListener(TravelSearchList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        list.popScreen();
    }

    final TravelSearchList list;

}
