package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that sets up a call to roadside assistance and asks the user to confirm before
 * anything is dialed.
 */
final class CallRoadsideListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocation activity;
	
	CallRoadsideListener(AutoRoadSideAssistanceVehicleLocation activityClass) {
		activity = activityClass;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Intent to call the roadside assistance number
		Intent call = new Intent(Intent.ACTION_CALL);
		// Assign the call number to the Intent.
		String tempNumber;
		// The number depends on AppConfig.schemaVersion. Values 0, 1 and 2 each have their own
		// number, and any other value uses the last one.
		if (AppConfig.schemaVersion == 0) {
			tempNumber = "tel:1-800-555-0100";
		} else if (AppConfig.schemaVersion == 1) {
			tempNumber = "tel:1-800-555-0101";
		} else if (AppConfig.schemaVersion == 2) {
			tempNumber = "tel:1-800-555-0102";
		} else {
			tempNumber = "tel:1-905-555-0103";
		}
		call.setData(Uri.parse(tempNumber));
		
		/*
		 * Clear all the previous values so that the new values are taken for each transaction
		 */
		AppState.filterSettings.submitPending = false;
		AppState.filterSettings.requestActive = false;
		
		// The saved flag is cleared as well, not just the in-memory ones.
		AppState.prefs.putBoolean("roadsideRequestInProgress", false);
		
		// The call intent is not started here. It is passed to the No/Yes confirmation dialog.
		activity.showChoiceDialog(activity, activity.getString(R.string.MSG_CALL_CONFIRMATION), activity.getString(R.string.TXT_TITLE_CALL_CONFIRMATION), activity.getString(R.string.TXT_BTN_NO), activity.getString(R.string.TXT_BTN_YES), call);
	}
}
