/*
 * Click handler for one numbered step of a route. It stores the step's zero-based index in the
 * cached map state and opens the route map screen.
 */
package app.renvazo.kia.travel;

import android.view.View;

import app.renvazo.kia.org.AppState;

final class StepClickListener implements View.OnClickListener {
    final TravelDirection direction;

    private final int position;

    StepClickListener(TravelDirection direction,int position) {
        this.direction = direction;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        // Step 1 stores index 0 and marks the state saved, while position 0 stores -1 and leaves
        // the saved flag unchanged.
        if(position-1>=0){
            AppState.getCachedMapState().isSaved = true;
        }
        AppState.getCachedMapState().index = position-1;
        
        direction.pushScreen(TravelRouteMain.class);

    }
}
