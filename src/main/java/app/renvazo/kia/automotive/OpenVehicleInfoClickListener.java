/*
 * Dialog button handler that cancels its dialog and opens the MoreVehicleInformation screen.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.more.MoreVehicleInformation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class OpenVehicleInfoClickListener implements DialogInterface.OnClickListener {

	final AutoRoadSideAssistanceProfile profile;
	private final Activity activity;

	OpenVehicleInfoClickListener(
			AutoRoadSideAssistanceProfile autoRoadSideAssistanceProfile, Activity activity) {
		this.profile = autoRoadSideAssistanceProfile;
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		// The explicit intent is built from, and started by, the activity passed in, which need
		// not be the stored profile screen.
		Intent vehicleIntent = new Intent().setClass(activity,
				MoreVehicleInformation.class);
		activity.startActivity(vehicleIntent);
	}
}
