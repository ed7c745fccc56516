/*
 * Tap handler for the second survey star: shows the selected images of stars one and two and the
 * two-star feedback text, and sets the score to "2". Higher stars are left untouched.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

final class TwoStarClickListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	TwoStarClickListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	
	@Override
	public void onClick(View arg0) {
		survey.star1Unselected.setVisibility(View.INVISIBLE);
		survey.star1Selected.setVisibility(View.VISIBLE);
		survey.star2Unselected.setVisibility(View.INVISIBLE);
		survey.star2Selected.setVisibility(View.VISIBLE);
		survey.ratingMessage.setVisibility(View.VISIBLE);
		survey.ratingMessage.setText(survey.getString(R.string.TXT_LBL_FEEDBACK_TWO_STAR));
		survey.ratingValue = "2";
	}
}
