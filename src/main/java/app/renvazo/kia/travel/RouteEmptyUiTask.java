/*
 * Runs on the UI thread when the route has no usable endpoints. It shows the loading dialog,
 * clears the step list and then dismisses the dialog at once, so the screen ends with an empty
 * list and no dialog.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;

import android.widget.LinearLayout;

import app.renvazo.kia.org.AppUtils;

final class RouteEmptyUiTask implements Runnable {
    final RouteFetchTask task;

    RouteEmptyUiTask(RouteFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AppUtils.showProgressDialog(
                task.direction.progressDialog,
                task.direction.getString(R.string.TXT_LBL_LOADING));
        ((LinearLayout) task.direction.findViewById(R.id.listTravelSteps)).removeAllViews();

        if (task.direction.progressDialog.isShowing())
            task.direction.progressDialog.dismiss();
    }
}
