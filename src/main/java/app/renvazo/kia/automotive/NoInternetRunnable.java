/*
 * Run on the UI thread when the warranty post returns nothing and no network is available: it
 * closes the progress dialog if open and shows a no-internet alert.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

final class NoInternetRunnable implements Runnable {

	final WarrantyCheckTask task;

	NoInternetRunnable(WarrantyCheckTask warrantyCheckTask) {
		task = warrantyCheckTask;
	}
	public final void run() {
		if (task.profile.progressDialog.isShowing()) {
			task.profile.progressDialog.dismiss();
		}
		task.profile.showAlert(task.profile.getString(R.string.TXT_TITLE_ERROR), task.profile
				.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), task.profile, task.profile
				.getString(R.string.TXT_BTN_DISMISS));
	}
}
