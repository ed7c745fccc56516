/*
 * Closes the dialog and starts a new Registration screen from the given activity. The activity is
 * not finished, so it stays on the back stack beneath the new screen.
 */
package app.renvazo.kia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Go to 'Registration' again
 */
final class RestartListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    final Registration registration;

    RestartListener(Registration registration, Activity activity) {
        this.registration = registration;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent intent = new Intent().setClass(activity, Registration.class);
        activity.startActivity(intent);
    }
}
