/*
 * Runs on the UI thread after the server returned status 0. It copies year, make, model and colour
 * from vehicle_info into the Registration screen, then shows the validated dialog.
 */
package app.renvazo.kia;

final class ValidateVinSuccess implements Runnable {
	
	final ValidateVinTask task;
	ValidateVinSuccess(final ValidateVinTask task) {
		this.task = task;
	}

	@Override public final void run() {
		if(task.registration.progressDialog.isShowing()) {
			task.registration.progressDialog.dismiss();
		}
			task.registration.vehicleInfo = task.response.optJSONObject("vehicle_info");
			
			// If vehicle_info is missing, the vehicle fields keep their earlier values and the
			// dialog still appears.
			if(task.registration.vehicleInfo != null) {
				task.registration.vehicleYear = task.registration.vehicleInfo.optString("year");
				task.registration.vehicleMake = task.registration.vehicleInfo.optString("make");
    			task.registration.vehicleModel = task.registration.vehicleInfo.optString("model");
    			task.registration.vehicleColor = task.registration.vehicleInfo.optString("color");
    			// optString returns an empty string for a missing colour, which is replaced by a
    			// default label.
    			if(task.registration.vehicleColor.equalsIgnoreCase("")) {
    				task.registration.vehicleColor = task.registration.getString(R.string.TXT_LBL_DEFAULT_HIGHWAY);
    			}
			}
			task.registration.showValidatedDialog(task.registration.getString(R.string.TXT_TITLE_VIN_VALIDATED), task.registration.getString(R.string.MSG_VIN_VALIDATED), task.registration, task.registration.getString(R.string.TXT_BTN_OK));
	}
}
