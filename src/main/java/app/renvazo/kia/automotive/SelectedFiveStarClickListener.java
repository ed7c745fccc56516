package app.renvazo.kia.automotive;

import android.view.View;

/**
 * Handles a tap on the already-selected fifth star: it clears any chosen rating.
 */
final class SelectedFiveStarClickListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	SelectedFiveStarClickListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	
	@Override
	public void onClick(View v) {
		survey.resetRating();
	}
}
