/*
 * UI-thread step posted by SubmitFeedbackTask when the server status is "0": closes the survey's
 * progress dialog if it is showing, then shows the feedback-submitted message dialog.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

final class ShowSubmittedRunnable implements Runnable {
	final SubmitFeedbackTask task;
	
	ShowSubmittedRunnable(SubmitFeedbackTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if (task.listener.survey.progressDialog.isShowing()) {
			task.listener.survey.progressDialog.dismiss();
		}
		
		task.listener.survey.showMessageDialog(task.listener.survey.getString(R.string.TXT_STR_FEEDBACK_SUBMITTED), task.listener.survey.getString(R.string.TXT_TITLE_FEEDBACK_SUBMITTED), task.listener.survey, task.listener.survey.getString(R.string.TXT_BTN_DISMISS));
	}
}
