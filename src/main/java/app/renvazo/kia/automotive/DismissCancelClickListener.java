/*
 * Dialog button handler that cancels its dialog and nothing more, so any cancel listener set on
 * that dialog also runs.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DismissCancelClickListener implements DialogInterface.OnClickListener {

	final AutoRoadSideAssistanceProfile profile;

	DismissCancelClickListener(AutoRoadSideAssistanceProfile autoRoadSideAssistanceProfile) {
		profile = autoRoadSideAssistanceProfile;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
