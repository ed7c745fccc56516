package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;

/**
 * Try-again button of a failed request: marks a status update as pending and repeats the call
 * that failed
 */
final class RoadsideRetryListener implements DialogInterface.OnClickListener {

    final AutoRoadsideRequestStatus status;
    private final boolean cancelRequested;

    RoadsideRetryListener(AutoRoadsideRequestStatus activity, boolean cancelRequested) {
        status = activity;
        this.cancelRequested = cancelRequested;
    }

    /**
     * The pending flag is set before either action so the status update task will act on the
     * result. A true flag sends the cancel again; false submits the request again.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        AppState.filterSettings.submitPending = true;
        if (cancelRequested)
            status.startCancelRequest(cancelRequested);
        else status.resubmitRequest();
    }
}
