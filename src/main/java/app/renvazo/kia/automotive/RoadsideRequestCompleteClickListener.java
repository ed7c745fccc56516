/*
 * Opens a yes/no confirmation dialog on the status activity when the request-complete button is
 * tapped.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

/**
 * On click listener for request complete button
 */
final class RoadsideRequestCompleteClickListener implements View.OnClickListener {

    final AutoRoadsideRequestStatus status;

    RoadsideRequestCompleteClickListener(AutoRoadsideRequestStatus status) {
        this.status = status;
    }

    public final void onClick(android.view.View view) {
        // This passes false as the last argument, where the cancel button passes true; the wording
        // comes from the request-complete strings.
        status.showConfirmDialog(status.getString(R.string.TXT_TITLE_REQUEST_COMPLETE), status.getString(R.string.MSG_ROADSIDE_REQUEST_COMPLETE_CONFIRM), status, status.getString(R.string.TXT_BTN_NO), status.getString(R.string.TXT_BTN_YES), false);
    }
}
