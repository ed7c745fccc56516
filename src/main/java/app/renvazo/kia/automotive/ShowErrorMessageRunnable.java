/*
 * Runs on the UI thread after the server rejects a feedback submission: closes the survey's
 * progress dialog if it is showing, then opens an error dialog with the message passed in by
 * SubmitFeedbackTask.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

final class ShowErrorMessageRunnable implements Runnable {
	final SubmitFeedbackTask task;
	private final String message;
	
	ShowErrorMessageRunnable(SubmitFeedbackTask task, String message) {
		this.task = task;
		this.message = message;
	}
	
	@Override
	public void run() {
		if (task.listener.survey.progressDialog.isShowing()) {
			task.listener.survey.progressDialog.dismiss();
		}
			
		task.listener.survey.showErrorDialog(task.listener.survey.getString(R.string.TXT_TITLE_ERROR), message, task.listener.survey, task.listener.survey.getString(R.string.TXT_BTN_DISMISS));
	}
}
