package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;

/**
 * Dialog button listener that marks a status update as pending and runs the chosen action
 */
final class RoadsideRetryListener implements DialogInterface.OnClickListener {

    final AutoRoadsideRequestStatus status;
    private final boolean proceed;

    RoadsideRetryListener(AutoRoadsideRequestStatus activity, boolean resubmit) {
        status = activity;
        proceed = resubmit;
    }

    /**
     * The pending flag is set before either action so the status update task will act on the
     * result. A true flag resubmits; false checks the request status.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        AppState.filterSettings.submitPending = true;
        if (proceed)
            status.startRequest(proceed);
        else status.checkRequestStatus();
    }
}
