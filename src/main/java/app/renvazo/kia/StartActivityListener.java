/*
 * Closes the dialog and, if an intent was supplied, starts it from the stored activity; with a
 * null intent the button only dismisses. The activity is not finished, so it stays beneath the
 * started screen.
 */
package app.renvazo.kia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Start next activity
 */
final class StartActivityListener implements DialogInterface.OnClickListener {

    private final Intent intent;
    final Registration registration;
    private final Activity activity;

    StartActivityListener(Registration registration, Intent intent, Activity activity) {
        this.registration = registration;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
