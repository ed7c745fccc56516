/*
 * Handles the submit button: it sets submitPending before calling sendRequest, because
 * SubmitResultRunnable does nothing unless that flag is set.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final AutoRoadSideAssistanceProblemResult result;

    SubmitClickListener(AutoRoadSideAssistanceProblemResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        AppState.filterSettings.submitPending = true;
        result.sendRequest();
    }
}
