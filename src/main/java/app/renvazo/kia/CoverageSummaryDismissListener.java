package app.renvazo.kia;

import android.content.DialogInterface;

/**
 * Click listener for the dismiss button in the dialogs.
 */
final class CoverageSummaryDismissListener implements DialogInterface.OnClickListener {
    final CoverageSummary summary;

    CoverageSummaryDismissListener(CoverageSummary summary) { this.summary = summary; }

    /**
     * Only cancels the dialog, and the Coverage Summary screen stays open.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
