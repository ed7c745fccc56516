/*
 * When the user agrees to call the club, this handler closes the current dialog and builds an
 * ACTION_CALL intent for a phone number chosen by AppConfig.schemaVersion. It then clears the
 * shared request flags and hands the intent, with localized confirmation text, to showCallDialog
 * on the status activity.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button listener that prepares a call to the club and asks for confirmation
 */
final class RoadsideCallConfirmListener implements DialogInterface.OnClickListener{

    final AutoRoadsideRequestStatus status;

    RoadsideCallConfirmListener(AutoRoadsideRequestStatus activity) {
        status = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent("android.intent.action.CALL");
        String phoneUri = "";
        // Values 0, 1 and 2 each map to their own number; any other version falls to the last
        // branch.
        if ( AppConfig.schemaVersion == 0 ) {
            phoneUri = "tel:1-800-555-0100";
        } else if ( AppConfig.schemaVersion == 1 ) {
            phoneUri = "tel:1-800-555-0101";
        } else if ( AppConfig.schemaVersion == 2 ) {
            phoneUri = "tel:1-800-555-0102";
        } else {
            phoneUri = "tel:1-905-555-0103";
        }

        intent.setData(Uri.parse(phoneUri));
        // With submitPending false, RoadsideStatusUpdateTask does nothing if it runs later. The
        // stored in-progress flag is also cleared here; the status update task sets it to true
        // only after a successful submit.
        AppState.filterSettings.submitPending = false;
        AppState.filterSettings.requestActive = false;
        AppState.prefs.putBoolean("roadsideRequestInProgress", false);
        String message = status.getString(R.string.MSG_CALL_CONFIRMATION);
        String title = status.getString(R.string.TXT_TITLE_CALL_CONFIRMATION);
        String noLabel = status.getString(R.string.TXT_BTN_NO);
        String yesLabel = status.getString(R.string.TXT_BTN_YES);
        // The activity is passed both as the dialog's context and as the receiver. The intent is
        // not started here.
        status.showCallDialog(status, message, title, noLabel, yesLabel, intent);
    }
}
