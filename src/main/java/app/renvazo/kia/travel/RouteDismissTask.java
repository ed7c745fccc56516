/*
 * Runs on the UI thread when a route request gives nothing usable. It clears the step list on the
 * directions screen and dismisses the progress dialog if it is showing. Any exception is only
 * printed.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.widget.LinearLayout;

final class RouteDismissTask implements Runnable {
    final RouteFetchTask task;

    RouteDismissTask(RouteFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            LinearLayout list = (LinearLayout) task.direction.findViewById(R.id.listTravelSteps);

            list.removeAllViews();
            if (task.direction.progressDialog.isShowing())
                task.direction.progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
