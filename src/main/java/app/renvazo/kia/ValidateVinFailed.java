/*
 * Runs on the UI thread when the validation request got no response at all. It closes the progress
 * dialog if it is open, then shows a generic error alert.
 */
package app.renvazo.kia;

final class ValidateVinFailed implements Runnable {
	
	final ValidateVinTask task;
	ValidateVinFailed(final ValidateVinTask task) {
		this.task = task;
	}

	@Override public final void run() {
		if(task.registration.progressDialog.isShowing()) {
			task.registration.progressDialog.dismiss();
		}
			task.registration.showAlert(task.registration.getString(R.string.MSG_BING_FACING_ERROR), task.registration.getString(R.string.TXT_TITLE_ERROR), task.registration, task.registration.getString(R.string.TXT_BTN_DISMISS));
	}
}
