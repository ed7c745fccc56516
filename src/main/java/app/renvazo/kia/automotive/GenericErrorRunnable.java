/*
 * Run on the UI thread when the warranty post returns nothing while the network is reported
 * available: it closes the progress dialog if open and shows a generic error alert.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

final class GenericErrorRunnable implements Runnable {

	final WarrantyCheckTask task;

	GenericErrorRunnable(WarrantyCheckTask warrantyCheckTask) {
		task = warrantyCheckTask;
	}
	public final void run() {
		if (task.profile.progressDialog.isShowing()) {
			task.profile.progressDialog.dismiss();
		}
		task.profile.showAlert(task.profile.getString(R.string.TXT_TITLE_ERROR), task.profile
				.getString(R.string.MSG_EMP_FACING_ERROR), task.profile, task.profile
				.getString(R.string.TXT_BTN_DISMISS));
	}
}
