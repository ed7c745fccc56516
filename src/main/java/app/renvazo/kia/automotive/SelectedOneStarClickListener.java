/*
 * Handles a tap on the first star while it shows as selected. If star two is not selected, so one
 * star is the current rating, the survey's resetRating is called; otherwise the rating drops back
 * to one star.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

final class SelectedOneStarClickListener implements View.OnClickListener {
	final AutoRoadsideMiniSurvey survey;
	
	SelectedOneStarClickListener(AutoRoadsideMiniSurvey survey) {
		this.survey = survey;
	}
	@Override
	public void onClick(View arg0) {		
		if (survey.star2Selected.getVisibility() == View.INVISIBLE) {
			survey.resetRating();
		} else {
			// Example: with four stars chosen, a tap here leaves only star one selected, hides the
			// selected images of stars two to five and sets the score to "1".
			survey.ratingMessage.setVisibility(View.VISIBLE);
			survey.ratingMessage.setText(survey.getString(R.string.TXT_LBL_FEEDBACK_ONE_STAR));
			survey.star1Unselected.setVisibility(View.INVISIBLE);
			survey.star2Unselected.setVisibility(View.VISIBLE);
			survey.star3Unselected.setVisibility(View.VISIBLE);
			survey.star4Unselected.setVisibility(View.VISIBLE);
			survey.star5Unselected.setVisibility(View.VISIBLE);
			
			survey.star1Selected.setVisibility(View.VISIBLE);
			survey.star2Selected.setVisibility(View.INVISIBLE);
			survey.star3Selected.setVisibility(View.INVISIBLE);
			survey.star4Selected.setVisibility(View.INVISIBLE);
			survey.star5Selected.setVisibility(View.INVISIBLE);
			
			survey.ratingValue = "1";
		}
	}
}
