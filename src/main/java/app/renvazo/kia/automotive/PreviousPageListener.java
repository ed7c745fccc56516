/*
 * Click handler that finishes the tow-information activity and returns to the screen below it on
 * the back stack, without storing any of its input.
 */
package app.renvazo.kia.automotive;

import android.view.View;

final class PreviousPageListener implements View.OnClickListener {
    final AutoRoadSideAssistanceTowInformation information;

    PreviousPageListener(AutoRoadSideAssistanceTowInformation autoRoadSideAssistanceTowInformation) {
        this.information = autoRoadSideAssistanceTowInformation;
    }

    @Override
    public final void onClick(View v) {
        this.information.finish();
    }
}
