/*
 * Submit tap handler for the survey. An empty score or a missing network gets a warning dialog.
 * Otherwise it shows the progress dialog and starts SubmitFeedbackTask on a new thread.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppUtils;

import android.view.View;

final class SubmitFeedbackListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;

    SubmitFeedbackListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	
	@Override
	public void onClick(View arg0) {
		if (survey.ratingValue.equalsIgnoreCase("")) {
			survey.showWarningDialog(survey.getString(R.string.TXT_TITLE_MORE_INFO_REQUIRED), survey.getString(R.string.TXT_STR_SELECT_FEEDBACK_SCORE), survey, survey.getString(R.string.TXT_BTN_DISMISS));
		} else {
			if (!NetworkUtils.isNetworkAvailable(survey.getApplicationContext())) {
				survey.showWarningDialog(survey.getString(R.string.TXT_TITLE_ERROR), survey.getString(R.string.MSG_INTERNET_NOT_AVAILABLE), survey, survey.getString(R.string.TXT_BTN_DISMISS));
			} else {
				// The check avoids reopening a progress dialog already on screen; the result
				// runnables close it later.
				if (!survey.progressDialog.isShowing()) {
					AppUtils.showProgressDialog(survey.progressDialog, survey.getString(R.string.TXT_REQUESTING));
				}
				
				// A fresh thread per tap keeps the network post off the UI thread.
				new Thread(new SubmitFeedbackTask(this)).start();
			}			
		}
	}
}
