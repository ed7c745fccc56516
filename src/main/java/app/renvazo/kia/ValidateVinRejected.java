/*
 * Runs on the UI thread when the server answered without a zero status; it closes the progress
 * dialog and chooses which error to show.
 */
package app.renvazo.kia;

final class ValidateVinRejected implements Runnable {
	
	final ValidateVinTask task;
	ValidateVinRejected(final ValidateVinTask task) {
		this.task = task;
	}

	@Override public final void run() {
		if(task.registration.progressDialog.isShowing()) {
			task.registration.progressDialog.dismiss();
		}
			// Status 401 or 402 gets an alert with a call button. Any other code gets the generic
			// error, and so does a missing status, which optInt reads as 0.
			if(task.response.optInt("status") == 401 || task.response.optInt("status") == 402) {
				task.registration.showCallAlert(task.registration.getString(R.string.TXT_TITLE_ERROR), task.registration.getString(R.string.MSG_VIN_NOT_IN_SYSTEM), task.registration, task.registration.getString(R.string.TXT_BTN_CLICK_CALL), task.registration.getString(R.string.TXT_BTN_DISMISS));
			} else {
				task.registration.showAlert(task.registration.getString(R.string.MSG_EMP_FACING_ERROR), task.registration.getString(R.string.TXT_TITLE_ERROR), task.registration, task.registration.getString(R.string.TXT_BTN_DISMISS));
			}
	}
}
