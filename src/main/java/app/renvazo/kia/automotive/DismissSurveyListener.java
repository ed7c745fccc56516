/*
 * Dismisses the survey's dialog without touching the rating, unlike the close handler that resets
 * it first.
 */
package app.renvazo.kia.automotive;

import android.content.DialogInterface;

final class DismissSurveyListener implements DialogInterface.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	DismissSurveyListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
