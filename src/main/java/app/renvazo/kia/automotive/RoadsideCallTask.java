/*
 * Checks whether AutoRoadSideAssistance holds a location result and then shows either an error
 * dialog or a call dialog. With locationJson null, it closes the progress dialog and shows the
 * failure text with try-again and cancel buttons. Otherwise it saves tspRegistered as true and the
 * callback number in prefs, picks a phone number by AppConfig.schemaVersion, and passes an
 * ACTION_CALL intent for it to showCallDialog.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

import android.content.Intent;
import android.net.Uri;

final class RoadsideCallTask implements Runnable {

        final AutoRoadSideAssistance assistance;

        RoadsideCallTask(AutoRoadSideAssistance assistanceAc)
        {
            assistance = assistanceAc;
        }

@Override
public final void run() {

        // The progress dialog is shown first and dismissed in both branches before the next dialog
        // appears.
        if(!assistance.progressDialog.isShowing())
        assistance.progressDialog.show();

        if (assistance.locationJson == null) {
        if (assistance.progressDialog.isShowing())
        assistance.progressDialog.dismiss();

        String title = assistance.getString(R.string.TXT_TITLE_ERROR);
        String message = assistance.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT);

        assistance.showAlertDialog(title, message, assistance, assistance.getString(R.string.TXT_BTN_TRY_AGAIN), assistance.getString(R.string.TXT_BTN_CANCEL));

        } else {
        if (assistance.progressDialog.isShowing())
        assistance.progressDialog.dismiss();


        AppState.prefs.putBoolean("tspRegistered", true);
        // The callback number from filterSettings is saved under memberContact before the call
        // intent is built.
        AppState.prefs.putString("memberContact", AppState.filterSettings.callbackNumber);

        Intent callActivity = new Intent(Intent.ACTION_CALL);

        String tollFreeNumber;

        // Values 0, 1 and 2 each select their own number; any other value, including a negative
        // one, falls through to the last.
        if (AppConfig.schemaVersion == 0) {
        tollFreeNumber = "tel:1-800-555-0100";
        } else if (AppConfig.schemaVersion == 1) {
        tollFreeNumber = "tel:1-866-555-0101";
        } else if (AppConfig.schemaVersion == 2) {
        tollFreeNumber = "tel:1-800-555-0102";
        } else {
        tollFreeNumber = "tel:1-905-555-0103";
        }

        callActivity.setData(Uri.parse(tollFreeNumber));

        String message = assistance.getString(R.string.MSG_CALL_CONFIRMATION);
        String header = assistance.getString(R.string.TXT_TITLE_CALL_CONFIRMATION);
        String accept = assistance.getString(R.string.TXT_BTN_YES);
        String cancel = assistance.getString(R.string.TXT_BTN_NO);

        // The intent is only built here; this task does not start it and passes it on to
        // showCallDialog.
        assistance.showCallDialog(assistance, message, header, accept, cancel, callActivity);

        }
        }

}
