package app.renvazo.kia.automotive;

import android.content.DialogInterface;

import app.renvazo.kia.org.AppState;

final class RoadsideConfirmClickListener implements DialogInterface.OnClickListener {

	final AutoRoadSideAssistanceProblemResult problemResult;

	RoadsideConfirmClickListener(AutoRoadSideAssistanceProblemResult autoRoadSideAssistanceProblemResult) {
		problemResult = autoRoadSideAssistanceProblemResult;
	}

	/**
	 * on yes click - send request
	 */
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		AppState.filterSettings.submitPending = true;
		// submitPending is set before sendRequest runs, so the flag is already true while the request
		// is sent.
		problemResult.sendRequest();
	}
}
