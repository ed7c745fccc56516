/*
 * UI-thread step that shows the outcome of a submitted roadside request. It acts only while the
 * shared submitPending flag is set. A null responseJson leads to an error dialog chosen by the
 * status code. Otherwise the confirmation area is shown and the in-progress flag is stored. In
 * every handled case it clears submitPending and ends with the progress dialog dismissed.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.view.View;

/**
 * Updates the screen with the result of the roadside request
 */
final class RoadsideStatusUpdateTask implements Runnable {

    final AutoRoadsideRequestStatus status;

    RoadsideStatusUpdateTask(AutoRoadsideRequestStatus status) {
        this.status = status;
    }

    public final void run() {


        // Once other code has cleared this flag, for example the call-confirm listener, a late run
        // makes no change to the screen.
        if (AppState.filterSettings.submitPending) {

            // Whatever state the progress dialog starts in, these two checks leave it dismissed.
            if (!status.progressDialog.isShowing()) {
                status.progressDialog.show();
            }

            if (status.progressDialog.isShowing()) {
                status.progressDialog.dismiss();
            }

            // A null responseJson is how the submit task reports failure. responseStatus holds the
            // status string from the gateway.
            if (status.responseJson == null) {
                status.confirmationLayout.setVisibility(View.INVISIBLE);

                // An empty status means there was no reply at all. A status of "0" here means the
                // gateway accepted the request, but its info block had no csiId, so the submit
                // task cleared responseJson. Both cases show the generic failure dialog.
                if (status.responseStatus.equalsIgnoreCase("") || Integer.parseInt(status.responseStatus) == 0) {
                    status.confirmationText.setText(status.getString(R.string.TXT_TITLE_ERROR));
                    status.showDialogWithButtons("", status.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT), status, status.getString(R.string.TXT_TITLE_ERROR), status.getString(R.string.TXT_TITLE_ERROR), false);
                } else {
                    // Codes 601, 602 and 603 all show the invalid-address message. Any other
                    // nonzero code, such as 500, shows the generic fail-to-submit message. Every
                    // case offers try-again and call-club buttons.
                    switch (Integer.parseInt(status.responseStatus)) {
                        case 601:
                            status.confirmationText.setText(status.getString(R.string.MSG_EMP_FACING_ERROR));
                            status.showDialogWithButtons(status.getString(R.string.TXT_TITLE_REQUEST_FAILED),
                                                               status.getString(R.string.MSG_ROADSIDE_INVALID_ADDRESS), status,
                                status.getString(R.string.TXT_BTN_TRY_AGAIN), status.getString(R.string.TXT_BTN_CALL_CLUB), false);
                            break;
                        case 602:
                            status.confirmationText.setText(status.getString(R.string.MSG_EMP_FACING_ERROR));
                            status.showDialogWithButtons(status.getString(R.string.TXT_TITLE_REQUEST_FAILED), status.getString(R.string.MSG_ROADSIDE_INVALID_ADDRESS), status, status.getString(R.string.TXT_BTN_TRY_AGAIN),
                                                               status.getString(R.string.TXT_BTN_CALL_CLUB), false);
                            break;
                        case 603:
                            status.confirmationText.setText(status.getString(R.string.MSG_EMP_FACING_ERROR));
                            status.showDialogWithButtons(status.getString(R.string.TXT_TITLE_REQUEST_FAILED), status.getString(R.string.MSG_ROADSIDE_INVALID_ADDRESS), status, status.getString(R.string.TXT_BTN_TRY_AGAIN),
                                                               status.getString(R.string.TXT_BTN_CALL_CLUB), false);
                            break;
                        default:
                            status.confirmationText.setText(status.getString(R.string.MSG_EMP_FACING_ERROR));
                            status.showDialogWithButtons(status.getString(R.string.TXT_TITLE_REQUEST_FAILED),
                                                               status.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT), status,
                                                               status.getString(R.string.TXT_BTN_TRY_AGAIN), status.getString(R.string.TXT_BTN_CALL_CLUB), false);
                            break;
                    }
                }
            } else {
                // Reaching here means the submit task found status 0 and a non-empty csiId.
                status.confirmationLayout.setVisibility(View.VISIBLE);

                if (status.progressDialog.isShowing()) {
                    status.progressDialog.dismiss();
                }

                //Show the status of the roadside request on the UI
                status.confirmationText.setText(status.getString(R.string.TXT_LBL_REQUEST_RECEIVED));
                // This flag stays true until the call-confirm listener clears it.
                AppState.prefs.putBoolean("roadsideRequestInProgress", true);
            }

            //Reset request status to false
            AppState.filterSettings.submitPending = false;

            if (status.progressDialog.isShowing()) {
                status.progressDialog.dismiss();
            }
        }
    }
}
