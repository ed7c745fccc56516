/*
 * Dialog button handler that cancels its dialog and, when an intent was given, starts it from the
 * stored activity; with a null intent the button only closes the dialog.
 */
package app.renvazo.kia.automotive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartActivityClickListener implements DialogInterface.OnClickListener {

	final AutoRoadSideAssistanceProblemResult problemResult;
	private final Intent intent;
	private final Activity activity;

	StartActivityClickListener(AutoRoadSideAssistanceProblemResult autoRoadSideAssistanceProblemResult, Intent intent,
			Activity activity) {
		this.problemResult = autoRoadSideAssistanceProblemResult;
		this.intent = intent;
		this.activity = activity;
	}

	/**
	 * on Yes confirmation start calling intent.
	 */
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
