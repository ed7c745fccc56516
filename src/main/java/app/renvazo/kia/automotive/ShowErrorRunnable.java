/*
 * UI-thread step used by SubmitFeedbackTask when the post returned no JSON: closes the survey's
 * progress dialog if it is showing and shows the generic MSG_EMP_FACING_ERROR text in an error
 * dialog.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

final class ShowErrorRunnable implements Runnable {
	final SubmitFeedbackTask task;
	
	ShowErrorRunnable(SubmitFeedbackTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if (task.listener.survey.progressDialog.isShowing()) {
			task.listener.survey.progressDialog.dismiss();
		}
		
		task.listener.survey.showErrorDialog(task.listener.survey.getString(R.string.TXT_TITLE_ERROR), task.listener.survey.getString(R.string.MSG_EMP_FACING_ERROR), task.listener.survey, task.listener.survey.getString(R.string.TXT_BTN_DISMISS));
	}
}
