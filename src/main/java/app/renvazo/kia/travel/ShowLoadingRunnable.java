/*
 * Posted to the UI thread by the route calculation task; shows the new-trip screen's progress
 * dialog with the loading text.
 */
package app.renvazo.kia.travel;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppUtils;

final class ShowLoadingRunnable implements Runnable {

    ShowLoadingRunnable(RouteCalculationTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AppUtils.showProgressDialog(
                parent.parent.trip.progressDialog,
                parent.parent.trip.getString(R.string.TXT_LBL_LOADING)
        );
    }

    final RouteCalculationTask parent;

}
