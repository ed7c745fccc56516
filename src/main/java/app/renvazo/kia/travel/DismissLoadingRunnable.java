/*
 * Runs on the UI thread and closes the new-trip screen's progress dialog, reached through the task
 * and its click listener, if it is showing.
 */
package app.renvazo.kia.travel;

final class DismissLoadingRunnable implements Runnable {

    DismissLoadingRunnable(RouteCalculationTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.parent.trip.progressDialog.isShowing())
            parent.parent.trip.progressDialog.dismiss();
    }

    final RouteCalculationTask parent;

}
