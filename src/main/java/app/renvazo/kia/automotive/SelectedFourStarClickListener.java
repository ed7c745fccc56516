/*
 * Handles a tap on the selected fourth star of the mini survey. If the fourth star is the highest
 * selected one, the tap clears the rating. If five stars are selected, the tap lowers the rating
 * to four by setting the visibility of the selected and unselected star images and storing the
 * value.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;

import android.view.View;

/**
 * Click handler for the already-selected fourth survey star. Depending on the current stars it either clears the
 * rating or sets it to four.
 */
final class SelectedFourStarClickListener implements View.OnClickListener {

    final AutoRoadsideMiniSurvey survey;

    SelectedFourStarClickListener(AutoRoadsideMiniSurvey survey) {
        this.survey = survey;
    }

    @Override
    public final void onClick(View v) {
        // A hidden fifth selected star means four is the current top, so the tap clears the
        // rating. Otherwise, for example from a five-star rating, it drops to four.
        if (survey.star5Selected.getVisibility() == View.INVISIBLE) {
            survey.resetRating();
        } else {
            survey.ratingMessage.setVisibility(View.VISIBLE);
            survey.ratingMessage.setText(survey.getString(R.string.TXT_LBL_FEEDBACK_FOUR_STAR));
            survey.star1Unselected.setVisibility(View.INVISIBLE);
            survey.star2Unselected.setVisibility(View.INVISIBLE);
            survey.star3Unselected.setVisibility(View.INVISIBLE);
            survey.star4Unselected.setVisibility(View.INVISIBLE);
            survey.star5Unselected.setVisibility(View.VISIBLE);
            survey.star1Selected.setVisibility(View.VISIBLE);
            survey.star2Selected.setVisibility(View.VISIBLE);
            survey.star3Selected.setVisibility(View.VISIBLE);
            survey.star4Selected.setVisibility(View.VISIBLE);
            survey.star5Selected.setVisibility(View.INVISIBLE);
            // The rating is kept as a string, "4", not as a number.
            survey.ratingValue = "4";
        }
    }
}
