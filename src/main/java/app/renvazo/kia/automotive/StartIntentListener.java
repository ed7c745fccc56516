package app.renvazo.kia.automotive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button that cancels the dialog and launches the held intent. A null intent just closes
 * the dialog.
 */
final class StartIntentListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistance assistance;
	private final Intent intent;
	private final Activity activity;
	
	StartIntentListener(AutoRoadSideAssistance cls, Intent i, Activity a) {
		assistance = cls;
		intent = i;
		activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
