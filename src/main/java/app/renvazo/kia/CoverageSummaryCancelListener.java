package app.renvazo.kia;

import android.content.DialogInterface;

/**
 * Dialog listener on the Coverage Summary screen that dismisses the dialog.
 */
final class CoverageSummaryCancelListener implements DialogInterface.OnClickListener {
    final CoverageSummary summary;

    CoverageSummaryCancelListener(CoverageSummary summary) { this.summary = summary; }

    /**
     * Only cancels the dialog, and the Coverage Summary screen stays open.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
