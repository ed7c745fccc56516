/*
 * Tap handler for the first survey star: shows its selected image, shows the one-star feedback
 * text and sets the score to "1", leaving stars two to five unchanged.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

final class OneStarClickListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	OneStarClickListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	
	@Override
	public void onClick(View arg0) {
		survey.star1Unselected.setVisibility(View.INVISIBLE);
		survey.star1Selected.setVisibility(View.VISIBLE);
		survey.ratingMessage.setVisibility(View.VISIBLE);
		survey.ratingMessage.setText(survey.getString(R.string.TXT_LBL_FEEDBACK_ONE_STAR));
		survey.ratingValue = "1";
	}
}
