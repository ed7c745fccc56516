/*
 * Shows the outcome of a roadside request after a response comes back. When responseJson is null,
 * it picks a failure alert from responseStatus. Otherwise it cancels the progress updates and
 * opens the request status screen with roadside set to true. The progress dialog is dismissed on
 * every path, and the pending flag shared with SubmitClickListener is cleared at the end.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import android.content.Intent;

final class SubmitResultRunnable implements Runnable {

    final AutoRoadSideAssistanceProblemResult result;

    SubmitResultRunnable(AutoRoadSideAssistanceProblemResult result) {
        this.result = result;
    }

    /**
     * Does nothing unless submitPending is set. It clears the flag at the end, so a second run
     * stays silent until SubmitClickListener sets it again.
     */
    @Override
    public final void run() {

        if (AppState.filterSettings.submitPending) {

        if (AppState.progressDialog.isShowing()) {
            AppState.progressDialog.dismiss();
        }

        // A null responseJson counts as failure, and the status text only chooses which failure
        // message to show.
        if (result.responseJson == null) {

            // An empty or zero responseStatus falls through to the generic failure message. Non-numeric
            // text makes parseInt throw.
            if (!(result.responseStatus.equalsIgnoreCase("")) && !(Integer.parseInt(result.responseStatus) == 0)) {
                // Codes 601, 602 and 603 all show the invalid address message; any other nonzero
                // code, for example 500, shows the generic fail-to-submit message.
                switch (Integer.parseInt(result.responseStatus)) {
                    case 601:
                        result.showAlertDialog(result.getString(R.string.TXT_TITLE_REQUEST_FAILED), result.getString(R.string.MSG_ROADSIDE_INVALID_ADDRESS), result, result.getString(R.string.TXT_BTN_TRY_AGAIN), result.getString(R.string.TXT_BTN_CALL_CLUB));
                        break;

                    case 602:
                        result.showAlertDialog(result.getString(R.string.TXT_TITLE_REQUEST_FAILED), result.getString(R.string.MSG_ROADSIDE_INVALID_ADDRESS), result, result.getString(R.string.TXT_BTN_TRY_AGAIN), result.getString(R.string.TXT_BTN_CALL_CLUB));
                        break;

                    case 603:
                        result.showAlertDialog(result.getString(R.string.TXT_TITLE_REQUEST_FAILED), result.getString(R.string.MSG_ROADSIDE_INVALID_ADDRESS), result, result.getString(R.string.TXT_BTN_TRY_AGAIN), result.getString(R.string.TXT_BTN_CALL_CLUB));
                        break;

                    default:
                        result.showAlertDialog(result.getString(R.string.TXT_TITLE_REQUEST_FAILED), result.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT), result, result.getString(R.string.TXT_BTN_TRY_AGAIN), result.getString(R.string.TXT_BTN_CALL_CLUB));
                        break;
                }
            } else {
                result.showAlertDialog(result.getString(R.string.TXT_TITLE_REQUEST_FAILED), result.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT), result, result.getString(R.string.TXT_BTN_TRY_AGAIN), result.getString(R.string.TXT_BTN_CALL_CLUB));
            }
        } else {
            if (AppState.progressDialog.isShowing()) {
                AppState.progressDialog.dismiss();
            }
            // Cancels any pending posts of updateRunnable on the handler before leaving for the
            // status screen.
            result.handler.removeCallbacks(result.updateRunnable);

            // This screen is not finished here, so it stays below the status screen.
            Intent intent = new Intent().setClass(result, AutoRoadsideRequestStatus.class);
            intent.putExtra("roadside", true);
            result.startActivity(intent);
        }

        AppState.filterSettings.submitPending = false;
        if (AppState.progressDialog.isShowing()) {
            AppState.progressDialog.dismiss();
        }
        }
    }
}
