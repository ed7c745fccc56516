/*
 * Tap handler for the third survey star: shows the selected images of stars one to three, shows
 * the three-star feedback text and sets the score to "3". Stars four and five keep whatever images
 * they had.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

final class ThreeStarClickListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	ThreeStarClickListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	
	@Override
	public void onClick(View arg0) {
		survey.star1Unselected.setVisibility(View.INVISIBLE);
		survey.star1Selected.setVisibility(View.VISIBLE);
		survey.star2Unselected.setVisibility(View.INVISIBLE);
		survey.star2Selected.setVisibility(View.VISIBLE);
		survey.star3Unselected.setVisibility(View.INVISIBLE);
		survey.star3Selected.setVisibility(View.VISIBLE);
		survey.ratingMessage.setVisibility(View.VISIBLE);
		survey.ratingMessage.setText(survey.getString(R.string.TXT_LBL_FEEDBACK_THREE_STAR));
		survey.ratingValue = "3";
	}
}
