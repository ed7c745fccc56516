/*
 * Dialog button handler for the vehicle-location screen. It cancels the dialog and, only when an
 * intent was given, sets the persisted callClubAutoAgent flag to true before starting that intent
 * from the stored activity.
 */
package app.renvazo.kia.automotive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.renvazo.kia.org.AppState;

// Remembers that the agent was called and starts the given intent, if any.
final class ChoiceCancelListener implements DialogInterface.OnClickListener {
    final AutoRoadSideAssistanceVehicleLocation location;
    private final Intent intent;
    private final Activity activity;

    ChoiceCancelListener(AutoRoadSideAssistanceVehicleLocation location, Intent intent, Activity activity) {
        this.location = location;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (this.intent != null) {
            // The flag is written before the launch, so the started screen can already read it.
            // With a null intent the flag is left unchanged.
            AppState.prefs.putBoolean("callClubAutoAgent", true);
            this.activity.startActivity(this.intent);
        }
    }
}
