/*
 * Tap handler for the fifth survey star: swaps every unselected star image for its selected one,
 * shows the five-star feedback text and records the score as "5".
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

final class FiveStarClickListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	FiveStarClickListener(AutoRoadsideMiniSurvey survey) {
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
		survey.star4Unselected.setVisibility(View.INVISIBLE);
		survey.star4Selected.setVisibility(View.VISIBLE);
		survey.star5Unselected.setVisibility(View.INVISIBLE);
		survey.star5Selected.setVisibility(View.VISIBLE);
		survey.ratingMessage.setVisibility(View.VISIBLE);
		survey.ratingMessage.setText(survey.getString(R.string.TXT_LBL_FEEDBACK_FIVE_STAR));
		// ratingValue is a string; the submit handler treats an empty one as no score, and the
		// submit task sends this value as the score field.
		survey.ratingValue = "5";
	}
}
