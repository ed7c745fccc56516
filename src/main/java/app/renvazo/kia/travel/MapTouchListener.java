package app.renvazo.kia.travel;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch-down on the map view opens the regular search list. Returning true consumes all touch
 * events.
 */
final class MapTouchListener implements View.OnTouchListener {
    final TravelMap map;

    MapTouchListener(TravelMap _map) {
        map = _map;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Bundle metrics = new Bundle();
            metrics.putString("SEARCH_KEY", "REGULAR");

            map.pushScreen(TravelSearchList.class, metrics);
        }
        return true;
    }
}
