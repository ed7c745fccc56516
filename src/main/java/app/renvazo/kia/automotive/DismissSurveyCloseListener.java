/*
 * Dialog button handler for the survey screen that calls the survey's resetRating before
 * dismissing the dialog, so the reset always runs first.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DismissSurveyCloseListener implements DialogInterface.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	DismissSurveyCloseListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		survey.resetRating();
		dialog.dismiss();
	}
}
