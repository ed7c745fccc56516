package app.renvazo.kia.automotive;

import android.view.View;

/**
 * The survey's close button clears any chosen rating.
 */
final class SurveyCloseListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	SurveyCloseListener(AutoRoadsideMiniSurvey x) {
		survey = x;
	}
	
	@Override
	public void onClick(View v) {
		survey.resetRating();
	}
}
