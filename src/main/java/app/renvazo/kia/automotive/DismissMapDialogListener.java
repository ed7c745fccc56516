/*
 * Closes the dialog whose button was pressed by dismissing it; the map screen reference is held
 * but onClick never touches it.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DismissMapDialogListener implements DialogInterface.OnClickListener {
	final AutoRoadSideAssistanceVehicleLocationMap map;
	
	DismissMapDialogListener(AutoRoadSideAssistanceVehicleLocationMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
