/*
 * Click handler on the tow-information screen. It copies the trimmed additional comments, plus the
 * selected passenger count text and its spinner position, into the shared filterSettings, then
 * opens the images screen.
 */
package app.renvazo.kia.automotive;

import android.content.Intent;
import android.view.View;

import app.renvazo.kia.org.AppState;

// Stores the tow information and moves on to the images screen.
final class NextPageListener implements View.OnClickListener {
    final AutoRoadSideAssistanceTowInformation information;

    NextPageListener(AutoRoadSideAssistanceTowInformation autoRoadSideAssistanceTowInformation) {
        this.information = autoRoadSideAssistanceTowInformation;
    }

    @Override
    public final void onClick(View v) {
        AppState.filterSettings.requestComments = this.information.additionalComments.getText().toString().trim();
        AppState.filterSettings.passengerCount = this.information.numberSpinner.getSelectedItem().toString();
        // Both the label and the index of the same spinner selection are stored.
        AppState.filterSettings.numberPosition = this.information.numberSpinner.getSelectedItemPosition();
        // This screen is not finished, so going back from the images screen returns here.
        this.information.startActivity(new Intent().setClass(this.information, AutoRoadSideAssistanceImages.class));
    }
}
