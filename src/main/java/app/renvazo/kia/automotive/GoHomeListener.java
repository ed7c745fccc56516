/*
 * Dialog button handler that cancels the dialog, starts the Home activity with the CLEAR_TOP and
 * NEW_TASK flags, and then calls the survey's resetRating.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.Home;

import android.content.DialogInterface;
import android.content.Intent;

final class GoHomeListener implements DialogInterface.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	GoHomeListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		Intent homeIntent = new Intent().setClass(survey, Home.class);
        // CLEAR_TOP finishes the activities above an existing Home in the task instead of stacking
        // a new copy of it.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        survey.startActivity(homeIntent);
        survey.resetRating();
	}
}
