/*
 * Opens a yes/no confirmation dialog on the status activity when the cancel-request button is
 * tapped.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

/**
 * On click listener for cancel request button
 */
final class RoadsideCancelRequestClickListener implements View.OnClickListener {

    final AutoRoadsideRequestStatus status;

    RoadsideCancelRequestClickListener(AutoRoadsideRequestStatus status) {
        this.status = status;
    }

    public final void onClick(android.view.View view) {
        // The final true is what sets this apart from the request-complete button, which makes the
        // same call with false.
        status.showConfirmDialog(status.getString(R.string.TXT_TITLE_CANCEL_REQUEST), status.getString(R.string.MSG_ROADSIDE_CANCEL_REQUEST), status, status.getString(R.string.TXT_BTN_NO), status.getString(R.string.TXT_BTN_YES), true);
    }
}
