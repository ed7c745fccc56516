/*
 * Touch handler for the map screen that opens the search list in regular search mode when a finger
 * first goes down.
 */
package app.renvazo.kia.travel;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

final class MapTouchListener implements View.OnTouchListener {
    final TravelMap map;

    MapTouchListener(TravelMap map) {
        this.map = map;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Bundle bundle = new Bundle();
            bundle.putString("SEARCH_KEY", "REGULAR");

            map.pushScreen(TravelSearchList.class, bundle);
        }
        // True is returned for every action, so the whole gesture is consumed and the view's own
        // touch handling does not run.
        return true;
    }
}
