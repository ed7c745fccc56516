/*
 * Dialog button handler that closes its dialog with dismiss rather than cancel, so a cancel
 * listener on that dialog is not called.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final AutoRoadSideAssistanceProfile profile;

	DismissDialogClickListener(AutoRoadSideAssistanceProfile autoRoadSideAssistanceProfile) {
		this.profile = autoRoadSideAssistanceProfile;
	}

	public final void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
	}
}
