/*
 * Empties the search list's text field when clicked; nothing else on the list changes.
 */
package app.renvazo.kia.travel;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {

    ClearSearchClickListener(TravelSearchList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        list.searchEditText.setText("");
    }

    final TravelSearchList list;

}
