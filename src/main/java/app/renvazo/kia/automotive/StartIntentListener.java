/*
 * Dialog button handler that cancels the dialog and, when an intent was supplied, starts it from
 * the given activity; a null intent makes the button only close the dialog.
 */
package app.renvazo.kia.automotive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartIntentListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistance assistance;
	private final Intent intent;
	private final Activity activity;
	
	StartIntentListener(AutoRoadSideAssistance assistance, Intent intent, Activity activity) {
		this.assistance = assistance;
		this.intent = intent;
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
