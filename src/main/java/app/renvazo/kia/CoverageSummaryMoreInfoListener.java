/*
 * Closes the dialog and then starts MoreVehicleInformation from the activity passed to the
 * constructor; the CoverageSummary reference is kept but not read here.
 */
package app.renvazo.kia;

import app.renvazo.kia.more.MoreVehicleInformation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog listener on the Coverage Summary screen that opens the vehicle information screen.
 */
final class CoverageSummaryMoreInfoListener implements DialogInterface.OnClickListener {
    final CoverageSummary summary;
    private final Activity activity;

    CoverageSummaryMoreInfoListener(CoverageSummary summary, Activity activity) {
        this.summary = summary;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // The intent is built against the separately stored activity, which also starts it after
        // the dialog is cancelled.
        Intent intent = (new Intent()).setClass(activity
                , MoreVehicleInformation.class);
        activity.startActivity(intent);
    }
}
