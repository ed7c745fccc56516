/*
 * Runs on the UI thread after a warranty reply with a missing or non-zero status, closing the
 * progress dialog if open; status 401 or 402 gives a VIN-not-found alert, anything else, including
 * a missing status that optInt reads as 0, a generic error.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

final class WarrantyErrorRunnable implements Runnable {

	final WarrantyCheckTask task;

	WarrantyErrorRunnable(WarrantyCheckTask warrantyCheckTask) {
		task = warrantyCheckTask;
	}
	public final void run() {
		if (task.profile.progressDialog.isShowing()) {
			task.profile.progressDialog.dismiss();

		}

		if ((task.response.optInt("status") == 401) || (task.response.optInt("status") == 402)) {
			task.profile.showAlert(task.profile.getString(R.string.TXT_TITLE_ERROR), task.profile
					.getString(R.string.MSG_VIN_NOT_IN_SYSTEM), task.profile, task.profile
					.getString(R.string.TXT_BTN_DISMISS));
		} else {
			task.profile.showAlert(task.profile.getString(R.string.TXT_TITLE_ERROR), task.profile
					.getString(R.string.MSG_EMP_FACING_ERROR), task.profile, task.profile
					.getString(R.string.TXT_BTN_DISMISS));
		}
	}
}
