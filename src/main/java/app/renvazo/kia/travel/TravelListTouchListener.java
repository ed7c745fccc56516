/*
 * Touch handler for the travel list screen that opens the search list in regular mode when a touch
 * starts.
 */
package app.renvazo.kia.travel;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

final class TravelListTouchListener implements View.OnTouchListener {
    final TravelList list;

    TravelListTouchListener(TravelList list) {
        this.list = list;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Bundle bundle = new Bundle();
            bundle.putString("SEARCH_KEY", "REGULAR");

            list.pushScreen(TravelSearchList.class, bundle);
        }

        // Every touch event is reported as handled, including moves and releases, so the view's
        // own touch handling never runs.
        return true;
    }
}
