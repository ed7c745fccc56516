/*
 * Toolbar click handler that finishes the tow-information activity, returning to the previous
 * screen without saving any of the form's input.
 */
package app.renvazo.kia.automotive;

import android.view.View;

final class ToolbarPreviousListener implements View.OnClickListener {
    final AutoRoadSideAssistanceTowInformation information;

    ToolbarPreviousListener(AutoRoadSideAssistanceTowInformation autoRoadSideAssistanceTowInformation) {
        this.information = autoRoadSideAssistanceTowInformation;
    }

    @Override
    public final void onClick(View v) {
        this.information.finish();
    }
}
