/*
 * UI-thread task that shows a fetched route on the directions screen. It copies the route into the
 * cached map state and rebuilds the step list from the state's segments, numbering cells from one
 * and flagging the last. It then writes the total distance with the duration in brackets. Any
 * exception is printed and can leave the screen partly updated.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Route;

final class RouteStepsUiTask implements Runnable {
    private final Route route;
    final RouteFetchTask task;

    RouteStepsUiTask(RouteFetchTask task, Route route) {
        this.task = task;
        this.route = route;
    }

    @Override
    public final void run() {
        try {
            AppState.getCachedMapState().copyFrom(route);
            AppState.getCachedMapState().duration = route.duration;

            LinearLayout col = (LinearLayout) task.direction.findViewById(R.id.listTravelSteps);
            col.removeAllViews();

            ((TextView) task.direction.findViewById(R.id.txtListTravelDirections)).setVisibility(View.VISIBLE);

            for (int i = 0; i < AppState.getCachedMapState().segments.size(); i++) {


                String text = AppState.getCachedMapState().segments.get(i);
                boolean lastOne = false;
                // With three segments, cells 1, 2 and 3 are added and only the third has lastOne
                // set.
                if(i==(AppState.getCachedMapState().segments.size()-1)){
                    lastOne = true;
                }
                col.addView(task.direction.createCell(i + 1, text,lastOne));


            }
            // For a total X and a duration text Y, the label reads "X (Y)".
            task.direction.distanceLeft.setText(new StringBuilder(AppState.getCachedMapState().getTotalDistance())
                    .append(" (").append(AppState.getCachedMapState().getDurationText(AppState.currentActivity)).append(")")
                    .toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

}
