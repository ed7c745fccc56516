package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

/**
 * Copies uploadPercent into the progress bar each second. It keeps reposting itself until it is
 * removed from the handler, and switches to the loading text at 100.
 */
final class ProgressUpdater implements Runnable {

    final AutoRoadSideAssistanceProblemResult result;

    ProgressUpdater(AutoRoadSideAssistanceProblemResult result) {
        this.result = result;
    }

    @Override
    public final void run() {
        AppState.progressDialog.setProgress(AppState.uploadPercent);

        if (AppState.uploadPercent == 100) {
            AppState.progressDialog.setMessage(result.getString(R.string.TXT_STR_LOADING));
        }

        result.handler.postDelayed(this, 1000L);
    }
}
