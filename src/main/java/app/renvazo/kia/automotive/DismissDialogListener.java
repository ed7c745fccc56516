/*
 * Dialog button handler that dismisses its dialog and does nothing else; the activity passed in is
 * only kept as a field.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocation activity;
	
	DismissDialogListener(AutoRoadSideAssistanceVehicleLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
