/*
 * Dialog button handler that resets the roadside request state and then asks, through a second
 * confirmation dialog, whether to place a phone call; the call intent is built here but only
 * handed on, never started.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallClickListener implements DialogInterface.OnClickListener {

	final AutoRoadSideAssistanceProblemResult problemResult;

	CallClickListener(AutoRoadSideAssistanceProblemResult autoRoadSideAssistanceProblemResult) {
		problemResult = autoRoadSideAssistanceProblemResult;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		Intent dialIntent = new Intent(Intent.ACTION_CALL);
		// The number to dial depends on the configured schema
		String callnumber = "tel:"
				+ (AppConfig.schemaVersion == 0 ? "1-800-555-0100"
						: (AppConfig.schemaVersion == 1 ? "1-800-555-0101"
								: (AppConfig.schemaVersion == 2 ? "1-800-555-0102"
										: "1-800-555-0103")));
		dialIntent.setData(Uri.parse(callnumber));
		// The two flags and the saved roadsideRequestInProgress preference are cleared before the
		// confirmation dialog opens, so they stay cleared whichever answer the user gives there.
		AppState.filterSettings.submitPending = false;
		AppState.filterSettings.requestActive = false;
		AppState.prefs.putBoolean("roadsideRequestInProgress", false);
		problemResult.showConfirmDialog(problemResult, problemResult
				.getString(R.string.MSG_CALL_CONFIRMATION), problemResult
				.getString(R.string.TXT_TITLE_CALL_CONFIRMATION), problemResult
				.getString(R.string.TXT_BTN_NO), problemResult.getString(R.string.TXT_BTN_YES),
				dialIntent);
	}
}
