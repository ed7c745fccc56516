/*
 * Tap handler for the fourth survey star: shows the selected images for stars one to four, shows
 * the four-star feedback text and sets the score to "4".
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

final class FourStarClickListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	FourStarClickListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	
	@Override
	public void onClick(View arg0) {
		// Star five's images are not touched here, so whatever it showed before stays on screen.
		survey.star1Unselected.setVisibility(View.INVISIBLE);
		survey.star1Selected.setVisibility(View.VISIBLE);
		survey.star2Unselected.setVisibility(View.INVISIBLE);
		survey.star2Selected.setVisibility(View.VISIBLE);
		survey.star3Unselected.setVisibility(View.INVISIBLE);
		survey.star3Selected.setVisibility(View.VISIBLE);
		survey.star4Unselected.setVisibility(View.INVISIBLE);
		survey.star4Selected.setVisibility(View.VISIBLE);
		survey.ratingMessage.setVisibility(View.VISIBLE);
		survey.ratingMessage.setText(survey.getString(R.string.TXT_LBL_FEEDBACK_FOUR_STAR));
		survey.ratingValue = "4";
	}
}
