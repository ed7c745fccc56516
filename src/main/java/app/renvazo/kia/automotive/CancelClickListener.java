/*
 * Dialog button handler that only cancels the dialog it is attached to; it changes no screen or
 * app state.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final AutoRoadSideAssistanceProblemResult problemResult;

	CancelClickListener(AutoRoadSideAssistanceProblemResult autoRoadSideAssistanceProblemResult) {
		problemResult = autoRoadSideAssistanceProblemResult;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
