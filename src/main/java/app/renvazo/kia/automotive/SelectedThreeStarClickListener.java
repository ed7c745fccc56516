/*
 * Handles a tap on the selected third star of the mini survey. If the third star is the highest
 * selected one, the tap clears the rating. If four or five stars are selected, the tap lowers the
 * rating to three by setting the star image visibilities, the feedback text and the stored value.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

/**
 * Click handler for the already-selected third survey star. Depending on the current stars it either clears the
 * rating or sets it to three.
 */
final class SelectedThreeStarClickListener implements View.OnClickListener {

    final AutoRoadsideMiniSurvey survey;

    SelectedThreeStarClickListener(AutoRoadsideMiniSurvey survey) {
        this.survey = survey;
    }

    @Override
    public final void onClick(View v) {
        // A hidden fourth selected star means three is the current top, so the tap clears the
        // rating. Otherwise, with four or five stars, it sets three.
        if (survey.star4Selected.getVisibility() == View.INVISIBLE) {
            survey.resetRating();
        } else {
            survey.ratingMessage.setVisibility(View.VISIBLE);
            survey.ratingMessage.setText(survey.getString(R.string.TXT_LBL_FEEDBACK_THREE_STAR));
            survey.star1Unselected.setVisibility(View.INVISIBLE);
            survey.star2Unselected.setVisibility(View.INVISIBLE);
            survey.star3Unselected.setVisibility(View.INVISIBLE);
            survey.star4Unselected.setVisibility(View.VISIBLE);
            survey.star5Unselected.setVisibility(View.VISIBLE);
            survey.star1Selected.setVisibility(View.VISIBLE);
            survey.star2Selected.setVisibility(View.VISIBLE);
            survey.star3Selected.setVisibility(View.VISIBLE);
            survey.star4Selected.setVisibility(View.INVISIBLE);
            survey.star5Selected.setVisibility(View.INVISIBLE);
            // The value is stored as the string "3".
            survey.ratingValue = "3";
        }
    }
}
